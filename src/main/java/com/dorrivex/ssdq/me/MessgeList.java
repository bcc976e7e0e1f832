/*
 * Lists the user's messages from the server in a RecyclerView and lets rows be opened, swiped open
 * and deleted. initContentView builds a RecyclerTouchListener and then requests the list through
 * initdata; the listener is attached to the list in onResume and removed in onPause. Tapping a row
 * sends its bean to MessageDetail, and the swipe option text_delete asks the server to delete that
 * message before the row is dropped locally. The options menu toggles swiping and clicking, and
 * dialogs pick rows by positions 0 to 24. Touches reach the library through dispatchTouchEvent
 * once it has registered itself via setOnActivityTouchListener.
 */
package com.dorrivex.ssdq.me;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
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
import android.widget.TextView;
import android.widget.Toast;

import com.nikhilpanju.recyclerviewenhanced.OnActivityTouchListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.MessageListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.MessageDetail;
import com.dorrivex.ssdq.weight.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessgeList extends BaseActivity implements RecyclerTouchListener.RecyclerTouchListenerHelper {

    RecyclerView mllv;
    /**
     * Null until the first messageList response; row clicks and swipe deletes index into it.
     */
    ArrayList<MessageListBean.DataBean> data1;
    /**
     * Built on the first successful response and holds the list object it was given at that time.
     */
    MainAdapter shangchengadapter;
    private RecyclerTouchListener onTouchListener;
    /**
     * Supplied by the library through setOnActivityTouchListener; it can still be null when
     * touches arrive, hence the check in dispatchTouchEvent.
     */
    private OnActivityTouchListener touchListener;
    /**
     * Row positions chosen in the menu dialogs; they reach the touch listener only when a dialog's
     * Ok is pressed.
     */
    List<Integer> unclickableRows, unswipeableRows;
    /**
     * Starts at 0, so the first row is preselected the first time the open-options dialog is
     * shown.
     */
    private int openOptionsPosition;
    /**
     * Labels shown in the row dialogs: index i reads i + 1, so "1" stands for position 0.
     */
    String[] dialogItems;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.messege_lay;
    }

    @Override
    public void initContentView() {
        setTitle("消息列表");
        mllv = (RecyclerView) findViewById(R.id.mllv);
        unclickableRows = new ArrayList<>();
        unswipeableRows = new ArrayList<>();
        // Fills "1" to "25"; 25 matches the size of the checked array in showMultiSelectDialog.
        dialogItems = new String[25];
        for (int i = 0; i < 25; i++)
            dialogItems[i] = String.valueOf(i + 1);

        mllv.setLayoutManager(new LinearLayoutManager(this));
        mllv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Only configured here; it handles touches once onResume adds it to the RecyclerView.
        onTouchListener = new RecyclerTouchListener(this, mllv);
        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        Intent i = new Intent(MessgeList.this, MessageDetail.class);
                        // The whole bean goes in the extra "bea", so this compiles only if its
                        // type is Serializable or Parcelable.
                        i.putExtra("bea", data1.get(position));
                        startActivity(i);
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {

                    }
                })
                .setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
                    @Override
                    public void onRowLongClicked(int position) {

                    }
                })
                .setSwipeOptionViews(R.id.text_delete)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, final int position) {
                        // The swiped row is captured so that the network callback removes that row
                        // even if others were removed first. The row is removed only after the
                        // server reports success.
                        if (viewID == R.id.text_delete) {
                            final MessageListBean.DataBean bean = data1.get(position);
                            HttpHelper.messageDel(bean.getId(), new BaseCallBack(MessgeList.this) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    data1.remove(bean);
                                    Toast.makeText(MessgeList.this, message, Toast.LENGTH_SHORT).show();
                                    // The adapter was built with this same list object, so
                                    // removing from data1 followed by this notify updates the rows
                                    // shown.
                                    shangchengadapter.notifyDataSetChanged();
                                }
                            });


                        }
                    }
                });
        initdata();
    }

    public void initdata() {
        // Called once from initContentView; each success replaces data1 with the server's list.
        HttpHelper.messageList(new ArrayCallBack<MessageListBean.DataBean>(MessgeList.this) {
            @Override
            public void onSuccess(ArrayList<MessageListBean.DataBean> data) {
                data1 = data;
                // The adapter and setAdapter happen only once; later responses would only trigger
                // a notify.
                if (shangchengadapter == null) {
                    shangchengadapter = new MainAdapter(MessgeList.this, MessgeList.this.data1);
                    mllv.setAdapter(shangchengadapter);
                }
                shangchengadapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Every touch to the window passes here before any view, so the library sees coordinates even
     * outside the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //Pass touch coordinates to the RecyclerView touch listener
        if (touchListener != null)
            touchListener.getTouchCoordinates(ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // true marks the item as handled; only the default case leaves the answer to the
        // superclass.
        boolean return_val = true;

        boolean checked = false;
        // checked keeps the state from before the toggle, so !checked is the new state: a ticked
        // Swipeable item becomes unticked and setSwipeable(false) is called.
        if (item.isCheckable()) {
//If item is checkable, toggle state.
            checked = item.isChecked();
            item.setChecked(!checked);
        }

        switch (item.getItemId()) {
            case R.id.menu_swipeable:
                // For an item that is not checkable, checked stays false and swiping is always
                // turned on.
                onTouchListener.setSwipeable(!checked);
                break;
            case R.id.menu_clickable:
                onTouchListener.setClickable(!checked);
                break;
            case R.id.menu_unclickableRows:
                showMultiSelectDialog(unclickableRows, item.getItemId());
                break;
            case R.id.menu_unswipeableRows:
                showMultiSelectDialog(unswipeableRows, item.getItemId());
                break;
            case R.id.menu_openOptions:
                showSingleSelectDialog();
                break;
            default:
                return_val = super.onOptionsItemSelected(item);
                break;
        }

        return return_val;
    }

    /**
     * The stored position is preselected. openOptionsPosition changes only when the user taps a row, and Ok
     * opens the last stored position.
     */
    private void showSingleSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Open Swipe Options for row: ")
                .setSingleChoiceItems(dialogItems, openOptionsPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the dialog index 0 to 24, the same as the row position.
                        openOptionsPosition = which;
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is passed directly: picking the label "3" opens the swipe
                        // options of position 2.
                        onTouchListener.openSwipeOptions(openOptionsPosition);
                    }
                });

        builder.create().show();

    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        // Kept for dispatchTouchEvent, which forwards each MotionEvent to it.
        this.touchListener = listener;
    }

    /**
     * result is the list of the listener's row settings. Ticked boxes edit a copy, which replaces
     * it when Ok is pressed. The listener only receives the new rows when Ok is pressed. Each entry must be
     * within 0..24 to fit the 25-slot checked array.
     */
    private void showMultiSelectDialog(final List<Integer> result, final int menuId) {
        // A position of 3 ticks the box labelled "4".
        boolean[] checked = new boolean[25];
        for (int i = 0; i < result.size(); i++) {
            checked[result.get(i)] = true;
        }
        // The working copy starts from the current rows, so Cancel leaves result and the listener
        // unchanged.
        final List<Integer> selected = new ArrayList<>(result);

        // "{}" is replaced by the row kind from menuId; any id other than unclickable rows gives
        // "Unswipeable".
        String title = "Select {} Rows";
        if (menuId == R.id.menu_unclickableRows) {
            title = title.replace("{}", "Unclickable");
        } else {
            title = title.replace("{}", "Unswipeable");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMultiChoiceItems(dialogItems, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked)
                            selected.add(which);
                        else
                            selected.remove(Integer.valueOf(which));
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // result is updated in place, so the field passed in, unclickableRows or
                        // unswipeableRows, keeps the new selection for the next dialog.
                        result.clear();
                        result.addAll(selected);
                        // Sized exactly to the list, so toArray fills this array instead of
                        // allocating another.
                        Integer[] tempArray = new Integer[result.size()];
                        if (menuId == R.id.menu_unclickableRows)
                            onTouchListener.setUnClickableRows(result.toArray(tempArray));
                        else
                            onTouchListener.setUnSwipeableRows(result.toArray(tempArray));
                    }
                });

        builder.create().show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume and removed on every pause, so the listener is registered once
        // while the screen is in front.
        mllv.addOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mllv.removeOnItemTouchListener(onTouchListener);
    }

    /**
     * ListView adapter whose rows are SwipeLayouts; it records open rows so that starting to open
     * one closes the others.
     */
    public class Shoucangadapter extends BaseAdapter {
        /**
         * SwipeLayouts currently open; filled by open, emptied by close and closeSwipeLayout.
         */
        private ArrayList<SwipeLayout> mOpenSwipeLayout = new ArrayList<SwipeLayout>();
        Activity activity;
        List<MessageListBean.DataBean> dataBeanLis;

        public Shoucangadapter(Activity activity, List<MessageListBean.DataBean> dataBeanLis) {
            this.activity = activity;
            this.dataBeanLis = dataBeanLis;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView shows nothing.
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
            // Rows are always inflated fresh; the recycled view is not reused
            if (true) {
                sCviewHolder = new SCviewHolder();
                // Inflated with the application context and no parent.
                view = View.inflate(SSdqApp.getContext(), R.layout.item_mssage, null);
                sCviewHolder.sc_img = (ImageView) view.findViewById(R.id.sc_img);
                sCviewHolder.title = (TextView) view.findViewById(R.id.title);
                sCviewHolder.time = (TextView) view.findViewById(R.id.time);
                sCviewHolder.summary = (TextView) view.findViewById(R.id.summary);
                sCviewHolder.text_delete = (TextView) view.findViewById(R.id.text_delete);


                view.setTag(sCviewHolder);
            } else {
                sCviewHolder = (SCviewHolder) view.getTag();

            }


            final MessageListBean.DataBean dataBean = dataBeanLis.get(i);
            sCviewHolder.title.setText(dataBean.getTitle());
            sCviewHolder.time.setText(dataBean.getAdd_time());
            sCviewHolder.summary.setText(dataBean.getSummary());
            // Each bind sets a new listener capturing this row's bean and the index i it was bound
            // at.
            sCviewHolder.text_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpHelper.messageDel(dataBean.getId(), new BaseCallBack(MessgeList.this) {
                        @Override
                        public void onSuccess(String message, JSONObject result) {
                            // Removes by the index captured at bind time, then redraws the list.
                            dataBeanLis.remove(i);
                            Toast.makeText(MessgeList.this, message, Toast.LENGTH_SHORT).show();

                            notifyDataSetChanged();
                        }
                    });
                }
            });
            sCviewHolder.ite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(MessgeList.this, MessageDetail.class);
                    i.putExtra("bea", dataBean);
                    startActivity(i);
                }
            });


            ((SwipeLayout) view).setOnDragListener(new SwipeLayout.OnDragListener() {
                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    // Any open row is closed before this one starts opening.
                    closeSwipeLayout();
                }

                @Override
                public void open(SwipeLayout swipeLayout) {
                    addSwipeLayout(swipeLayout);
                }

                @Override
                public void onStartClose(SwipeLayout swipeLayout) {
                }

                @Override
                public void close(SwipeLayout swipeLayout) {
                    removeSwipeLayout(swipeLayout);
                }

                @Override
                public void onDragging(SwipeLayout swipeLayout) {
                }
            });
            return view;
        }

        public void addSwipeLayout(SwipeLayout swipeLayout) {
            mOpenSwipeLayout.add(swipeLayout);
        }

        public void removeSwipeLayout(SwipeLayout swipeLayout) {
            mOpenSwipeLayout.remove(swipeLayout);
        }

        public void closeSwipeLayout() {
            for (SwipeLayout swipeLayout : mOpenSwipeLayout) {
                swipeLayout.close();
            }
            // Emptied once every recorded layout has been asked to close.
            mOpenSwipeLayout.clear();
        }

        class SCviewHolder {
            public TextView text_delete;
            public ImageView sc_img;
            public TextView summary;
            public TextView title;
            public TextView time;
            public LinearLayout ite;
        }
    }

    /**
     * RecyclerView adapter that shares the activity's list object and fills only the text fields
     * of each row.
     */
    private class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {
        LayoutInflater inflater;
        List<MessageListBean.DataBean> data1;

        public MainAdapter(Context context, List<MessageListBean.DataBean> data1) {
            inflater = LayoutInflater.from(context);
            this.data1 = data1;
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached; the RecyclerView
            // attaches it.
            View v = inflater.inflate(R.layout.item_mssage, parent, false);
            MainViewHolder holder1 = new MainViewHolder(v);

            return holder1;
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, int position) {
            holder.bindData(data1.get(position));
        }

        @Override
        public int getItemCount() {
            return data1.size();
        }

        class MainViewHolder extends RecyclerView.ViewHolder {
            public TextView text_delete;
            public ImageView sc_img;
            public TextView summary;
            public TextView title;
            public TextView time;

            /**
             * Views are looked up once per holder and reused every time the holder is rebound.
             */
            public MainViewHolder(View itemView) {
                super(itemView);
                time = (TextView) itemView.findViewById(R.id.time);
                sc_img = (ImageView) itemView.findViewById(R.id.sc_img);
                title = (TextView) itemView.findViewById(R.id.title);
                summary = (TextView) itemView.findViewById(R.id.summary);
                text_delete = (TextView) itemView.findViewById(R.id.text_delete);

            }

            /**
             * Only title, time and summary are set; sc_img and text_delete keep what the layout
             * gives them.
             */
            public void bindData(MessageListBean.DataBean rowModel) {
                title.setText(rowModel.getTitle());
                time.setText(rowModel.getAdd_time());
                summary.setText(rowModel.getSummary());
            }
        }
    }
}
