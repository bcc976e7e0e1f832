package com.selrolia.swipeloadview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The load-more footer types: ILoadMoreView is what a handler attaches under a list, and
 * DefaultLoadMoreView is the footer that SwipeLoadViewHelper uses (layout view_loadmore_footer).
 */
public interface ILoadViewFactory {

    interface ILoadMoreView {
        /**
         * Inflates the footer for parent and returns it. A tap on it calls onClickLoad.
         */
        View init(ViewGroup parent, View.OnClickListener onClickLoad);

        void showNormal();

        void showLoading();

        void showFail(String message);

        void showNomore();
    }

    class DefaultLoadMoreView implements ILoadMoreView {
        private TextView hint;
        private View progress;

        @Override
        public View init(ViewGroup parent, View.OnClickListener onClickLoad) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loadmore_footer, parent, false);
            hint = (TextView) v.findViewById(R.id.pull_to_load_footer_hint_textview);
            progress = v.findViewById(R.id.progress_wheel);
            v.setOnClickListener(onClickLoad);
            return v;
        }

        private void show(boolean loading, CharSequence text) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            hint.setText(text);
        }

        @Override
        public void showNormal() {
            show(false, "点击加载更多");
        }

        @Override
        public void showLoading() {
            show(true, hint.getResources().getString(R.string.tip_loading));
        }

        @Override
        public void showFail(String message) {
            show(false, message);
        }

        @Override
        public void showNomore() {
            show(false, "没有更多了");
        }
    }
}
