/*
 * Lets the user type a problem description and send it to a report service, from a full-screen
 * dialog that slides in and out from the bottom. Pressing the send button checks the trimmed text,
 * shows a loading overlay and enqueues a Retrofit call built with session data. On success, a
 * ReportResultFragmentViewController is added inside this dialog and given a DialogController
 * whose callback closes the dialog. On errors, the overlay is hidden and the response or failure
 * message is passed to ServiceUtils. UI changes from the callbacks go through mActivity, which
 * onAttach(Context) fills in.
 */
package com.calmeria.boonterm.wallet.setting.report;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.FullscreenDialogFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.report.ReportService;
import com.calmeria.boonterm.wallet.service.report.bean.ReportParam;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportDialogFragmentViewController extends FullscreenDialogFragment {

    /**
     * Callback that a child screen uses to ask this dialog to close.
     */
    public interface DialogController {
        void onCloseDialog();
    }

    @BindView(R.id.edittext_report)
    EditText edittextReport;
    @BindView(R.id.btn_report)
    ButtonOrange btnReport;
    @BindView(R.id.view_loading)
    RelativeLayout viewLoading;

    public ReportDialogFragmentViewController() {
    }

    public static ReportDialogFragmentViewController newInstance() {
        ReportDialogFragmentViewController fragment = new ReportDialogFragmentViewController();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the BaseFragment screens, this dialog inflates its layout directly as the whole
        // view.
        return inflater.inflate(R.layout.dialog_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A value of 0 would mean no animation; here getEnterAnimation returns slide_in_bottom, so
        // the view always animates in.
        int enterAnimation = getEnterAnimation();
        if (enterAnimation != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), enterAnimation));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setContent gives the button its label and its click handler in one call.
        btnReport.setContent(getString(R.string.text_button_send_report), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Text made only of spaces trims to length 0, so input like "   " shows the alert
                // instead of sending.
                if (!(edittextReport.getText().toString().trim().length() == 0)) {
                    sentReport();
                } else {
                    DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getContext().getResources().getString(R.string.text_alert_enter_problem), null);
                }
            }
        });
    }

    private void sentReport() {
        // The overlay is made visible before the call is queued, and each callback path below
        // hides it again when mActivity is set.
        Utils.hideKeyboard(this);
        viewLoading.setVisibility(View.VISIBLE);
        ReportParam reportParam = new ReportParam();
        // Sends the same trimmed text that was checked, so leading and trailing spaces are not
        // included.
        reportParam.setProblem(edittextReport.getText().toString().trim());
        ReportService service = ServiceGenerator.createServiceWithSession(ReportService.class);
        Call<ResponseServiceNormal> call = service.sendReport(reportParam);
        // enqueue returns at once; the request runs in the background, and exactly one of the two
        // methods below is called when it ends.
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal responseObject = response.body();
                // A null body, which Retrofit returns for a non-2xx response, and a body whose
                // isSuccess is false both go to the else branch.
                if (responseObject != null && responseObject.isSuccess()) {
                    // If mActivity is null, the overlay stays visible and no result screen is
                    // added.
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewLoading.setVisibility(View.GONE);
                                ReportResultFragmentViewController reportResultFragmentViewController = ReportResultFragmentViewController.newInstance();
                                reportResultFragmentViewController.setController(new DialogController() {
                                    @Override
                                    public void onCloseDialog() {
                                        close();
                                    }
                                });
                                // The result screen is added over content_fragment through this
                                // dialog's own child fragment manager, with slide animations.
                                // commitAllowingStateLoss lets the transaction run even after
                                // state was saved, at the cost of it not being restored.
                                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right).add(R.id.content_fragment, reportResultFragmentViewController).commitAllowingStateLoss();
                            }
                        });
                    }
                } else {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> viewLoading.setVisibility(View.GONE));
                    }
                    // The error body and the original request are passed along so the
                    // session-expiry check can inspect them.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        // The throwable's message is passed as is, which may be null.
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                        viewLoading.setVisibility(View.GONE);
                    });
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The mActivity set here is what the network callbacks check before touching any views.
        if (context instanceof Activity) {
            this.mActivity =(Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        // Takes the same close path that the result screen triggers through DialogController.
        close();
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_bottom;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_bottom;
    }
}
