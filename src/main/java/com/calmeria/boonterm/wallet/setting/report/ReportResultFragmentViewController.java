/*
 * Shows the outcome of a sent report, with one accept button that tells the owning report dialog
 * to close. The dialog creates this screen, passes a DialogController through setController and
 * adds it as a child, so the controller must be set before the button is pressed. The layout sits
 * in the BaseFragment shell and is bound in onContentViewCreated, before onActivityCreated gives
 * the button its label and handler.
 */
package com.calmeria.boonterm.wallet.setting.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;

public class ReportResultFragmentViewController extends BaseFragment {
    @BindView(R.id.btn_report)
    ButtonOrange btnReport;
    /**
     * Not saved in the arguments, so it exists only on the instance on which setController was
     * called.
     */
    private ReportDialogFragmentViewController.DialogController controller;

    public ReportResultFragmentViewController() {
    }

    public static ReportResultFragmentViewController newInstance() {
        ReportResultFragmentViewController fragment = new ReportResultFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setController(ReportDialogFragmentViewController.DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Marking the root clickable makes it consume taps, so they do not reach the report form
        // beneath it in the dialog.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result_report, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnReport.setContent(getString(R.string.text_accept), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Hands control back to the dialog, whose callback closes it; this screen does
                // nothing else on accept.
                controller.onCloseDialog();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
