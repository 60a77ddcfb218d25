/*
 * Builds modal dialogs over a caller's Activity from a few inflated layouts (a generic icon card
 * with two buttons, an event card, a custom image card and a loading spinner) and from the
 * MaterialDialog and SweetAlertDialog libraries. Most show methods run the same steps: inflate the
 * layout, create an AlertDialog around it, make the window background transparent, show it unless
 * the activity is finishing, then find the icon, title, content and button views and fill them. A
 * button press dismisses its dialog and then reports through AlertDialogCallback as onClickOK or
 * onClickCancel, depending on which button was pressed. The loading, MaterialDialog and
 * custom-card families keep their newest dialog in a static field so that a matching hide method
 * can close it later. The generic cards close only through their own buttons or, where cancelable,
 * the back key. Every method touches views, so calls belong on the UI thread.
 */
package com.calmeria.boonterm.wallet.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Static helpers that build and show the app's dialogs. All state lives in static fields shared by
 * every caller, so each call replaces the dialog and builder stored by the previous call of the
 * same family. Button listeners dismiss the dialog they were created with, not whichever one the
 * field holds at click time.
 */
public class DialogHelper {
    /**
     * Newest dialog from the generic card methods (the showAlertDialog overloads and the TwoWay,
     * Ev, Image, Success, SessionExpire and WithCancel variants). No method in this class
     * dismisses a dialog through this field.
     */
    private static AlertDialog mDialog;
    /**
     * Newest dialog from showAlertDialogNoti. showAlertDialogError declares a local variable with
     * the same name and never writes this field.
     */
    private static AlertDialog mNotiDialog;
    /**
     * Newest dialog from the three showCustomdialog methods. hideAlertCustomDialog dismisses it
     * and resets it to null.
     */
    private static AlertDialog mDialog1;
    /**
     * Newest MaterialDialog from showAlertDialogWithContext. Its positive button and
     * hideAlertDialog reset it to null, and isShowAlertDialog reads it.
     */
    private static MaterialDialog alertDialog;
    /**
     * Each builder is used only up to its create() call. Each show method overwrites the builder
     * of its own family. mBuilderLoading serves only the spinner, and mNotpBuilder serves only
     * showAlertDialogNoti.
     */
    private static AlertDialog.Builder mBuilder, mBuilder1,mBuilderLoading, mNotpBuilder;
    /**
     * Activity passed to the most recent showCustomdialog call. hideAlertCustomDialog calls
     * isFinishing on it, so one of those show methods must have run before that hide method is
     * used.
     */
    private static Activity activitychk;

    /**
     * Holds only the newest loading dialog. An earlier one that is still on screen is dismissed
     * before the new one is stored.
     */
    private static AlertDialog mDialogLoading;


    /**
     * Swaps any visible spinner for a new non-cancelable one, so repeated calls keep a single
     * spinner on screen instead of stacking them. If the activity is finishing, the new dialog is
     * still created and stored but not shown. A later hideLoadingDialog then sees it as not
     * showing and leaves the field set.
     */
    public static void showLoadingDialog(Activity mActivity) {
        if ((mDialogLoading != null) && (mDialogLoading.isShowing()))
            mDialogLoading.dismiss();
        mBuilderLoading = new AlertDialog.Builder(mActivity);
        // Inflated with a null parent, so layout_ attributes on the layout's root are ignored and
        // the dialog window decides the size.
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog_loading, null);
        // Non-cancelable, so the back key leaves the spinner up. Only hideLoadingDialog or another
        // showLoadingDialog removes it.
        mBuilderLoading.setCancelable(false);
        mBuilderLoading.setView(alertView);
        mDialogLoading = mBuilderLoading.create();
        // The default window frame is replaced with a transparent fill, so only what the inflated
        // layout draws is visible. getWindow() already returns a window here because create() has
        // run.
        mDialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Adding a window for an activity that is going away can fail with
        // WindowManager.BadTokenException, so the show step runs only while isFinishing() is
        // false.
        if (!mActivity.isFinishing()) {
            if ((mDialogLoading != null) && (!mDialogLoading.isShowing()))
                mDialogLoading.show();
        }


    }

    /**
     * Dismisses only a spinner that is on screen and clears the field only in that case. A stored
     * spinner that was never shown stays referenced. With no spinner at all, the call does
     * nothing.
     */
    public static void hideLoadingDialog() {
        if ((mDialogLoading != null) && (mDialogLoading.isShowing())) {
            mDialogLoading.dismiss();
            mDialogLoading = null;
        }
    }

    /**
     * Invoke to dismiss alert-dialog
     */
    public static void hideAlertDialog() {
        // Reaches only the MaterialDialog from showAlertDialogWithContext. Every AlertDialog held
        // in the other fields is left alone.
        if ((alertDialog != null) && (alertDialog.isShowing())) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * While the stored activity is finishing, this does nothing and mDialog1 stays set. Otherwise
     * it dismisses a visible custom card and clears the field, and it does nothing when no card is
     * showing.
     */
    public static void hideAlertCustomDialog() {
        if (!activitychk.isFinishing()) {
            if ((mDialog1 != null) && (mDialog1.isShowing())) {
                mDialog1.dismiss();
                mDialog1 = null;
            }
        }
    }

    /**
     * Invoke to check the status of alert-dialog
     *
     * @return true - if the dialog shows, otherwise false
     */
    public static boolean isShowAlertDialog() {
        // Answers only for the MaterialDialog. After the positive button or hideAlertDialog has
        // cleared the field, a null reads as false.
        if ((alertDialog != null) && (alertDialog.isShowing()))
            return true;
        else
            return false;
    }

    /**
     * Invoke to show alert-dialog
     *
     * @param context   - activity
     * @param title     - title of dialog
     * @param message   - text of dialog
     * @param onOkClick - on-action of OK button
     */
    public static void showAlertDialogWithContext(Context context, String title, String message,
                                                  final AlertDialogCallback onOkClick) {
        // Built and shown in one chain, so the dialog is on screen when this returns. The field
        // then lets hideAlertDialog and isShowAlertDialog find it. Both font files are read from
        // the app assets on every call, and Typeface.createFromAsset throws if a path cannot be
        // found. The context must be able to host a dialog window, which in practice means an
        // Activity.
        alertDialog = new MaterialDialog.Builder(context).title(title).content(message)
                .positiveText(context.getResources().getString(R.string.text_accept))
                .typeface(
                        Typeface.createFromAsset(context.getAssets(), "fonts/SukhumvitSet-Medium.ttf"),
                        Typeface.createFromAsset(context.getAssets(), "fonts/SukhumvitSet-Text.ttf")
                )
                .onPositive((dialog, which) -> {
                    // Dismisses the dialog passed to the handler and clears the shared field
                    // before the callback runs. A callback that checks isShowAlertDialog or opens
                    // another such dialog therefore starts from an empty field. This dialog never
                    // calls onClickCancel.
                    dialog.dismiss();
                    alertDialog = null;
                    if (onOkClick != null)
                        onOkClick.onClickOK();
                })
                .show();
    }


    /**
     * Single-button card whose cancelability the caller chooses. btn_ok is hidden, and btn_cancel,
     * relabelled with a fixed literal and given the red background, reports onClickOK. With cancel
     * set to true, the back key closes the card without calling the callback, because no cancel
     * listener is set.
     */
    public static void showAlertDialog(boolean cancel, Activity mActivity,
                                       String title, String message, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(cancel);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The views are looked up and filled only after show(). They are live children of the
        // dialog, so text and listeners set afterwards still take effect, and the same happens
        // when show() was skipped.
        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        // Leaves btn_cancel as the only button. Its listener below reports OK despite the view's
        // id.
        btnok.setVisibility(View.GONE);

        titledialog.setText(title);
        textdialog.setText(message);

        // The label is a literal in code, not a string resource, so it stays the same whatever the
        // device language.
        btncance.setText("ตกลง");
        btncance.setBackground(mActivity.getResources().getDrawable(R.drawable.new_button_red_cancel_dialog));

        final AlertDialog shownDialog = mDialog;
        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the callback runs with this card already
                // closing and can open another dialog or finish the activity.
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

    }


    /**
     * The same single-button card as the overload that takes a cancel flag, but never cancelable.
     * The user can leave it only through its button, which reports onClickOK.
     */
    public static void showAlertDialog(Activity mActivity,
                                       String title, String message, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        btnok.setVisibility(View.GONE);

        titledialog.setText(title);
        textdialog.setText(message);

        btncance.setText("ตกลง");
        btncance.setBackground(mActivity.getResources().getDrawable(R.drawable.new_button_red_cancel_dialog));

        final AlertDialog shownDialog = mDialog;
        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

    }





    /**
     * Warning card stored in mNotiDialog instead of mDialog, so it neither replaces nor is
     * replaced by the generic card reference. Its single orange button reports onClickCancel, not
     * onClickOK.
     */
    public static void showAlertDialogNoti(Activity mActivity,
                                           String title, String message, final AlertDialogCallback onOkClick) {
        mNotpBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        // Cancelable, so the back key closes it silently. In that case neither callback method
        // runs.
        mNotpBuilder.setCancelable(true);
        mNotpBuilder.setView(alertView);
        mNotiDialog = mNotpBuilder.create();
        mNotiDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mNotiDialog != null) && (!mNotiDialog.isShowing()))
                mNotiDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        btnok.setVisibility(View.GONE);

        titledialog.setText(title);
        textdialog.setText(message);

        // Overrides the layout's icon with icon_warning. The other single-button cards keep the
        // layout's default icon, except showAlertDialogSuccess.
        imgicondialog.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_warning));

        btncance.setText("ตกลง");
        btncance.setBackground(mActivity.getResources().getDrawable(R.drawable.new_button_orange_ok_dialog));

        final AlertDialog shownDialog = mNotiDialog;
        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callers must handle the acknowledgment in onClickCancel. onClickOK is never
                // called by this dialog.
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });

    }


    /**
     * Two-button card showing title and message. btn_ok reports onClickOK and btn_cancel reports
     * onClickCancel, each after dismissing the card. It is non-cancelable whatever arguments are
     * passed, so one of the two buttons must be pressed to close it.
     */
    public static void showAlertDialogWithCancel(Activity mActivity,
                                                 String title, String message, boolean cancel, final AlertDialogCallback onCancelClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);

        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The show step is skipped while the activity is finishing.
        if (!mActivity.isFinishing())
            mDialog.show();

        // The icon is looked up but left as the layout defines it.
        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        titledialog.setText(title);
        textdialog.setText(message);

        // Both button labels come from the layout. Only btn_cancel's text colour changes here.
        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        final AlertDialog shownDialog = mDialog;
        // btn_ok stays visible here, unlike in the single-button overloads, so it needs its own
        // listener.
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onCancelClick != null)
                    onCancelClick.onClickOK();
            }
        });

        // Uses the same captured dialog as btn_ok, so either button closes exactly the card this
        // call created.
        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onCancelClick != null)
                    onCancelClick.onClickCancel();
            }
        });

    }

    /**
     * Invoke to show alert-dialog
     *
     * @param mActivity - activity
     * @param title     - text of dialog
     * @param message   - button text
     * @param cancel    - set cancelable
     * @param onOkClick - on-action of OK button
     */
    public static void showAlertDialog(Activity mActivity,
                                       String title, String message, boolean cancel, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        // setCancelable runs twice, and the later call with the cancel argument decides. The false
        // set here has no lasting effect.
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mBuilder.setCancelable(cancel);

        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        // From here the title argument goes to the content view and the message argument labels
        // the only button.
        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        btnok.setVisibility(View.GONE);

        // Emptying the title view leaves just the content line and the red button visible as text.
        titledialog.setText("");
        textdialog.setText(title);

        btncance.setText(message);
        btncance.setBackground(mActivity.getResources().getDrawable(R.drawable.new_button_red_cancel_dialog));

        final AlertDialog shownDialog = mDialog;
        // The single visible button reports onClickOK. A back-key cancel, allowed when cancel is
        // true, reports nothing.
        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

    }


    /**
     * Invoke to show alert-dialog
     *
     * @param mActivity - activity
     * @param title     - not shown
     * @param message   - text of dialog
     * @param textBtn   - OK button text
     * @param cancel    - set cancelable
     * @param onOkClick - on-action of OK button
     */
    public static void showAlertDialog(Activity mActivity,
                                       String title, String message, String textBtn, boolean cancel, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        // As in the sibling overload, the setCancelable(cancel) call two lines later overrides
        // this false.
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mBuilder.setCancelable(cancel);

        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        btnok.setVisibility(View.GONE);

        titledialog.setText("");
        // Only the message argument is shown, in the content view. The title view is blanked.
        textdialog.setText(message);

        // textBtn labels the one visible button, which keeps the red background and reports
        // onClickOK.
        btncance.setText(textBtn);

        btncance.setBackground(mActivity.getResources().getDrawable(R.drawable.new_button_red_cancel_dialog));
        final AlertDialog shownDialog = mDialog;
        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

    }


    /**
     * Success card: a non-cancelable dialog with the ic_success icon, an empty title view, the
     * message as content and a single green button labelled from the text_accept resource. The
     * button reports onClickOK.
     */
    public static void showAlertDialogSuccess(Activity mActivity,
                                              String title, String message, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        // The icon is set after show(). The visible dialog updates because the ImageView is
        // already attached to its window.
        imgicondialog.setImageResource(R.drawable.ic_success);

        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        btnok.setVisibility(View.GONE);

        titledialog.setText("");
        textdialog.setText(message);

        btncance.setText(mActivity.getResources().getString(R.string.text_accept));
        // The green background marks this variant. Otherwise it matches the session-expiry card
        // below.
        btncance.setBackground(mActivity.getResources().getDrawable(R.drawable.new_button_green_dialog));
        final AlertDialog shownDialog = mDialog;
        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

    }

    /**
     * Session-expiry card: non-cancelable, with an empty title view, the message as content and a
     * red button labelled from text_accept. The button is the only way out, and it reports
     * onClickOK so the caller can react, for example by returning to a login screen.
     */
    public static void showAlertDialogSessionExpire(Activity mActivity,
                                                    String title, String message, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        btnok.setVisibility(View.GONE);

        titledialog.setText("");
        // Only the message reaches the screen. The title argument does not appear in this layout.
        textdialog.setText(message);

        btncance.setText(mActivity.getResources().getString(R.string.text_accept));
        btncance.setBackground(mActivity.getResources().getDrawable(R.drawable.new_button_red_cancel_dialog));
        final AlertDialog shownDialog = mDialog;
        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });
    }


    /**
     * Receives button presses from every dialog here. The method that fires depends on which
     * button was pressed, not on its label. Every single-button dialog reports onClickOK, except
     * showAlertDialogNoti, which reports onClickCancel. A back-key dismissal calls neither method.
     * Implementers must supply both methods even for one-button dialogs.
     */
    public interface AlertDialogCallback {
        /**
         * Called by btn_ok or btn_dialog_ok, or by the lone confirm button of a single-button
         * card, always after that dialog has been dismissed.
         */
        void onClickOK();

        /**
         * Called by btn_cancel on two-button cards, by btn_dialog_cancel in showCustomdialogTwoWay
         * and by the single button of showAlertDialogNoti.
         */
        void onClickCancel();
    }

    /**
     * Two-button warning card with title, message and the icon_warning image. It is
     * non-cancelable. btn_ok reports onClickOK and btn_cancel, drawn with orange text, reports
     * onClickCancel.
     */
    public static void showAlertDialogTwoWay(Activity mActivity,
                                             String title, String message, final AlertDialogCallback onOkClick) {

        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        titledialog.setText(title);
        textdialog.setText(message);

        // Uses setImageResource, while showAlertDialogNoti sets the same icon through
        // Resources.getDrawable. Both end with icon_warning shown.
        imgicondialog.setImageResource(R.drawable.icon_warning);
        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        final AlertDialog shownDialog = mDialog;
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });
    }

    /**
     * Event-layout card built from new_dialog_ev, showing the caller's drawable, title and
     * message. When hiden is true, btn_cancel is removed and btn_ok takes the orange background,
     * leaving one button that reports onClickOK. When hiden is false, both buttons remain.
     */
    public static void showAlertDialogEv(Activity mActivity, boolean hiden, String title, String message, Drawable draw, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog_ev, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        titledialog.setText(title);
        textdialog.setText(message);
        // A null drawable clears the icon, because ImageView.setImageDrawable(null) shows no
        // image.
        imgicondialog.setImageDrawable(draw);

        if (hiden) {
            btncance.setVisibility(View.GONE);
            btnok.setBackgroundResource(R.drawable.new_button_orange_ok_dialog);
        }

        // Runs in both branches. When hiden is true the colour lands on a button that is already
        // gone.
        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        final AlertDialog shownDialog = mDialog;
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });
    }

    /**
     * Same as the message overload, but the content view is never looked up. Whatever text
     * new_dialog_ev declares there stays on screen.
     */
    public static void showAlertDialogEv(Activity mActivity, boolean hiden, String title, Drawable draw, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog_ev, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);

        titledialog.setText(title);
        imgicondialog.setImageDrawable(draw);

        // GONE removes btn_cancel from the layout pass as well as hiding it, so btn_ok can take
        // the freed space if the layout allows.
        if (hiden) {
            btncance.setVisibility(View.GONE);
            btnok.setBackgroundResource(R.drawable.new_button_orange_ok_dialog);
        }

        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        final AlertDialog shownDialog = mDialog;
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });
    }

    /**
     * Event card whose message argument labels btn_ok and whose textBtn labels btn_cancel. No
     * content text is set. The labels are applied after the hiden branch, so with hiden true the
     * textBtn label goes to a button that is no longer displayed.
     */
    public static void showAlertDialogEv(Activity mActivity, boolean hiden, String title, String message, String textBtn, Drawable draw, final AlertDialogCallback onOkClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog_ev, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);

        titledialog.setText(title);
        imgicondialog.setImageDrawable(draw);

        if (hiden) {
            btncance.setVisibility(View.GONE);
            btnok.setBackgroundResource(R.drawable.new_button_orange_ok_dialog);
        }

        // btn_ok's label reports onClickOK and btn_cancel's label reports onClickCancel,
        // regardless of the words the caller passes.
        btnok.setText(message);
        btncance.setText(textBtn);

        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        final AlertDialog shownDialog = mDialog;
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });
    }

    /**
     * Two-button card like showAlertDialogTwoWay, but with the caller's drawable as icon. It is
     * non-cancelable, and both buttons keep the labels from new_dialog.
     */
    public static void showAlertDialogImage(Activity mActivity,
                                            String title, String message, Drawable draw, final AlertDialogCallback onOkClick) {

        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        titledialog.setText(title);
        textdialog.setText(message);

        // A null draw clears the icon, and any Drawable the caller passes is shown as it is.
        imgicondialog.setImageDrawable(draw);
        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        final AlertDialog shownDialog = mDialog;
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });
    }

    /**
     * Error card built entirely from locals, so no static field is written. It cannot replace
     * another dialog's reference, and no hide method can reach it. Only btn_ok is visible, on the
     * orange background, and it reports onClickOK.
     */
    public static void showAlertDialogError(Activity mActivity, String title, String message, final AlertDialogCallback onOkClick) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);

        builder.setView(alertView);
        builder.setCancelable(false);

        // This local hides the static mNotiDialog inside the method. The final modifier lets the
        // click listener below capture it.
        final AlertDialog mNotiDialog = builder.create();
        mNotiDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mNotiDialog != null) && (!mNotiDialog.isShowing()))
                mNotiDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        titledialog.setText(title);
        // Hiding btn_cancel leaves btn_ok as the one exit, the reverse of the single-button
        // generic cards, which hide btn_ok.
        btncance.setVisibility(View.GONE);
        textdialog.setText(message);

        btnok.setBackground(mActivity.getResources().getDrawable(R.drawable.new_button_orange_ok_dialog));
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNotiDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });
    }


    /**
     * Two-button prompt without a separate message. The title argument fills the content view, the
     * title view is blanked, and ok and cancel label btn_ok and btn_cancel. It is non-cancelable,
     * so the choice must be made through a button.
     */
    public static void showAlertDialogTwoWay(Activity mActivity,
                                             String title, String ok, String cancel, boolean yes, final AlertDialogCallback onOkClick) {

        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        titledialog.setText("");
        textdialog.setText(title);

        // Caller-supplied labels replace the layout defaults on both buttons. The events they
        // report stay fixed to OK for btn_ok and Cancel for btn_cancel.
        btnok.setText(ok);

        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));
        btncance.setText(cancel);

        final AlertDialog shownDialog = mDialog;
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });

    }

    /**
     * Full two-button card with title, message and both labels. ok labels btn_ok, which reports
     * onClickOK. cancel labels btn_cancel, which reports onClickCancel and has orange text.
     */
    public static void showAlertDialogTwoWay(Activity mActivity,
                                             String title, String message, String ok, String cancel, boolean yes, final AlertDialogCallback onOkClick) {

        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);
        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mActivity.isFinishing()) {
            if ((mDialog != null) && (!mDialog.isShowing()))
                mDialog.show();
        }

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        titledialog.setText(title);
        textdialog.setText(message);

        btnok.setText(ok);
        btncance.setText(cancel);
        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        final AlertDialog shownDialog = mDialog;
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });

    }


    /**
     * SweetAlert success popup that ends the activity. Pressing confirm finishes it at once, and a
     * Handler posts another finish 3000 ms later, so the activity closes about three seconds after
     * the call even if the user does nothing.
     */
    public static void showSweetAlertDialogtSuccess(final Activity mActivity, String title, String content) {
        new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(content)

                .setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                mActivity.finish();
                            }
                        }).show();
        // new Handler() binds to the calling thread's Looper, so this method needs a thread that
        // has one, such as the main thread. The posted Runnable keeps mActivity reachable until it
        // runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mActivity.finish();

            }
        }, 3000L);
    }

    /**
     * Here confirm only runs the callback and does not finish the activity. The activity still
     * closes when the timer below fires. The popup is not stored, so nothing in this class can
     * dismiss it early.
     */
    public static void showSweetAlertDialogtSuccess(final Activity mActivity, String title, String content, final AlertDialogCallback onOkClick) {
        new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (onOkClick != null)
                                    onOkClick.onClickOK();
                            }
                        })
                .show();
        // close the activity after 3 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires whether or not confirm was pressed, even if the callback has already moved
                // to another screen.
                mActivity.finish();
            }
        }, 3000L);
    }




    /**
     * Custom image card. It records the activity for hideAlertCustomDialog, shows the
     * non-cancelable customdialog layout with drawable resource img, and uses message as the label
     * of the single orange button and title as the body text. The button reports onClickOK. The
     * window background is not replaced here, so the platform's default dialog frame surrounds the
     * layout.
     */
    public static void showCustomdialog(Activity mActivity, int img, String title, String message, final AlertDialogCallback onOkClick) {
        activitychk = mActivity;

        mBuilder1 = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.customdialog, null);
        mBuilder1.setCancelable(false);
        mBuilder1.setView(alertView);
        mDialog1 = mBuilder1.create();

        if (!mActivity.isFinishing()) {
            if ((mDialog1 != null) && (!mDialog1.isShowing()))
                mDialog1.show();

        }

        ImageView imgView = (ImageView) alertView.findViewById(R.id.customImage);
        // img must be a drawable resource id, because setImageResource looks it up in the app
        // resources.
        imgView.setImageResource(img);
        Button ok = (Button) alertView.findViewById(R.id.btn_dialog_ok);
        ok.setText(message);
        ok.setBackground(activitychk.getResources().getDrawable(R.drawable.button_orange));

        // Fresh LinearLayout params replace the button's own, giving full width and content
        // height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // setMargins works in pixels, so the bottom gap is 8 px rather than 8 dp. On a screen with
        // density 2.0, that is 4 dp.
        lp.setMargins(0, 0, 0, 8);
        ok.setLayoutParams(lp);

        final AlertDialog shownDialog = mDialog1;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });
        // The title argument becomes the body text in textContent. No separate title view is
        // filled.
        TextView txt = (TextView) alertView.findViewById(R.id.textContent);
        txt.setText(title);


    }


    /**
     * Same flow as showCustomdialog, but img is a raw animation resource passed to
     * LottieAnimationView.setAnimation. The customImage view keeps whatever the layout gives it,
     * and the window again keeps its default background.
     */
    public static void showCustomdialogLottie(Activity mActivity, int img, String title, String message, final AlertDialogCallback onOkClick) {
        activitychk = mActivity;

        mBuilder1 = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.customdialog, null);
        mBuilder1.setCancelable(false);
        mBuilder1.setView(alertView);
        mDialog1 = mBuilder1.create();

        if (!mActivity.isFinishing()) {
            if ((mDialog1 != null) && (!mDialog1.isShowing()))
                mDialog1.show();
        }

        LottieAnimationView lotti = (LottieAnimationView) alertView.findViewById(R.id.anim_empty);
        // setAnimation(int) loads the animation from the raw resource with that id.
        lotti.setAnimation(img);
        Button ok = (Button) alertView.findViewById(R.id.btn_dialog_ok);
        ok.setText(message);
        ok.setBackground(activitychk.getResources().getDrawable(R.drawable.button_orange));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The bottom gap here is 16 px. On a screen with density 3.0, that is about 5.3 dp, double
        // the showCustomdialog margin in pixels.
        lp.setMargins(0, 0, 0, 16);
        ok.setLayoutParams(lp);

        final AlertDialog shownDialog = mDialog1;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        TextView txt = (TextView) alertView.findViewById(R.id.textContent);
        txt.setText(title);

    }

    /**
     * Two-button custom image card with a transparent window. It can be closed with the back key,
     * which calls neither callback method.
     */
    public static void showCustomdialogTwoWay(Activity mActivity, int img, String title, String cancel, String ok, final AlertDialogCallback onOkClick) {
        activitychk = mActivity;

        mBuilder1 = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.customdialog, null);
        mBuilder1.setCancelable(false);
        mBuilder1.setView(alertView);
        // This later call overrides the false set two lines above, so the card ends up cancelable.
        mBuilder1.setCancelable(true);
        mDialog1 = mBuilder1.create();
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        if (!mActivity.isFinishing()) {
            if ((mDialog1 != null) && (!mDialog1.isShowing()))
                mDialog1.show();
        }

        ImageView imgView = (ImageView) alertView.findViewById(R.id.customImage);
        imgView.setImageResource(img);

        Button btnok = (Button) alertView.findViewById(R.id.btn_dialog_ok);
        Button btncancel = (Button) alertView.findViewById(R.id.btn_dialog_cancel);

        // btn_dialog_cancel is made visible here. The single-button custom cards never touch it.
        btncancel.setVisibility(View.VISIBLE);
        // btn_dialog_ok shows the text passed as cancel and reports onClickOK. btn_dialog_cancel
        // shows the text passed as ok and reports onClickCancel. Callers must choose their label
        // order with this mapping in mind.
        btnok.setText(cancel);
        btncancel.setText(ok);
        btncancel.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        // Both listeners close this call's card. hideAlertCustomDialog can also close it through
        // mDialog1 as long as no newer custom card has replaced it.
        final AlertDialog shownDialog = mDialog1;
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickOK();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onOkClick != null)
                    onOkClick.onClickCancel();
            }
        });


        TextView txt = (TextView) alertView.findViewById(R.id.textContent);
        txt.setText(title);

    }


    /**
     * Two-button card where the title argument fills the content view, message labels btn_ok and
     * cancel labels btn_cancel. The title view keeps its text from the layout. It is
     * non-cancelable, and btn_ok reports onClickOK while btn_cancel reports onClickCancel.
     */
    public static void showAlertDialogWithCancel(Activity mActivity,
                                                 String title, String message, String cancel, boolean yes, final AlertDialogCallback onCancelClick) {
        mBuilder = new AlertDialog.Builder(mActivity);
        View alertView = mActivity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(alertView);

        mDialog = mBuilder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The show step is skipped while the activity is finishing.
        if (!mActivity.isFinishing())
            mDialog.show();

        ImageView imgicondialog = alertView.findViewById(R.id.icon_dialog);
        TextView btnok = alertView.findViewById(R.id.btn_ok);
        TextView btncance = alertView.findViewById(R.id.btn_cancel);
        TextView titledialog = alertView.findViewById(R.id.title);
        TextView textdialog = alertView.findViewById(R.id.content);

        textdialog.setText(title);
        // Here message is a button label, not body text, so body text comes from the title
        // argument.
        btnok.setText(message);

        btncance.setText(cancel);
        btncance.setTextColor(mActivity.getResources().getColor(R.color.orange2));

        final AlertDialog shownDialog = mDialog;
        // The listeners mirror the other WithCancel overload: each one dismisses the captured
        // card, then calls the callback if it is not null.
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onCancelClick != null)
                    onCancelClick.onClickOK();
            }
        });

        btncance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (onCancelClick != null)
                    onCancelClick.onClickCancel();
            }
        });

    }

}
