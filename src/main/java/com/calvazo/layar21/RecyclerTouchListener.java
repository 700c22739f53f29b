/*
 * Turns raw touches on a RecyclerView's rows into click and long-click callbacks. Each intercepted
 * event goes through a GestureDetector. A completed single tap reports the row under the finger to
 * onClick, and a long press reports that row to onLongClick, both with the row's child position.
 */
package com.calvazo.layar21;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private ClickCallback listener;
    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickCallback listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report the tap on ACTION_UP, and that is what
                // fires onClick.
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onLongClick(child, recyclerView.getChildPosition(child));
                }
            }
        });
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Short-circuit order matters here: the detector only sees events that land on a row while
        // a listener is set, so a gesture that starts in empty space is never counted.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onClick(child, rv.getChildPosition(child));
        }
        // Returning false leaves every event to the RecyclerView, so scrolling keeps working.
        return false;
    }
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
    public interface ClickCallback{
        void onClick(View v, int position);
        void onLongClick(View v, int position);
    }
}
