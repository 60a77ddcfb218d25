// Stand-in for the animated pull-to-refresh layout, which no registry serves: a FrameLayout around
// one scrolling child. Pulling down while the child is at its top moves the child down; letting go
// past the threshold calls the listener, and the child slides back.
package com.hlab.animatedPullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class AnimatedPullToRefreshLayout extends FrameLayout {

    private final int threshold;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float startY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public AnimatedPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Ends the refresh that the listener started, so the next pull refreshes again.
     */
    public void refreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View child = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && child != null
                && event.getY() - startY > touchSlop && !child.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = getChildAt(0);
        float pull = Math.max(0, (event.getY() - startY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (child != null && !refreshing) {
                    child.setTranslationY(Math.min(pull, threshold * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child != null) {
                    child.animate().translationY(0).start();
                }
                if (!refreshing && event.getActionMasked() == MotionEvent.ACTION_UP && pull >= threshold) {
                    refreshing = true;
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
