package com.calmeria.boonterm.wallet.custom;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Lets go of memory held by large pictures (camera and gallery images). Subclasses that hold
     * such pictures override it.
     */
    public void freeMemory() {
        System.gc();
    }
}
