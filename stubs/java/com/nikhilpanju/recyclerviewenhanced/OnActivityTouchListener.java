// Stand-in for RecyclerView-enhanced's activity-wide touch hook (lets open swipe options close on outside touches).
package com.nikhilpanju.recyclerviewenhanced;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
