/*
 * A drag helper moves the top child sideways between 0 and minus the back child's width. When the
 * motion comes to rest, the row counts as open if the top child is left of 0, and the listener
 * hears open or close. Start and dragging events reach the listener as they happen. With fewer
 * than two children nothing can be dragged.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides open to the left. Its first child is the action view behind (e.g. a
 * delete button, placed at the right end), its last child is the row content on top; dragging the
 * content left by up to the action view's width reveals it.
 */
public class SwipeLayout extends FrameLayout {
    private final ViewDragHelper drag;
    private OnDragListener listener;
    /**
     * Left edge of the top child as last moved by the helper; it is re-applied after each layout.
     */
    private int offset;
    /**
     * Updated only when a drag or settle comes to rest, and read at capture to choose between
     * start-open and start-close.
     */
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        drag = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the top child can be grabbed, and only when a back view exists.
                return getChildCount() > 1 && child == front();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper take horizontal drags even over clickable
                // content.
                return range();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the row between fully closed and fully open: with a 200px action view,
                // left stays within -200..0.
                return Math.max(-range(), Math.min(0, left));
            }

            @Override
            public void onViewCaptured(View child, int pointerId) {
                // Once the row is grabbed, this stops a scrolling parent such as a list from
                // taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    if (open) {
                        listener.onStartClose(SwipeLayout.this);
                    } else {
                        listener.onStartOpen(SwipeLayout.this);
                    }
                }
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                offset = left;
                if (listener != null) {
                    listener.onDragging(SwipeLayout.this);
                }
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // A leftward fling opens and a rightward fling closes. With no velocity, a row
                // past halfway opens: with a 200px action view, left -120 < -100 opens.
                boolean toOpen = xvel < 0 || (xvel == 0 && child.getLeft() < -range() / 2);
                drag.settleCapturedViewAt(toOpen ? -range() : 0, 0);
                // Starts the frame loop that computeScroll keeps going.
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && getChildCount() > 1) {
                    // Released rows settle at 0 or at minus the range, so any negative left means
                    // fully open.
                    open = front().getLeft() < 0;
                    if (listener != null) {
                        if (open) {
                            listener.open(SwipeLayout.this);
                        } else {
                            listener.close(SwipeLayout.this);
                        }
                    }
                }
            }
        });
    }

    private View front() {
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        // Width of the action view, which is 0 until it has been laid out.
        return getChildAt(0).getWidth();
    }

    public void setOnDragListener(OnDragListener listener) {
        this.listener = listener;
    }

    /**
     * Slides the row closed; the listener's close follows when it comes to rest.
     */
    public void close() {
        // smoothSlideViewTo returns false when the row is already closed, and then no animation is
        // started.
        if (getChildCount() > 1 && drag.smoothSlideViewTo(front(), 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            // FrameLayout puts the top child back at 0 on each layout, so shifting it by the saved
            // offset keeps an open row open.
            front().offsetLeftAndRight(offset);
        }
    }

    @Override
    public void computeScroll() {
        // Moves the settle animation forward one frame and asks for another until it ends.
        if (drag.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag.processTouchEvent(ev);
        // Consuming every event, including the down, keeps the helper receiving the rest of the
        // gesture.
        return true;
    }

    public interface OnDragListener {
        void onStartOpen(SwipeLayout swipeLayout);

        void open(SwipeLayout swipeLayout);

        void onStartClose(SwipeLayout swipeLayout);

        void close(SwipeLayout swipeLayout);

        void onDragging(SwipeLayout swipeLayout);
    }
}
