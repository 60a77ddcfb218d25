package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * Scanner overlay for bill barcodes: the library's wide frame and laser line, in the app's orange.
 */
public class ScanBillView extends ViewFinderView {

    public ScanBillView(Context context) {
        super(context);
        setBorderColor(0xFFF57C00);
        setLaserColor(0xFFF57C00);
    }
}
