// Stand-in for BottomBar, which no registry serves: a horizontal LinearLayout whose child views,
// declared in the layout with the tab ids, are the tabs. A click or setDefaultTabPosition selects
// a tab, and a change of tab is reported with the tab's id.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private OnTabSelectListener onTabSelectListener;
    private int currentTabPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> selectTabAtPosition(position));
            getChildAt(i).setSelected(i == currentTabPosition);
        }
    }

    /**
     * The listener is told the current tab at once, then every change.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        View tab = getChildAt(currentTabPosition);
        if (listener != null && tab != null) {
            listener.onTabSelected(tab.getId());
        }
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public void setDefaultTabPosition(int position) {
        selectTabAtPosition(position);
    }

    private void selectTabAtPosition(int position) {
        View tab = getChildAt(position);
        if (tab == null || position == currentTabPosition) {
            return;
        }
        getChildAt(currentTabPosition).setSelected(false);
        tab.setSelected(true);
        currentTabPosition = position;
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }
}
