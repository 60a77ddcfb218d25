package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * Scanner overlay for QR codes: a square frame without the laser line.
 */
public class ScanQrView extends ViewFinderView {

    public ScanQrView(Context context) {
        super(context);
        setSquareViewFinder(true);
        setLaserEnabled(false);
        setBorderColor(0xFFF57C00);
    }
}
