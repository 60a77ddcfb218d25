/*
 * Shows the details of one wallet transaction as a receipt, and lets the user save or share that
 * receipt as an image and mark its service as a favourite. The transaction arrives as a Parcelable
 * argument from newInstance, is read in onCreate and is rendered into the ButterKnife-bound views
 * in onActivityCreated, after onContentViewCreated has bound them. Saving and sharing go through
 * the permission dispatcher, which calls saveImage or saveImageWithCallback. Both capture
 * viewCapture into a bitmap, write it as a PNG under the public Pictures directory and announce it
 * to the media scanner. Favourites are read and written through FavoriteRealmUtill, keyed by the
 * transaction's service name.
 */
package com.calmeria.boonterm.wallet.main_new.history.fragment;

import android.animation.Animator;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteRealm;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteRealmUtill;
import com.calmeria.boonterm.wallet.main_new.history.bean.HistoryModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionModel;
import com.calmeria.boonterm.wallet.setting.howToAddMoney.HowToAddMoneyDialogFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import io.realm.RealmList;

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

    @BindView(R.id.ic_status)
    AdjustableImageView icStatus;
    @BindView(R.id.ic_favorite)
    AdjustableImageView icFavorite;
    @BindView(R.id.textview_status)
    TextView textviewStatus;
    @BindView(R.id.view_slip_sub_type)
    TextView viewSlipSubType;
    @BindView(R.id.view_ref_logo)
    LinearLayout viewRefLogo;
    @BindView(R.id.textview_ref1)
    TextView textRef1;
    @BindView(R.id.textview_ref2)
    TextView textRef2;
    @BindView(R.id.view_ref_logo2)
    LinearLayout viewRefLogo2;
    @BindView(R.id.view_ref_logo3)
    LinearLayout viewRefLogo3;
    @BindView(R.id.textview_ref3)
    TextView textRef3;
    @BindView(R.id.view_ref_3)
    LinearLayout viewRef3;
    @BindView(R.id.text_ref1)
    TextView textRefMain1;
    @BindView(R.id.text_ref2)
    TextView textRefMain2;
    @BindView(R.id.image_mpay_logo)
    AdjustableImageView imageMPayLogo;
    @BindView(R.id.textview_order_id)
    TextView textviewOrderId;
    @BindView(R.id.textview_amount)
    TextView textviewAmount;
    @BindView(R.id.textview_fee)
    TextView textviewFee;
    @BindView(R.id.textview_sum_amount)
    TextView textviewSumAmount;
    @BindView(R.id.textview_date_time)
    TextView textviewDateTime;
    @BindView(R.id.textview_slip_sub_type)
    TextView textviewSlipSubType;
    @BindView(R.id.textview_slip_type)
    TextView textviewSlipType;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.textview_slip_name)
    TextView textviewSlipName;
    @BindView(R.id.textview_note)
    TextView textviewNote;
    @BindView(R.id.container_note)
    LinearLayout viewNote;
    @BindView(R.id.image_bottom_logo)
    AdjustableImageView imageBottomLogo;
    @BindView(R.id.view_capture)
    RelativeLayout viewCapture;
    @BindView(R.id.btn_save)
    LinearLayout btnSave;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    @BindView(R.id.btn_favorite)
    LinearLayout btnFavorite;
    @BindView(R.id.container_button)
    LinearLayout containerButton;
    @BindView(R.id.view_logo)
    ImageView textLogo;
    @BindView(R.id.view_campaign_discount)
    LinearLayout viewCampaignDiscount;
    @BindView(R.id.textview_campaign_discount)
    TextView textviewCampaignDiscount;
    @BindView(R.id.anim_favorite)
    LottieAnimationView animFavorite;
    @BindView(R.id.view_campaign_cashback)
    LinearLayout viewCampaignCashback;
    @BindView(R.id.textview_campaign_cashback)
    TextView textviewCampaignCashback;

    /**
     * Transaction being shown; set once in onCreate from the "data" argument and read by every
     * rendering and favourite step afterwards.
     */
    private TransactionModel data;
    /**
     * Slip type labels loaded from the history_type string array; indexed either by a 0/1 transfer
     * direction or by a HistoryType value.
     */
    private List<String> listType;
    private String result;
    /**
     * Service codes whose receipts take their Ref1/Ref2 labels and biller logo from the
     * transaction's dynamic display entries. Matching is by case-insensitive substring, so a code
     * that only contains one of these entries also matches.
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
     * Only supported way to create this fragment, because onCreate reads the "data" argument from
     * getArguments() and would fail if no arguments were set.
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
        // A clickable root consumes touch events, so taps on this screen do not fall through to
        // views stacked beneath the fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_wallet_history_detail, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onContentViewCreated has bound the views, so every field used below is
        // already populated.
        super.onActivityCreated(savedInstanceState);

        initUI();

        // Loaded here, before the slip type lookup further down that indexes into it.
        listType = new ArrayList<String>(Arrays.asList(getContext().getResources().getStringArray(R.array.history_type)));

        // Only "successful" and "failed" change the icon and status text; any other status leaves
        // the layout's defaults in place.
        if (data.getStatus().equals("successful")) {
            icStatus.setImageResource(R.drawable.ic_success);
            textviewStatus.setText("คุณได้ทำรายการสำเร็จ");
            textviewStatus.setTextColor(0xFF218E29);
        } else if (data.getStatus().equals("failed")) {
            icStatus.setImageResource(R.drawable.ic_cancel);
            textviewStatus.setText("รายการไม่สำเร็จ");
            textviewStatus.setTextColor(0xFFFF1900);
        }

        // The favourite button is shown only for "billpay" and "buyitem" transactions whose
        // service code does not start with "DONATE".
        if ((data.getType().equals("billpay") || data.getType().equals("buyitem")) && !data.getServiceCode().startsWith("DONATE")) {
            btnFavorite.setVisibility(View.VISIBLE);
        } else {
            btnFavorite.setVisibility(View.GONE);
        }

        textviewOrderId.setText(data.getTransactionRefId());
        // Empty amount or fee strings fall back to "0.00" so the row never shows blank.
        textviewAmount.setText(TextUtils.isEmpty(data.getTransactionAmountStr()) ? "0.00" : data.getTransactionAmountStr());
        textviewFee.setText(TextUtils.isEmpty(data.getTransactionFeeStr()) ? "0.00" : data.getTransactionFeeStr());
        // Strips the sign so a debit such as "-150.00" is shown as "150.00".
        textviewSumAmount.setText(data.getAmountStr().replace("-", ""));
        textviewDateTime.setText(DateHelper.showDateTimeWithLocal(DateHelper.getDateTime(data.getTransactionStartDate()), "TH"));
        viewSlipSubType.setText(String.format("%s", TextUtils.isEmpty(data.getServiceName()) ? "" : data.getServiceName()));
        textviewSlipSubType.setText(!TextUtils.isEmpty(data.getMobileNo()) ? "" + data.getMobileNo() : "");

        // Prefers the recipient name over the sender name; if both are null the name row keeps its
        // layout visibility.
        if (data.getTransferToMember() != null) {
            linearName.setVisibility(View.VISIBLE);
            textviewSlipName.setText(data.getTransferToMember());
        } else if (data.getTransferFromMember() != null) {
            linearName.setVisibility(View.VISIBLE);
            textviewSlipName.setText(data.getTransferFromMember());
        }

        // For transfers the label index comes from the amount's sign: "-50.00" picks index 0 and
        // "50.00" picks index 1. Other types use the HistoryType value, so "billpay" maps to BILL
        // and then to listType.get(BILL.getValue()).
        textviewSlipType.setText(listType.get(getType(data.getType()) == HistoryModel.HistoryType.TRANSFER ? data.getAmountStr().contains("-") ? 0 : 1 : getType(data.getType()).getValue()));

        if (!TextUtils.isEmpty(data.getNote())) {
            viewNote.setVisibility(View.VISIBLE);
            textviewNote.setText(data.getNote());
        } else {
            viewNote.setVisibility(View.GONE);
        }

        // Campaign figures apply only when the campaign list is present and non-empty; otherwise
        // both campaign rows are hidden.
        if (data.getCampaign() != null && data.getCampaign().getCampaignList() != null && data.getCampaign().getCampaignList().size() != 0) {

            // Replaces the amount with the pre-discount price so the receipt shows the original
            // price next to the discount row. A zero price keeps the amount set above.
            if (data.getCampaign().getPriceBeforeDiscount() != 0) {
                textviewAmount.setText(Utils.getNumber(data.getCampaign().getPriceBeforeDiscount()));
            }

            // The fee is likewise shown before discount, defaulting to "0.00" when that string is
            // empty.
            textviewFee.setText(TextUtils.isEmpty(data.getCampaign().getFeeBeforeStr()) ? "0.00" : data.getCampaign().getFeeBeforeStr());

            String discountStr = Utils.campaignDiscountText(data.getCampaign().getCampaignList());
            String cashbackStr = Utils.campaignCashback(data.getCampaign().getCampaignList());

            //Add Discount
            if (!TextUtils.isEmpty(discountStr)) {
                textviewCampaignDiscount.setText(discountStr);
                viewCampaignDiscount.setVisibility(View.VISIBLE);
            } else {
                viewCampaignDiscount.setVisibility(View.GONE);
            }

            //Add Cashback
            if (!TextUtils.isEmpty(cashbackStr)) {
                textviewCampaignCashback.setText(cashbackStr);
                viewCampaignCashback.setVisibility(View.VISIBLE);
            } else {
                viewCampaignCashback.setVisibility(View.GONE);
            }

        } else {

            viewCampaignDiscount.setVisibility(View.GONE);
            viewCampaignCashback.setVisibility(View.GONE);
        }

        // Each reference row is revealed only for a non-null, non-empty value; otherwise the row
        // keeps its layout visibility.
        if (data.getBillReference1() != null && !data.getBillReference1().isEmpty()) {
            textRef1.setText(data.getBillReference1());
            viewRefLogo.setVisibility(View.VISIBLE);
        }

        if (data.getBillReference2() != null && !data.getBillReference2().isEmpty()) {
            viewRefLogo2.setVisibility(View.VISIBLE);
            textRef2.setText(data.getBillReference2());
        }

        if (data.getBillReference3() != null && !data.getBillReference3().isEmpty()) {
            viewRef3.setVisibility(View.VISIBLE);
            textRef3.setText(data.getBillReference3());
        }

        //Check Biller Logo
        if (!TextUtils.isEmpty(data.getServiceCode()) && containsCaseInsensitive(data.getServiceCode(), specificServiceName)) {
            // Starts the logo hidden and shows it only if a "BillerLogo" entry is found among the
            // dynamic entries.
            imageMPayLogo.setVisibility(View.GONE);
            // Keys are compared case-insensitively. If several entries share a key, the last one
            // wins, because each one overwrites the same views.
            for (int i = 0; i < data.getDisplayDinamic().size(); i++) {
                if (data.getDisplayDinamic().get(i).getKey().equalsIgnoreCase("Ref1")) {
                    textRefMain1.setText(data.getDisplayDinamic().get(i).getLabel());
                    textRef1.setText(data.getDisplayDinamic().get(i).getValue());
                    viewRefLogo.setVisibility(View.VISIBLE);
                }

                if (data.getDisplayDinamic().get(i).getKey().equalsIgnoreCase("Ref2")) {
                    textRefMain2.setText(data.getDisplayDinamic().get(i).getLabel());
                    textRef2.setText(data.getDisplayDinamic().get(i).getValue());
                    viewRefLogo2.setVisibility(View.VISIBLE);
                }

                if (data.getDisplayDinamic().get(i).getKey().equalsIgnoreCase("BillerLogo")) {
                    imageMPayLogo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            imageMPayLogo.setVisibility(View.GONE);
        }
        // Toggles the favourite. An existing entry for this service name is removed and the
        // outline star shown. Otherwise a new entry holding the name and service image URL is
        // stored, the star animation plays and the filled star is shown.
        btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FavoriteRealmUtill.getByName(data.getServiceName()) != null) {
                    icFavorite.setImageResource(R.drawable.ic_star);
                    FavoriteRealmUtill.clearByName(data.getServiceName());
                } else {
                    // setFavorites takes a RealmList, so the single new entry is wrapped in a
                    // one-element list.
                    RealmList<FavoriteRealm> instance = new RealmList();
                    FavoriteRealm favoriteRealm = new FavoriteRealm();
                    favoriteRealm.setName(data.getServiceName());
                    favoriteRealm.setImagePath(data.getServiceUrl());
                    instance.add(favoriteRealm);

                    FavoriteRealmUtill.setFavorites(instance);

                    animFavorite.setVisibility(View.VISIBLE);
                    animFavorite.playAnimation();
                    icFavorite.setImageResource(R.drawable.ic_star_fill);
                }
            }
        });
        // Hides the animation view when playback ends, so the overlay appears only for the
        // duration of one favourite tap.
        animFavorite.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animFavorite.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Sets the starting star from stored favourites, so the icon matches the saved state
        // before any tap.
        if (FavoriteRealmUtill.getByName(data.getServiceName()) != null) {
            icFavorite.setImageResource(R.drawable.ic_star_fill);
        } else {
            icFavorite.setImageResource(R.drawable.ic_star);
        }
    }

    /**
     * Returns true when any list entry, lower-cased, appears inside the lower-cased search word,
     * not only on an exact match. An empty list returns false.
     */
    private boolean containsCaseInsensitive(String searchWord, String[] wordList) {
        for (String s : wordList) {
            if (searchWord.toLowerCase().contains(s.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private void initUI() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btn_save)
    public void onClickSaveImage() {
        // The dispatcher checks write-storage permission and runs saveImage only when it is held
        // or has been granted.
        HistoryDetailFragmentViewControllerPermissionsDispatcher.saveImageWithCheck(this);
    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {
        // Saves through the same permission check, then shares the saved file from the callback.
        HistoryDetailFragmentViewControllerPermissionsDispatcher.saveImageWithCallbackWithCheck(this, new SaveImageCallback() {
            @Override
            public void onSuccess(File imgFile) {
                File imageFile = new File(imgFile.getAbsolutePath());
                // getUriForFile needs an authority that matches a FileProvider configured for this
                // app; it throws IllegalArgumentException when none matches.
                Uri uri = FileProvider.getUriForFile(
                        getContext(),
                        getActivity().getApplicationContext().getPackageName() + ".my.package.name.provider", imageFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                // Lets the app the user chooses read the content URI without holding storage
                // permission itself.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getActivity().startActivity(Intent.createChooser(shareIntent, "Share image File"));
            }
        });
    }

    private void shareImage() {

    }

    public void saveImage() {
        FileOutputStream outStream = null;

        // Hides the button row and bottom logo before the capture so they do not appear in the
        // saved image.
        containerButton.setVisibility(View.GONE);
        imageBottomLogo.setVisibility(View.INVISIBLE);

        // getBitmapFromView is called with useByLayout false, so it uses the view's current
        // on-screen size. The view must already be laid out: a zero width or height makes
        // Bitmap.createBitmap throw.
        viewCapture.setDrawingCacheEnabled(true);
        Bitmap b = getBitmapFromView(viewCapture, false);

        // The file name is built from year, month, day, hour, minute and second, so two saves
        // within the same second produce the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());

        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/");
        if (!path.exists()) {
            // Creates the beWallet folder under public Pictures on first use.
            path.mkdirs();
        }
        File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/", timeStamp + ".png");

        try {
            outStream = new FileOutputStream(imgFile);
        } catch (FileNotFoundException e) {
            containerButton.setVisibility(View.VISIBLE);
            imageBottomLogo.setVisibility(View.INVISIBLE);
            return;
        }
        if (outStream != null) {
            // The capture can contain transparent pixels, and PNG keeps alpha, so they are
            // flattened onto white before compressing.
            b = addBackgroundColor(b, Color.WHITE);
            b.compress(Bitmap.CompressFormat.PNG, 80, outStream);
            try {
                outStream.close();
            } catch (IOException e) {
            }
        }
        // Broadcasts a media scan so the new PNG shows up in gallery apps.
        addPicToGallery(getContext(), imgFile.getPath());

        // Restores the button row that was hidden for the capture.
        containerButton.setVisibility(View.VISIBLE);
        imageBottomLogo.setVisibility(View.INVISIBLE);

        // The success toast is the only feedback; it is shown after the file is written and
        // scanned.
        Toast toast = Toast.makeText(getContext(), getContext().getResources().getString(R.string.text_alert_save_image_success), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same capture and write steps as saveImage, but shows no toast and hands the file to the
     * callback. The bottom logo is made visible during the capture, so it is included in the
     * shared image.
     */
    public void saveImageWithCallback(SaveImageCallback callback) {
        FileOutputStream outStream = null;

        containerButton.setVisibility(View.GONE);
        imageBottomLogo.setVisibility(View.VISIBLE);

        viewCapture.setDrawingCacheEnabled(true);
        Bitmap b = getBitmapFromView(viewCapture, false);

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());

        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/");
        if (!path.exists()) {
            path.mkdirs();
        }
        File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/", timeStamp + ".png");

        try {
            outStream = new FileOutputStream(imgFile);
        } catch (FileNotFoundException e) {
            containerButton.setVisibility(View.VISIBLE);
            imageBottomLogo.setVisibility(View.INVISIBLE);
            // On this failure path the callback is never invoked, so nothing is shared.
            return;
        }
        if (outStream != null) {
            b = addBackgroundColor(b, Color.WHITE);
            b.compress(Bitmap.CompressFormat.PNG, 80, outStream);
            try {
                outStream.close();
            } catch (IOException e) {
            }
        }
        addPicToGallery(getContext(), imgFile.getPath());

        containerButton.setVisibility(View.VISIBLE);
        imageBottomLogo.setVisibility(View.INVISIBLE);

        // Reached after the write and the media scan, so the callback receives a file that exists
        // on disk.
        callback.onSuccess(imgFile);
    }

    /**
     * Receives the saved PNG; onClickShare uses it to build the share intent.
     */
    public interface SaveImageCallback {
        void onSuccess(File imgFile);
    }

    /**
     * Requests a media scan of one file through its file URI.
     */
    public static void addPicToGallery(Context context, String photoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Explains the storage request before the system prompt. Allow continues the pending request
     * and Deny cancels it.
     */
    void showRationaleForSaveImage(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Request write storage.")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    /**
     * Forwards the grant results so the dispatcher can finish the pending save once the user
     * answers the system prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Delegate the permission handling to the dispatcher
        HistoryDetailFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * With useByLayout true, the view is measured unconstrained and laid out at its measured size
     * before drawing, which suits views that are not on screen. With false, it draws at the
     * current width and height.
     */
    public static Bitmap getBitmapFromView(View v, boolean useByLayout) {
        if (useByLayout) {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        Bitmap b = Bitmap.createBitmap(useByLayout ? v.getMeasuredWidth() : v.getWidth(), useByLayout ? v.getMeasuredHeight() : v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        if (useByLayout) {
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        v.draw(c);
        return b;
    }

    /**
     * Returns a new bitmap of the same size and config: the colour is filled first and the source
     * is drawn over it at the origin.
     */
    public static Bitmap addBackgroundColor(Bitmap bm, int color) {

        Bitmap bmp = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(color);
        canvas.drawBitmap(bm, 0, 0, null);

        return bmp;
    }

    /**
     * Tapping the logo opens the how-to-add-money dialog as a child fragment.
     */
    @OnClick(R.id.view_logo)
    public void onClickHowto() {
        HowToAddMoneyDialogFragmentViewController fragment = HowToAddMoneyDialogFragmentViewController.newInstance();
        fragment.show(getChildFragmentManager(), "howto");
    }

    /**
     * Maps a server type string to a HistoryType. Note that "buyitem" maps to TOPUP, while "topup"
     * maps to DEPOSIT. Unrecognised strings give UNKNOWN, and a null source throws
     * NullPointerException from the string switch.
     */
    private HistoryModel.HistoryType getType(String source) {
        switch (source) {
            case "topup":
                return HistoryModel.HistoryType.DEPOSIT;
            case "withdraw":
                return HistoryModel.HistoryType.WITHDRAW;
            case "billpay":
                return HistoryModel.HistoryType.BILL;
            case "buyitem":
                return HistoryModel.HistoryType.TOPUP;
            case "vending":
                return HistoryModel.HistoryType.VENDING;
            case "transfer":
                return HistoryModel.HistoryType.TRANSFER;
            case "refund":
                return HistoryModel.HistoryType.REFUND;
            case "cashback":
                return HistoryModel.HistoryType.CASHBACK;
            default:
                return HistoryModel.HistoryType.UNKNOWN;
        }
    }
}
