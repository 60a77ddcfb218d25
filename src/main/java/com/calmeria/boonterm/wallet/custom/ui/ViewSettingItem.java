/*
 * Reusable settings row that shows a name, an optional next-arrow icon and a clickable root.
 * setData fills in the text, shows or hides the arrow, and either attaches the given click
 * listener or disables the row when the listener is null. Children are kept out of the window-wide
 * state container, and their states are nested inside this view's own saved state instead, keyed
 * by child id.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.baseview.BundleSavedState;

public class ViewSettingItem extends FrameLayout {

    private TextView textView;
    private ImageView icNext;
    private RelativeLayout view;

    public ViewSettingItem(Context context) {
        super(context);
        init();
    }

    public ViewSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ViewSettingItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflateLayout();
        initView();
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_setting_item, this);
    }

    private void initView() {
        this.textView = (TextView) findViewById(R.id.textview_menu_name);
        this.icNext = (ImageView) findViewById(R.id.ic_next);
        this.view = (RelativeLayout) findViewById(R.id.root);
    }

    /**
     * A null listener disables the root rather than clearing a listener attached earlier, so an
     * old listener stays set while the disabled row delivers no clicks.
     */
    public void setData(String name , boolean isShowNext , OnClickListener listener){
        this.textView.setText(name);
        this.icNext.setVisibility(isShowNext?VISIBLE:GONE);
        if(listener != null){
            this.view.setEnabled(true);
            this.view.setOnClickListener(listener);
        }
        else {
            this.view.setEnabled(false);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle childrenStates = new Bundle();
        //loop all child's to save their state to the childrenStates Bundle
        for(int i = 0; i < getChildCount(); i++){
            // Only children whose id is not 0 are saved. Each one's whole subtree goes into its
            // own SparseArray, stored under the id as a string, so the same child ids in two rows
            // on one screen do not overwrite each other.
            if(getChildAt(i).getId() != 0) {
                SparseArray<Parcelable> childState = new SparseArray<>();
                getChildAt(i).saveHierarchyState(childState);
                childrenStates.putSparseParcelableArray(String.valueOf(getChildAt(i).getId()), childState);
            }
        }
        BundleSavedState savedState = new BundleSavedState(superState);
        Bundle bundle = new Bundle();
        bundle.putBundle("childrenStates", childrenStates);
        savedState.setBundle(bundle);
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above. A child with no entry
        // in the saved bundle keeps its current state.
        BundleSavedState savedState = (BundleSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        //loop all child's to restore their previous state from the childrenStates Bundle
        Bundle childrenStates = savedState.getBundle().getBundle("childrenStates");
        for(int i = 0; i < getChildCount(); i++){
            if(getChildAt(i).getId() != 0 && childrenStates.containsKey(String.valueOf(getChildAt(i).getId()))) {
                SparseArray<Parcelable> childState = childrenStates.getSparseParcelableArray(String.valueOf(getChildAt(i).getId()));
                getChildAt(i).restoreHierarchyState(childState);
            }
        }
    }


    //unless the onSaveInstanceState and the onRestoreInstanceState are taken care of
    //you won't be able to restore the views of this compound view that have an id set
    //this forces it to only save this view (the CompoundView) instance state and not
    //the views that are its children.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }


}
