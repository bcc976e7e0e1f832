/*
 * Shows a list of collected goods fetched from the server in a swipe-to-refresh RecyclerView:
 * tapping a row opens ProductDetail with the item's object id, and swiping a row exposes a delete
 * option that removes the item on the server and then locally. initContentView wires the refresh
 * listener and the RecyclerTouchListener, then calls initdata, whose success callback replaces
 * dataBeanList and creates or refreshes MainAdapter. The click handler, the delete handler and
 * MainAdapter all read dataBeanList directly, so that field is the state every view of the list
 * depends on. An options menu toggles swiping and clicking and opens dialogs that mark rows
 * unclickable or unswipeable or open one row's options. Shoucangadapter is a separate ListView
 * adapter built on SwipeLayout rows that tracks which rows are open.
 */
package com.dorrivex.ssdq.me;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.nikhilpanju.recyclerviewenhanced.OnActivityTouchListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.CollectGoodslist;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.weight.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements RecyclerTouchListenerHelper so the touch listener can hand this activity an
 * OnActivityTouchListener, which is then fed every touch event from dispatchTouchEvent.
 */
public class Shoucang extends BaseActivity implements RecyclerTouchListener.RecyclerTouchListenerHelper{
    RecyclerView mRecyclerView;

    private RecyclerTouchListener onTouchListener;

    /**
     * Zero-based row positions chosen in the multi-select dialogs; each value must be below 25
     * because showMultiSelectDialog indexes a 25-slot array with it.
     */
    List<Integer> unclickableRows;
    List<Integer> unswipeableRows;
    /**
     * Dialog labels "1" to "25"; label index x stands for row position x, shown to the user as x +
     * 1.
     */
    String[] dialogItems;
    /**
     * Zero-based row whose swipe options the single-choice dialog opens; it starts at 0 and keeps
     * the last choice between dialogs.
     */
    private int openOptionsPosition;
    private OnActivityTouchListener touchListener;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    MainAdapter shangchengadapter;
    SwipeRefreshLayout swww;
    private int page = 1;
    boolean first = false;
    private final int pagesize = 10;
    /**
     * Replaced wholesale by each successful load, not appended to, so callers must read the field
     * again rather than keep an old reference.
     */
    List<CollectGoodslist.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Supplies the layout resource for this screen; the views looked up in initContentView
        // must exist in it.
        return R.layout.layout_shoucang;
    }

    @Override
    public void initContentView() {
        setTitle("我的收藏");
        unclickableRows = new ArrayList<>();
        unswipeableRows = new ArrayList<>();
        // Fills the 25 dialog labels, e.g. x = 0 gives "1" and x = 24 gives "25".
        dialogItems = new String[25];
        for (int x = 0; x < 25; x++) {
            dialogItems[x] = String.valueOf(x + 1);
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swww = (SwipeRefreshLayout) findViewById(R.id.swww);
        swww.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initdata();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        onTouchListener = new RecyclerTouchListener(this, mRecyclerView);

        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        Intent intent = new Intent(Shoucang.this,
                                ProductDetail.class);
                        // Position comes from the touch listener and indexes dataBeanList, so it
                        // matches the row only while that list and the adapter agree.
                        intent.putExtra("id", dataBeanList.get(position).getObject_id());
                        startActivity(intent);
                    }

                    @Override
                    public void onIndependentViewClicked(
                            int independentViewID, int position) {
                    }
                })
                .setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
                    @Override
                    public void onRowLongClicked(int position) {
                    }
                }).setSwipeOptionViews(R.id.text_delete)
                .setSwipeable(R.id.rowFG, R.id.rowBG,
                        new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                            @Override
                            public void onSwipeOptionClicked(int viewID, final int position) {
                                // Only the delete view was registered through setSwipeOptionViews,
                                // so any other id is ignored.
                                if (viewID == R.id.text_delete) {
                                    // The server delete runs first. The row leaves the list only
                                    // in onSuccess, using the item captured when the delete
                                    // option was clicked.
                                    final CollectGoodslist.DataBean item = dataBeanList.get(position);
                                    // If the server call fails, onSuccess is not run and the row
                                    // stays in the list.
                                    HttpHelper.collectGoodsDel(item.getObject_id(), new BaseCallBack(Shoucang.this) {
                                        @Override
                                        public void onSuccess(String message, JSONObject result) {
                                            // Removes by object rather than by position, so the
                                            // right row goes even if the list shifted while the
                                            // request was in flight.
                                            dataBeanList.remove(item);
                                            Toast.makeText(Shoucang.this, message, Toast.LENGTH_SHORT).show();
                                            shangchengadapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
        // The first load runs here, after the listener is built; the listener is attached to the
        // RecyclerView only later, in onResume.
        initdata();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stays null until the touch listener registers itself through setOnActivityTouchListener;
        // until then events pass straight to the base class.
        if (touchListener != null) {
            touchListener.getTouchCoordinates(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // currentState is read before the toggle, so the new state is its negation: a checked item
        // becomes unchecked and the feature is turned off.
        boolean handled = false;
        boolean currentState = false;
        if (menuItem.isCheckable()) {
            currentState = menuItem.isChecked();
            menuItem.setChecked(!currentState);
        }

        switch (menuItem.getItemId()) {
            case R.id.menu_swipeable:
                // Example: the swipeable item was checked, so currentState is true and
                // setSwipeable receives false.
                onTouchListener.setSwipeable(!currentState ? true : false);
                handled = true;
                break;
            case R.id.menu_clickable:
                onTouchListener.setClickable(!currentState ? true : false);
                handled = true;
                break;
            case R.id.menu_unclickableRows:
                showMultiSelectDialog(unclickableRows, menuItem.getItemId());
                handled = true;
                break;
            case R.id.menu_unswipeableRows:
                showMultiSelectDialog(unswipeableRows, menuItem.getItemId());
                handled = true;
                break;
            case R.id.menu_openOptions:
                showSingleSelectDialog();
                handled = true;
                break;
            default:
                // Items not listed here, or not checkable, fall through to the base class to
                // decide whether they are handled.
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }

        return handled;
    }

    private void showSingleSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Open Swipe Options for row: ")
                .setSingleChoiceItems(dialogItems, openOptionsPosition,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {
                                openOptionsPosition = item;

                            }
                        })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Opens the options of the row chosen last, or of the default row if none
                        // was picked; it has no effect on layout unless a row at that position is
                        // on screen.
                        onTouchListener.openSwipeOptions(openOptionsPosition);
                    }
                });

        builder.create().show();
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        this.touchListener = listener;
    }

    private void showMultiSelectDialog(final List<Integer> list, final int menuId) {
        // Seeds the checkbox states from the stored positions, e.g. a list of [2, 5] checks labels
        // "3" and "6".
        boolean[] checkedItems = new boolean[25];
        for (int c1 = 0; c1 < list.size(); c1++) {
            checkedItems[list.get(c1)] = true;
        }
        // Edits go to this copy, so cancelling the dialog leaves the stored list unchanged.
        final List<Integer> selected = new ArrayList<>(list);

        String title = "Select {} Rows";
        // Only two callers exist, so any id other than the unclickable one yields the
        // "Unswipeable" title.
        if (menuId == R.id.menu_unclickableRows) title = title.replace("{}", "Unclickable");
        else title = title.replace("{}", "Unswipeable");

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMultiChoiceItems(dialogItems, checkedItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                if (isChecked) selected.add(which);
                                else selected.remove(Integer.valueOf(which));
                            }
                        })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The stored list is refilled in place, not replaced, because the caller
                        // passed the field itself and later dialogs reread it.
                        list.clear();
                        list.addAll(selected);
                        // Sized to the list so toArray fills it directly; e.g. [2, 7] becomes a
                        // two-element array handed to the touch listener.
                        Integer[] tempArray = new Integer[list.size()];
                        if (menuId == R.id.menu_unclickableRows) {
                            onTouchListener.setUnClickableRows(list.toArray(tempArray));
                        } else
                            onTouchListener.setUnSwipeableRows(list.toArray(tempArray));
                    }
                });

        builder.create().show();
    }


    public void initdata() {

        // Requests the current page with ten items per page; the same call serves the first load
        // and every pull-to-refresh.
        HttpHelper.collectGoodsList(String.valueOf(page), String.valueOf(pagesize), new ArrayCallBack<CollectGoodslist.DataBean>(Shoucang.this) {
            @Override
            public void onSuccess(ArrayList<CollectGoodslist.DataBean> data) {
                // Stops the refresh spinner on success; onError does the same, so the spinner
                // stops whichever way the request ends.
                swww.setRefreshing(false);
                Shoucang.this.dataBeanList = data;
                // The adapter is built once, on the first successful load; later loads only
                // notify, because it binds from the activity's field, which has just been
                // replaced.
                if (shangchengadapter == null) {
                    shangchengadapter = new MainAdapter(Shoucang.this, dataBeanList);
                    mRecyclerView.setAdapter(shangchengadapter);
                }
                shangchengadapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String message, int statusCode) {
                super.onError(code, message, statusCode);
                swww.setRefreshing(false);
                if (page == 1) {

                } else {

                }
            }
        });
    }

    /**
     * RecyclerView adapter for the favourites; although it stores the list it was built with,
     * binding and counting use the activity's dataBeanList, so it always shows the newest load.
     */
    private class MainAdapter
            extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {

        LayoutInflater inflater;
        List<CollectGoodslist.DataBean> modelList;

        public MainAdapter(Context context, List<CollectGoodslist.DataBean> list) {
            inflater = LayoutInflater.from(context);
            modelList = list;
        }

        @Override
        public MainAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses item_i, which must contain rowFG and rowBG for the swipe setup in
            // initContentView and text_delete for the delete option.
            View view = inflater.inflate(R.layout.item_i, parent, false);
            MainAdapter.MainViewHolder holder = new MainAdapter.MainViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(MainAdapter.MainViewHolder holder, int position) {
            holder.bindData(dataBeanList.get(position));
        }

        @Override
        public int getItemCount() {
            return dataBeanList.size();
        }

        /**
         * Caches the row's views once per inflated row so binding does no further lookups.
         */
        class MainViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public ImageView img;
            public TextView price;
            public TextView sc_ss;
            public TextView comment;
            public TextView hhuo;
            public TextView text_delete;

            public MainViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.sc_name);
                sc_ss = (TextView) itemView.findViewById(R.id.sc_ss);
                img = (ImageView) itemView.findViewById(R.id.sc_img);
                price = (TextView) itemView.findViewById(R.id.sc_price);
                comment = (TextView) itemView.findViewById(R.id.sc_com);
                hhuo = (TextView) itemView.findViewById(R.id.sc_hh);
                text_delete = (TextView) itemView.findViewById(R.id.text_delete);

            }

            /**
             * Fills one row from a data bean; every bind sets every field, so a reused row shows
             * nothing from its previous item.
             */
            public void bindData(CollectGoodslist.DataBean rowModel) {
                name.setText(rowModel.getGdesc());
                price.setText(rowModel.getGsale_price());
                sc_ss.setText(rowModel.getAdd_time());
                // Concatenating with the empty string turns the comment count into text for
                // setText.
                comment.setText("" + rowModel.getComments());
                // Stock text is "无货" when qm_num is null, "0" or empty and "有货" otherwise, e.g.
                // "3" gives "有货".
                if (rowModel.getQm_num() == null) {
                    hhuo.setText("无货");
                } else if ("0".equals(rowModel.getQm_num()) || "".equals(rowModel.getQm_num())) {
                    hhuo.setText("无货");
                } else {
                    hhuo.setText("有货");
                }
                // Uses the application context, so image loading is not tied to this activity.
                GlideUtils.setimg(SSdqApp.getContext(), rowModel.getThumb(), img);
            }

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Attaching on resume and detaching on pause keeps a single registration while the screen
        // is visible and stops swipe handling while it is not.
        mRecyclerView.addOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRecyclerView.removeOnItemTouchListener(onTouchListener);
    }
    /**
     * ListView adapter whose rows are SwipeLayouts with a delete button; it tracks open rows so
     * that opening one closes the others.
     */
    public class Shoucangadapter extends BaseAdapter {
        Activity activity;
        List<CollectGoodslist.DataBean> dataBeanLis;

        public Shoucangadapter(Activity activity, List<CollectGoodslist.DataBean> dataBeanLis) {
            this.activity = activity;
            this.dataBeanLis = dataBeanLis;
        }

        @Override
        public int getCount() {
            // A null list counts as empty rather than failing.
            return dataBeanLis == null ? 0 : dataBeanLis.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            SCviewHolder sCviewHolder = null;
            // The condition is always true, so every call inflates a new item_contact row and the
            // tag branch is never taken.
            if (0 == 0) {
                sCviewHolder = new SCviewHolder();
                view = View.inflate(SSdqApp.getContext(), R.layout.item_contact, null);
                sCviewHolder.img = (ImageView) view.findViewById(R.id.sc_img);
                sCviewHolder.name = (TextView) view.findViewById(R.id.sc_name);
                sCviewHolder.price = (TextView) view.findViewById(R.id.sc_price);
                sCviewHolder.comment = (TextView) view.findViewById(R.id.sc_com);
                sCviewHolder.text_delete = (TextView) view.findViewById(R.id.text_delete);
                // The comment and stock views are hidden in this layout even though the comment
                // text is still set below.
                sCviewHolder.comment.setVisibility(View.GONE);
                sCviewHolder.hhuo = (TextView) view.findViewById(R.id.sc_hh);
                sCviewHolder.hhuo.setVisibility(View.GONE);
                view.setTag(sCviewHolder);
            } else {
                sCviewHolder = (SCviewHolder) view.getTag();
            }
            // Captured as final so the delete click and its callback act on this row's item.
            final CollectGoodslist.DataBean dataBean = dataBeanLis.get(i);


            sCviewHolder.name.setText(dataBean.getGdesc());
            sCviewHolder.price.setText(dataBean.getGsale_price());
            // This adapter puts the sales figure in the comment view, unlike MainAdapter, which
            // shows comments.
            sCviewHolder.comment.setText("" + dataBean.getSales());
            sCviewHolder.text_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpHelper.collectGoodsDel(dataBean.getObject_id(), new BaseCallBack(Shoucang.this) {
                        @Override
                        public void onSuccess(String message, JSONObject result) {
                            // Removes by the position captured when the row was built, then
                            // redraws; toasts the server's message.
                            dataBeanLis.remove(i);
                            Toast.makeText(Shoucang.this, message, Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            GlideUtils.setimg(SSdqApp.getContext(), dataBean.getThumb(), sCviewHolder.img);

            ((SwipeLayout) view).setOnDragListener(new SwipeLayout.OnDragListener() {

                @Override
                public void open(SwipeLayout swipeLayout) {
                    addSwipeLayout(swipeLayout);
                }

                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    // Closes every row recorded as open before this one opens; open then records
                    // the new row, so normally at most one row is listed as open.
                    closeSwipeLayout();
                }

                @Override
                public void onStartClose(SwipeLayout swipeLayout) {
                }

                @Override
                public void onDragging(SwipeLayout swipeLayout) {
                }

                @Override
                public void close(SwipeLayout swipeLayout) {
                    // A closed row leaves the open list so a later closeSwipeLayout does not close
                    // it again.
                    removeSwipeLayout(swipeLayout);
                }
            });
            return view;
        }

        class SCviewHolder {
            public ImageView img;
            public TextView name;
            public TextView price;
            public TextView comment;
            public TextView text_delete;
            public TextView hhuo;
            public LinearLayout pp;
        }

        /**
         * Rows currently open, added by the open callback and removed by close or by
         * closeSwipeLayout.
         */
        private ArrayList<SwipeLayout> mOpenSwipeLayout = new ArrayList<SwipeLayout>();

        //添加要打开的控件
        public void addSwipeLayout(SwipeLayout swipeLayout) {
            mOpenSwipeLayout.add(swipeLayout);
        }

        //从集合中移除关闭的控件
        public void removeSwipeLayout(SwipeLayout swipeLayout) {
            mOpenSwipeLayout.remove(swipeLayout);
        }

        //关闭所有打开的控件
        public void closeSwipeLayout() {
            // The loop variable reuses the field's name, so inside the loop the name refers to one
            // row, not the list.
            for (SwipeLayout mOpenSwipeLayout : mOpenSwipeLayout) {
                mOpenSwipeLayout.close();
            }
            // Cleared after the loop so the list is empty even if a row's close callback did not
            // remove it.
            mOpenSwipeLayout.clear();
        }
    }
}
