/*
 * Static helpers that build and show AlertDialogs from inflated layouts, each with a transparent
 * window background so only the layout's own drawing is visible. The two showNewCustomdialog
 * methods share the new_dialog layout and report through DialogHelper.AlertDialogCallback. The
 * display methods use other layouts and forward button clicks to a View.OnClickListener. The most
 * recent dialog of each group is kept in a static field, and the instance method onDestroy cancels
 * the kept display dialog if it is showing and clears all three fields.
 */
package com.calmeria.boonterm.wallet.custom.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

public class CustomDialog {

    /**
     * These fields are shared by every call, and each show call overwrites them, so they refer
     * only to the most recent builder and dialogs. mDialog is set by the showNewCustomdialog
     * methods, and mEuDialog by the display methods.
     */
    private static AlertDialog.Builder mBuilder;
    private static AlertDialog mDialog;
    private static AlertDialog mEuDialog;

    /**
     * Shows a single-button warning; its only button dismisses the dialog and reports
     * onClickCancel.
     */
    public static void showNewCustomdialogWarning(Activity activity, String title, String content, final DialogHelper.AlertDialogCallback callback) {
        mBuilder = new AlertDialog.Builder(activity);
        final View mDialogView = activity.getLayoutInflater().inflate(R.layout.new_dialog, null);

        mBuilder.setCancelable(false);
        ImageView icon = (ImageView) mDialogView.findViewById(R.id.icon_dialog);
        TextView btnOk = (TextView) mDialogView.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) mDialogView.findViewById(R.id.btn_cancel);
        TextView titleT = (TextView) mDialogView.findViewById(R.id.title);
        TextView contentT = (TextView) mDialogView.findViewById(R.id.content);
        // OK is hidden, so the cancel button, restyled red and relabelled, is the only action the
        // user has.
        btnOk.setVisibility(View.GONE);
        btnCancel.setBackground(activity.getResources().getDrawable(R.drawable.new_button_red_cancel_dialog));

        titleT.setText(title);
        contentT.setText(content);
        btnCancel.setText("ตกลง");
        mBuilder.setView(mDialogView);
        // The click listeners capture this local dialog rather than mDialog, so a button always
        // dismisses its own dialog, even after a later call has replaced the static field.
        final AlertDialog dialog = mBuilder.create();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog this button belongs to, then calls the callback if
                // one was given.
                dialog.dismiss();
                if (callback != null) {
                    callback.onClickCancel();
                }
            }
        });
        mDialog = dialog;
        // getWindow is available once create has run; setting a transparent background leaves only
        // the inflated layout visible.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dialog created just above is never already showing, so in practice only the
        // isFinishing check decides whether the dialog appears.
        if (!activity.isFinishing() && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Two-button variant: OK reports onClickOK and cancel reports onClickCancel, each after
     * dismissing the dialog.
     */
    public static void showNewCustomdialogWithCancel(Activity activity, String title, String content, final DialogHelper.AlertDialogCallback callback) {
        mBuilder = new AlertDialog.Builder(activity);
        final View mDialogView = activity.getLayoutInflater().inflate(R.layout.new_dialog, null);

        mBuilder.setCancelable(false);
        ImageView icon = (ImageView) mDialogView.findViewById(R.id.icon_dialog);
        TextView btnOk = (TextView) mDialogView.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) mDialogView.findViewById(R.id.btn_cancel);
        TextView titleT = (TextView) mDialogView.findViewById(R.id.title);
        TextView contentT = (TextView) mDialogView.findViewById(R.id.content);
        titleT.setText(title);
        contentT.setText(content);
        mBuilder.setView(mDialogView);
        final AlertDialog dialog = mBuilder.create();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onClickOK();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onClickCancel();
                }
            }
        });
        mDialog = dialog;
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * The dialog is shown before its views are filled. This still works because view is the same
     * object the dialog displays, so text and images set afterwards appear. ok is called after
     * dismiss without a null check, so it must be non-null.
     */
    public static void displayCustomDialog(Context context, String title, String detail, String more, Drawable imgDrawble, View.OnClickListener ok) {

        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_alert, null);

        alertDialogbuilder.setView(view).setCancelable(false);

        final AlertDialog dialog = alertDialogbuilder.create();
        mEuDialog = dialog;
        mEuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mEuDialog.show();

        TextView tvTitle = view.findViewById(R.id.title_text);
        TextView tvDetail = view.findViewById(R.id.detail_text);
        TextView tvMoreDetail = view.findViewById(R.id.more_detail_text);
        ImageView mImgDetail = view.findViewById(R.id.img_icon);

        mImgDetail.setImageDrawable(imgDrawble);

        tvTitle.setText(title);
        tvDetail.setText(detail);
        tvMoreDetail.setText(more);

        Button btnPositive = view.findViewById(R.id.btn_close);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ok.onClick(v);
            }
        });
    }

    /**
     * Both buttons dismiss the dialog and then pass the clicked button to the same listener, so
     * the listener must tell yes from no itself, for example by v.getId(). Because the dialog is
     * cancelable, a back press closes it without calling the listener.
     */
    public static void displayConsentDialogue(String moreDetail,Context context, View.OnClickListener listener) {

        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.consent, null);

        alertDialogbuilder.setView(view).setCancelable(true);

        final AlertDialog dialog = alertDialogbuilder.create();
        mEuDialog = dialog;
        mEuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mEuDialog.show();

        Button btnYes = view.findViewById(R.id.btnConsentYes);
        Button btnNo = view.findViewById(R.id.btnConsentNo);


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });

    }

    /**
     * Non-cancelable variant using the consent_pdpa layout. Tapping the link calls the listener
     * without dismissing, so the dialog stays open; the yes and no buttons dismiss first.
     */
    public static void displayConsentDialogue(Context context, View.OnClickListener listener) {

        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.consent_pdpa, null);

        alertDialogbuilder.setView(view).setCancelable(false);

        final AlertDialog dialog = alertDialogbuilder.create();
        mEuDialog = dialog;
        mEuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mEuDialog.show();

        Button btnYes = view.findViewById(R.id.btnConsentYes);
        Button btnNo = view.findViewById(R.id.btnConsentNo);
        TextView tvLink = view.findViewById(R.id.link);

        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });

    }

    /**
     * An instance method that works on static state. It cancels only mEuDialog; mDialog is cleared
     * from the field but is not dismissed.
     */
    public void onDestroy() {
        if (mEuDialog != null && mEuDialog.isShowing())
            mEuDialog.cancel();
        mBuilder = null;
        mDialog = null;
        mEuDialog = null;
    }
}
