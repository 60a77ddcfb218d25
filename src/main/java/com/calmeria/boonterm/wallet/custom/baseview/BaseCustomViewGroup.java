package com.calmeria.boonterm.wallet.custom.baseview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

/**
 * FrameLayout that saves and restores each child's view hierarchy state itself, keyed by the
 * child's id, instead of leaving it to the default dispatch.
 */
public class BaseCustomViewGroup extends FrameLayout {
    public BaseCustomViewGroup(Context context) {
        super(context);
    }

    public BaseCustomViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCustomViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this group's own state goes into the shared container; the children are saved in
        // onSaveInstanceState below.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        // One entry per child with a nonzero id. The key is the id as a string, e.g. id 2131230900
        // becomes "2131230900".
        Bundle bundles = new Bundle();
        for (int ii = 0; ii < getChildCount(); ii++) {
            int id = getChildAt(ii).getId();
            // The id may (and commonly is) 0, but if it is nonzero it
            // should not be a duplicate.
            if (id != 0) {
                // Each child gets its own container, so children of this group never share one
                // SparseArray.
                SparseArray<Parcelable> container = new SparseArray<>();//Create a new container
                getChildAt(ii).saveHierarchyState(container);//Ask the tree to save automatically its children state using this "container"
                bundles.putSparseParcelableArray(String.valueOf(id), container);//Put in a Parcelable known type
            }
        }

        // The children's bundle travels inside the superclass state, so the framework restores
        // both in one Parcelable.
        BundleSavedState customSaveState = new BundleSavedState(superState);
        customSaveState.getBundle().putBundle("childrenStates", bundles);
        return customSaveState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects exactly the state built by onSaveInstanceState above; any other Parcelable fails
        // this cast.
        BundleSavedState customSavedState = (BundleSavedState) state;
        super.onRestoreInstanceState(customSavedState.getSuperState());

        Bundle bundle = customSavedState.getBundle().getBundle("childrenStates");
        for (int i = 0; i < getChildCount(); i++) {
            int id = getChildAt(i).getId();
            // Children with id 0, or with no saved entry, keep their current state.
            if (id != 0 && bundle.containsKey(String.valueOf(id))) {
                // Extract the container from the previously saved state
                SparseArray<Parcelable> container = bundle.getSparseParcelableArray(String.valueOf(id));

                getChildAt(i).restoreHierarchyState(container);
            }
        }

    }
}
