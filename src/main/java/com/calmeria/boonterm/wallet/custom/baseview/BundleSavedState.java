/*
 * Saved view state that writes the superclass state first and then a Bundle into the parcel, and
 * reads them back in the same order through CREATOR. A compound view can put its children's states
 * into the bundle.
 */
package com.calmeria.boonterm.wallet.custom.baseview;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * View state that carries a Bundle next to the superclass state, so a compound view can save its
 * children's states in it.
 */
public class BundleSavedState extends View.BaseSavedState {

    private Bundle bundle = new Bundle();

    public BundleSavedState(Parcelable superState) {
        super(superState);
    }

    public BundleSavedState(Parcel source) {
        super(source);
        // Read after super(source) has consumed the parent state, matching the order in
        // writeToParcel; this class's loader lets custom Parcelables inside the bundle be rebuilt.
        bundle = source.readBundle(getClass().getClassLoader());
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<BundleSavedState> CREATOR = new Parcelable.Creator<BundleSavedState>() {
        @Override
        public BundleSavedState createFromParcel(Parcel source) {
            return new BundleSavedState(source);
        }

        @Override
        public BundleSavedState[] newArray(int size) {
            return new BundleSavedState[size];
        }
    };
}
