package com.selrolia.swipeloadview;

public final class R {
  public static final class attr {
    public static final int layoutManager = 0x7f010172;
    public static final int matProg_barColor = 0x7f010167;
    public static final int matProg_barSpinCycleTime = 0x7f01016b;
    public static final int matProg_barWidth = 0x7f01016e;
    public static final int matProg_circleRadius = 0x7f01016c;
    public static final int matProg_fillRadius = 0x7f01016d;
    public static final int matProg_linearProgress = 0x7f01016f;
    public static final int matProg_progressIndeterminate = 0x7f010166;
    public static final int matProg_rimColor = 0x7f010168;
    public static final int matProg_rimWidth = 0x7f010169;
    public static final int matProg_spinSpeed = 0x7f01016a;
    public static final int reverseLayout = 0x7f010174;
    public static final int spanCount = 0x7f010173;
    public static final int stackFromEnd = 0x7f010175;
  }
  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00b0;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a00b1;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a00b2;
  }
  public static final class id {
    public static final int item_touch_helper_previous_elevation = 0x7f0f000d;
    public static final int progress_wheel = 0x7f0f0641;
    public static final int pull_to_load_footer_content = 0x7f0f0640;
    public static final int pull_to_load_footer_hint_textview = 0x7f0f0642;
  }
  public static final class layout {
    public static final int view_loadmore_footer = 0x7f0401d3;
  }
  public static final class string {
    public static final int app_name = 0x7f090174;
    public static final int tip_loading = 0x7f0901cc;
  }
  public static final class styleable {
    public static final int[] ProgressWheel = { 0x7f010166, 0x7f010167, 0x7f010168, 0x7f010169, 0x7f01016a, 0x7f01016b, 0x7f01016c, 0x7f01016d, 0x7f01016e, 0x7f01016f };
    public static final int ProgressWheel_matProg_barColor = 1;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
    public static final int ProgressWheel_matProg_barWidth = 8;
    public static final int ProgressWheel_matProg_circleRadius = 6;
    public static final int ProgressWheel_matProg_fillRadius = 7;
    public static final int ProgressWheel_matProg_linearProgress = 9;
    public static final int ProgressWheel_matProg_progressIndeterminate = 0;
    public static final int ProgressWheel_matProg_rimColor = 2;
    public static final int ProgressWheel_matProg_rimWidth = 3;
    public static final int ProgressWheel_matProg_spinSpeed = 4;
    public static final int[] RecyclerView = { android.R.attr.orientation, android.R.attr.descendantFocusability, 0x7f010172, 0x7f010173, 0x7f010174, 0x7f010175 };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
  }
}
