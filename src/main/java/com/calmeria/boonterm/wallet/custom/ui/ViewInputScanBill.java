/*
 * Input row for a bill-scan step that inflates the scan layout and finds its scan button and
 * label. setData stores the form model and hands the caller's click listener straight to the scan
 * button, so the scan action itself is supplied by the caller. getParam returns the model's server
 * parameter and needs setData to have run first.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.InputFormItemListModel;

public class ViewInputScanBill extends FrameLayout {

    private LinearLayout btnScan;
    private TextView textViewLabel;

    private InputFormItemListModel detail;

    public ViewInputScanBill(Context context) {
        super(context);
        init();
    }

    public ViewInputScanBill(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewInputScanBill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ViewInputScanBill(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflateLayout();
        initView();
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_input_scan, this);
    }

    private void initView() {
        this.btnScan = (LinearLayout) findViewById(R.id.btn_scan_bill);
        this.textViewLabel = (TextView) findViewById(R.id.textview_input_label);
    }

    /**
     * Each call replaces the scan button's listener from the previous call.
     */
    public void setData(final InputFormItemListModel detail , OnClickListener clickListener){
        this.detail = detail;
        this.btnScan.setOnClickListener(clickListener);
    }

    public String getParam(){
        return detail.getServerParam();
    }


    public void setTextLabel(boolean isVerify){
    }
}
