/*
 * Shows the details of one wallet transaction, passed in as a parcelable TransactionModel, and
 * lets the user save or share the detail slip as a PNG image. The model is read from the fragment
 * arguments in onCreate, the views are bound in onContentViewCreated, and onActivityCreated fills
 * them in, applying campaign overrides and picking labels from the history_type string array. The
 * save and share buttons go through the permissions dispatcher, which calls saveImage or
 * saveImageWithCallback once write permission for external storage is held. Both methods draw
 * viewCapture into a bitmap, flatten it onto white, write it under the public Pictures directory
 * and ask the media scanner to index it.
 */
package com.calmeria.boonterm.wallet.wallet.history.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionModel;
import com.calmeria.boonterm.wallet.setting.howToAddMoney.HowToAddMoneyDialogFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.history.bean.HistoryModel;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class HistoryDetailFragmentViewController extends BaseFragment {
    @BindView(R.id.textview_slip_type)
    TextView textviewSlipType;
    @BindView(R.id.textview_slip_sub_type)
    TextView textviewSlipSubType;
    @BindView(R.id.textview_date_time)
    TextView textviewDateTime;
    @BindView(R.id.textview_note)
    TextView textviewNote;
    @BindView(R.id.container_note)
    RelativeLayout viewNote;
    @BindView(R.id.textview_order_id)
    TextView textviewOrderId;
    @BindView(R.id.textview_amount)
    TextView textviewAmount;
    @BindView(R.id.textview_fee)
    TextView textviewFee;

    @BindView(R.id.textview_sum_amount)
    TextView textviewSumAmount;

    @BindView(R.id.btn_save)
    RelativeLayout btnSave;

    @BindView(R.id.btn_share)
    RelativeLayout btnShare;



    @BindView(R.id.btn_how_to)
    RelativeLayout btnHowTo;

    @BindView(R.id.textview_campaign_discount)
    TextView textviewCampaignDiscount;

    @BindView(R.id.textview_campaign_cashback)
    TextView textviewCampaignCashback;

    @BindView(R.id.container_button)
    RelativeLayout containerButton;

    @BindView(R.id.view_capture)
    RelativeLayout viewCapture;

    @BindView(R.id.image_bottom_logo)
    AdjustableImageView imageBottomLogo;

    @BindView(R.id.image_mpay_logo)
    AdjustableImageView imageMPayLogo;

    /**
     * Set in onCreate and read in onActivityCreated without null checks, so the fragment has to be
     * created through newInstance with a model.
     */
    private TransactionModel data;

    /**
     * Labels from the history_type array, indexed by the slip type worked out in
     * onActivityCreated; it stays null until then.
     */
    private List<String> listType;

    private String result;

    /**
     * Service codes that show the extra logo. containsCaseInsensitive does a case-insensitive
     * substring test, so a code only has to contain one of these entries, not equal it.
     */
    private String[] specificServiceName = {
            "BILL-DINERS-CLUB",
            "BILL-AEON",
            "BILL-KIATNAKIN",
            "BILL-KTC",
            "BILL-SCB-CREDIT-CARD",
            "BILL-HOMEPRO",
            "BILL-DREAM-LOAN",
            "BILL-CITIBANK-CREDIT-CARD",
            "BILL-KBANK-CREDIT-CARD",
            "BILL-CITI-READY-CREDIT",
            "BILL-CITI-ADVANCE",
            "BILL-FIRST-CHOICE",
            "BILL-CENTRAL-CREDIT-CARD",
            "BILL-POWERBUY",
            "BILL-KRUNGSRI-GE-CARD",
            "BILL-TISCO",
            "BILL-QUICKCASH",
            "BILL-TESCO-PERSONAL-LOAN",
            "BILL-UOB",
            "BILL-TESCO-CREDIT-CARD",
            "BILL-GH-BANK"
    };


    /**
     * Stores the model under the "data" key that onCreate reads back, and the arguments bundle
     * lets the framework recreate the fragment with the same transaction.
     */
    public static HistoryDetailFragmentViewController newInstance(TransactionModel data) {
        HistoryDetailFragmentViewController fragment = new HistoryDetailFragmentViewController();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments().getParcelable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty parts of this screen do not reach
        // the views behind it.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_history_detail, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers, so onActivityCreated and the click
        // handlers need this to have run first.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initUI();

        // The array order must match the HistoryType values and the transfer indexes 0 and 1 used
        // for the slip type below.
        listType = new ArrayList<String>(Arrays.asList(getContext().getResources().getStringArray(R.array.history_type)));

        textviewOrderId.setText(data.getTransactionRefId());
        // Empty strings fall back to "0.00". A campaign below may still replace both the amount
        // and the fee.
        textviewAmount.setText(TextUtils.isEmpty(data.getTransactionAmountStr()) ? "0.00" : data.getTransactionAmountStr());
        textviewFee.setText(TextUtils.isEmpty(data.getTransactionFeeStr()) ? "0.00" : data.getTransactionFeeStr());
        // Removes every minus sign so the total shows unsigned, e.g. "-150.00" becomes "150.00".
        // getAmountStr must be non-null here and in the slip type below.
        textviewSumAmount.setText(String.format("%s", data.getAmountStr().replace("-", "")));

        textviewDateTime.setText(DateHelper.showDateTimeWithLocal(DateHelper.getDateTime(data.getTransactionStartDate()), "TH"));
        // Builds up to three lines: the service name, then the mobile number, then the transfer-to
        // member, or the transfer-from member when no transfer-to member is set. A missing part
        // adds nothing, not even its line break, e.g. with only a from-member "A" the text is
        // "\nA".
        textviewSlipSubType.setText(String.format("%s%s%s"
                , TextUtils.isEmpty(data.getServiceName()) ? "" : data.getServiceName()
                , TextUtils.isEmpty(data.getMobileNo()) ? "" : "\n" + data.getMobileNo()
                , TextUtils.isEmpty(data.getTransferToMember()) ? (TextUtils.isEmpty(data.getTransferFromMember()) ? "" : "\n" + data.getTransferFromMember()) : "\n" + data.getTransferToMember()));



        // Transfers are split by sign: an amount containing "-" picks index 0 and any other amount
        // picks index 1. Every other type uses its HistoryType value as the index, e.g. type
        // "transfer" with "-20.00" gives listType.get(0).
        textviewSlipType.setText(listType.get(getType(data.getType()) == HistoryModel.HistoryType.TRANSFER ? (data.getAmountStr().contains("-") ? 0 : 1) : getType(data.getType()).getValue()));


        if (!TextUtils.isEmpty(data.getNote())) {
            viewNote.setVisibility(View.VISIBLE);
            textviewNote.setText(data.getNote());
        } else {
            viewNote.setVisibility(View.GONE);
        }

        // Campaign details apply only when a campaign with at least one entry exists; otherwise
        // both campaign lines are hidden.
        if(data.getCampaign() != null && data.getCampaign().getCampaignList() != null && data.getCampaign().getCampaignList().size() != 0 ) {

            // When the price before discount is 0.0, the transaction amount set above stays in
            // place.
            if(data.getCampaign().getPriceBeforeDiscount() != 0.0) {
                textviewAmount.setText(Utils.getNumber(data.getCampaign().getPriceBeforeDiscount()));
            }

            // Unlike the amount, the fee is always replaced when a campaign applies, and falls
            // back to "0.00" when there is no pre-campaign fee string.
            textviewFee.setText(!TextUtils.isEmpty(data.getCampaign().getFeeBeforeStr()) ? data.getCampaign().getFeeBeforeStr() : "0.00");

            // Each campaign line is shown only when Utils returns non-empty text for it, so a
            // campaign may show either line, both or neither.
            String discountText = Utils.campaignDiscountText(data.getCampaign().getCampaignList());
            if(!TextUtils.isEmpty(discountText)) {
                textviewCampaignDiscount.setText(discountText);
                textviewCampaignDiscount.setVisibility(View.VISIBLE);
            } else {
                textviewCampaignDiscount.setVisibility(View.GONE);
            }

            String cashbackText = Utils.campaignCashback(data.getCampaign().getCampaignList());
            if(!TextUtils.isEmpty(cashbackText)) {
                textviewCampaignCashback.setText(cashbackText);
                textviewCampaignCashback.setVisibility(View.VISIBLE);
            } else {
                textviewCampaignCashback.setVisibility(View.GONE);
            }

        } else {
            textviewCampaignDiscount.setVisibility(View.GONE);
            textviewCampaignCashback.setVisibility(View.GONE);
        }


        // Case is ignored, e.g. "bill-ktc" matches the entry "BILL-KTC". An empty or null code
        // skips the lookup and hides the logo.
        if(!TextUtils.isEmpty(data.getServiceCode()) && containsCaseInsensitive(data.getServiceCode(), specificServiceName)) {
            imageMPayLogo.setVisibility(View.VISIBLE);
        }else {
            imageMPayLogo.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true at the first entry whose lower-cased form is a substring of the lower-cased
     * input; an empty array gives false. strToCompare must be non-null, which the caller checks
     * first.
     */
    private boolean containsCaseInsensitive(String strToCompare, String[] listOfStrings) {
        for (String each : listOfStrings) {
            if (strToCompare.toLowerCase().contains(each.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private void initUI() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_save)
    public void onClickSaveImage() {
        HistoryDetailFragmentViewControllerPermissionsDispatcher.saveImageWithCheck(this);

    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {

        // saveImageWithCallback shows the loading dialog once storage may be written; onSuccess
        // hides it after the chooser has been started.

        HistoryDetailFragmentViewControllerPermissionsDispatcher.saveImageWithCallbackWithCheck(this, new SaveImageCallback() {
            @Override
            public void onSuccess(File file) {

                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_STREAM, uri);
                i.setType("image/*");
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getActivity().startActivity(Intent.createChooser(i, "Share image File"));


                DialogHelper.hideLoadingDialog();
            }

        });



    }

    /**
     * Hides the action buttons so they are left out of the capture, and shows them again on both
     * the failure path and the success path.
     */
    public void saveImage() {

        containerButton.setVisibility(View.GONE);
        imageBottomLogo.setVisibility(View.INVISIBLE);

        viewCapture.setDrawingCacheEnabled(true);

        // fullView is false, so the bitmap takes the view's current laid-out size; a zero width or
        // height makes Bitmap.createBitmap throw.
        Bitmap bitmap = getBitmapFromView(viewCapture, false);

        // Names the file to the second, so two saves in the same second write to the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
        FileOutputStream outputStream = null;

        // mkdirs also creates missing parents. Its result is not checked, so a failure shows up as
        // the FileNotFoundException below.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/", timeStamp + ".png");


        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            containerButton.setVisibility(View.VISIBLE);
            imageBottomLogo.setVisibility(View.INVISIBLE);
            return;
        }

        if (outputStream != null) {
            // Drawing onto white turns transparent areas white. PNG is lossless, so the quality
            // value 80 has no effect on the output.
            addBackgroundColor(bitmap, Color.WHITE).compress(Bitmap.CompressFormat.PNG, 80, outputStream);
            try {
                outputStream.close();
            } catch (IOException e) {

            }
        }

        // The scan broadcast makes the new file visible to gallery apps.
        addPicToGallery(getContext(), file.getPath());

        containerButton.setVisibility(View.VISIBLE);
        imageBottomLogo.setVisibility(View.INVISIBLE);

        Toast.makeText(getContext(), getContext().getResources().getString(R.string.text_alert_save_image_success), Toast.LENGTH_SHORT).show();

    }

    /**
     * Does the same capture and write as saveImage, but inside the loading dialog, and ends with
     * listener.onSuccess instead of a toast; on success the listener has to hide the dialog.
     */
    public void saveImageWithCallback(SaveImageCallback listener) {

        DialogHelper.showLoadingDialog(getActivity());
        containerButton.setVisibility(View.GONE);
        // Here the bottom logo is made visible before the capture, so the shared image includes
        // it; it is hidden again afterwards.
        imageBottomLogo.setVisibility(View.VISIBLE);

        viewCapture.setDrawingCacheEnabled(true);

        Bitmap bitmap = getBitmapFromView(viewCapture, false);

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
        FileOutputStream outputStream = null;

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/", timeStamp + ".png");


        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            containerButton.setVisibility(View.VISIBLE);
            imageBottomLogo.setVisibility(View.INVISIBLE);
            // On failure the dialog is hidden here and the listener is never called.
            DialogHelper.hideLoadingDialog();
            return;
        }

        if (outputStream != null) {
            addBackgroundColor(bitmap, Color.WHITE).compress(Bitmap.CompressFormat.PNG, 80, outputStream);
            try {
                outputStream.close();
            } catch (IOException e) {
            }
        }

        addPicToGallery(getContext(), file.getPath());

        containerButton.setVisibility(View.VISIBLE);
        imageBottomLogo.setVisibility(View.INVISIBLE);

        listener.onSuccess(file);

    }

    /**
     * Static, so it needs only a Context. ACTION_MEDIA_SCANNER_SCAN_FILE asks the system scanner
     * to index the single file at photoPath.
     */
    public static void addPicToGallery(Context context, String photoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    private void shareImage() {

    }

    public interface SaveImageCallback {
        void onSuccess(File file);
    }

    /**
     * The dispatcher calls this for either save flow when the system says a rationale should be
     * shown. Allow makes the request ask for the permission, and Deny cancels it.
     */
    void showRationaleForSaveImage(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Request write storage.")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs this forwarding to map the request code back to the waiting save
        // action.
        HistoryDetailFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * With fullView true, the view is measured without limits and laid out at that size before
     * drawing, which captures content beyond its on-screen bounds; with false, it is drawn at its
     * current size.
     */
    public static Bitmap getBitmapFromView(View v, boolean fullView) {
        if (fullView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        Bitmap returnedBitmap = Bitmap.createBitmap(fullView ? v.getMeasuredWidth() : v.getWidth(), fullView ? v.getMeasuredHeight() : v.getHeight(), Bitmap.Config.ARGB_8888);

        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);

        // Layout the view before capture image.
        if (fullView) {
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }

        // Draw view to canvas
        v.draw(canvas);

        return returnedBitmap;
    }

    /**
     * Returns a new bitmap with the source's size and config, first filled with color and then
     * drawn over with the source at the origin, so transparent source pixels show the color.
     */
    public static Bitmap addBackgroundColor(Bitmap source, int color) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(source, 0f, 0f, null);
        return result;
    }

    @OnClick(R.id.btn_how_to)
    public void onClickHowto() {

        HowToAddMoneyDialogFragmentViewController fragment = HowToAddMoneyDialogFragmentViewController.newInstance();
        fragment.show(getChildFragmentManager(), "howto");
    }

    /**
     * Matching is exact and case-sensitive, so "Topup" falls through to UNKNOWN. A null type makes
     * the String switch throw NullPointerException.
     */
    private HistoryModel.HistoryType getType(String type) {
        switch (type) {
            case "topup":
                return HistoryModel.HistoryType.DEPOSIT;
            case "withdraw":
                return HistoryModel.HistoryType.WITHDRAW;
            case "buyitem":
                return HistoryModel.HistoryType.TOPUP;
            case "billpay":
                return HistoryModel.HistoryType.BILL;
            case "transfer":
                return HistoryModel.HistoryType.TRANSFER;
            case "vending":
                return HistoryModel.HistoryType.VENDING;
            case "refund":
                return HistoryModel.HistoryType.REFUND;
            case "cashback":
                return HistoryModel.HistoryType.CASHBACK;
            default:
                return HistoryModel.HistoryType.UNKNOWN;
        }
    }
}
