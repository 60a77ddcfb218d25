/*
 * Runs a shake-to-win campaign screen. An accelerometer listener counts strong shakes, wobbling a
 * can and playing a sound on each one, and after a randomly chosen count it asks the campaign
 * service for a cash back result. The amount returned picks one of two dialogs, each with invite,
 * share and close actions. Sharing draws a dialog's view into a file on external storage and sends
 * it through a chooser; when the chooser returns, the share is reported to the service. The
 * listener is added in onCreate and onResume and removed in onPause, onDestroy, on back and after
 * a "0000" result, while the checkShake and isCash flags gate requests and re-registration.
 */
package com.calmeria.boonterm.wallet.main_new.home.campaign;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.lib.dialog.TransparentDialog;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.campaign.CampaignService;
import com.calmeria.boonterm.wallet.service.campaign.bean.CashBackCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.CashBackObject;
import com.calmeria.boonterm.wallet.service.campaign.bean.CheckCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendObject;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftShakeActivity extends Activity {
    @BindView(R.id.ss_can)
    ImageView ss_can;
    @BindView(R.id.ss_boy)
    ImageView ss_boy;
    @BindView(R.id.ss_girl)
    ImageView ss_girl;
    @BindView(R.id.btn_back_cny)
    View btn_back_cny;

    /**
     * Amount from the last "0000" cash back response; above zero it selects the wallet dialog,
     * otherwise the gold dialog.
     */
    private int cashBack;
    /**
     * Both dialogs are built once in onCreate, and their child views are looked up from them
     * there.
     */
    private TransparentDialog get_wallet_dialog, gold_dialog;
    private View btnClose, btnGoldClose, wallet_invite_relative, wallet_share_relative, gold_invite_relative, gold_share_relative;
    private TextView discountPoint;
    private LinearLayout image_dialog_root, image_dialog_root1;
    private double shake;
    /**
     * Number of readings above the shake threshold, reset to zero when a cash back result is
     * shown.
     */
    private int shakeCount;
    private SensorManager sm;
    private MediaPlayer mp;
    Vibrator vibrator;
    /**
     * False while a get_cashback request is in flight, so reaching the target count again cannot
     * send a second request; both callbacks set it back to true.
     */
    private boolean checkShake = true;
    private String deviceId, deviceToken;
    private CheckCampaignsResponse campaignsData;
    /**
     * Target shake count, fixed per activity instance: Math.random() is in [0,1), so times 8 plus
     * 5 is in [5,13) and the cast truncates to 5..12, e.g. 0.9 gives 12.2, which becomes 12.
     */
    int rd = (int) ((Math.random() * 8) + 5);
    /**
     * Set once a "0000" cash back response arrives, so onResume no longer re-registers the sensor
     * listener behind the result dialog.
     */
    private   boolean isCash=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_shake);
        ButterKnife.bind(this);

        // The caller must put a CheckCampaignsResponse extra under its class name; its campaign id
        // is sent by both service calls and forwarded to CnyInviteActivity.
        campaignsData = (CheckCampaignsResponse) getIntent().getExtras().getSerializable(CheckCampaignsResponse.class.getName());
        get_wallet_dialog = new TransparentDialog(GiftShakeActivity.this, R.layout.dialog_get_wallet);
        image_dialog_root = (LinearLayout) get_wallet_dialog.findViewById(R.id.image_dialog_root);
        btnClose = get_wallet_dialog.findViewById(R.id.btn_close);
        discountPoint = (TextView) get_wallet_dialog.findViewById(R.id.discount_point);
        wallet_invite_relative = get_wallet_dialog.findViewById(R.id.wallet_invite_relative);
        wallet_share_relative = get_wallet_dialog.findViewById(R.id.wallet_share_relative);

        gold_dialog = new TransparentDialog(GiftShakeActivity.this, R.layout.dialog_gold);
        image_dialog_root1 = (LinearLayout) gold_dialog.findViewById(R.id.image_dialog_root1);
        btnGoldClose = gold_dialog.findViewById(R.id.btn_gold_close);
        gold_invite_relative = gold_dialog.findViewById(R.id.gold_invite_relative);
        gold_share_relative = gold_dialog.findViewById(R.id.gold_share_relative);
        sm = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // Registered here and again in onResume, which runs right after onCreate.
        sm.registerListener(sensorListener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mp = MediaPlayer.create(this, R.raw.cny_shake);
        shakeCount = 0;
        shake = 0;
        // The gold dialog's invite action is wired here, while the wallet dialog's matching action
        // is wired in get_button; both pass the campaign data on and finish this screen.
        gold_invite_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GiftShakeActivity.this.getApplication(), CnyInviteActivity.class);
                intent.putExtra(CheckCampaignsResponse.class.getName(), campaignsData);
                GiftShakeActivity.this.startActivity(intent);
                GiftShakeActivity.this.finish();
            }
        });
        // Must run after the dialog views above are found, because get_button sets listeners on
        // them.
        get_button();
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

    }

    /**
     * Restarts the wobble on each strong reading; fillAfter keeps the can at the animation's final
     * frame.
     */
    private void wobbleAnimation() {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.wobble);
        myAnim.reset();
        myAnim.setFillAfter(true);
        ss_can.startAnimation(myAnim);


    }

    /**
     * Replays the same cny_shake MediaPlayer for each strong reading, without looping.
     */
    private void soundShake() {
        mp.start();
        mp.setLooping(false);
        if (!mp.isPlaying()) {
            mp.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.stop();
        mp.release();
        sm.unregisterListener(sensorListener);

    }
    @Override
    protected void onResume() {
        super.onResume();
        if(!isCash){
            sm.registerListener(sensorListener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        sm.unregisterListener(sensorListener);
    }

    /**
     * Sends the campaign id. HTTP 200 with "0000" reads cashBack and shows a dialog; with "9008"
     * it passes the message to ServiceUtils.isExprie. HTTP 500 shows a server error dialog, and
     * any other code shows the numeric code. OK on an error dialog finishes the activity.
     */
    private void get_cashback() {

        checkShake = false;
        CashBackObject shakeObject = new CashBackObject();
        shakeObject.setCampaignsId(campaignsData.getResult().getData().getId());
        ServiceGenerator.createServiceWithSession(CampaignService.class)
                .get_cashback(shakeObject).enqueue(new Callback<CashBackCampaignsResponse>() {
            @Override
            public void onResponse(Call<CashBackCampaignsResponse> call, Response<CashBackCampaignsResponse> response) {
                checkShake = true;
                if (response.code() == HttpsURLConnection.HTTP_OK) {
                    if (response.body().getResultCode().equals("0000")) {

                        try {
                            final CashBackCampaignsResponse res = response.body();
                            // Any exception in this block, such as a missing result, goes to the
                            // catch below, which shows its message and finishes the activity on
                            // OK.
                            cashBack = res.getResult().getCashBack();
                            isCash=true;
                            // For example, a cashBack of 20 shows "20" in the wallet dialog, while
                            // 0 shows the gold dialog; both branches stop the sensor and reset the
                            // count first.
                            if (cashBack > 0) {
                                discountPoint.setText("" + cashBack);
                                vibrator.vibrate(1000);
                                sm.unregisterListener(sensorListener);
                                shakeCount = 0;
                                get_wallet_dialog.show();

                            } else {

                                vibrator.vibrate(1000);
                                sm.unregisterListener(sensorListener);
                                shakeCount = 0;
                                gold_dialog.show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogHelper.showAlertDialog(GiftShakeActivity.this,
                                    getResources().getString(R.string.text_dialog_title),
                                    e.getMessage(),
                                    new DialogHelper.AlertDialogCallback() {
                                        @Override
                                        public void onClickOK() {
                                            GiftShakeActivity.this.finish();
                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });
                            return;
                        }
                    } else if (response.body().getResultCode().equals("9008")) {
                        ServiceUtils.isExprie(GiftShakeActivity.this, response.body().getMessage());

                    }

                } else if (response.code() == HttpsURLConnection.HTTP_INTERNAL_ERROR) {
                    DialogHelper.showAlertDialogSessionExpire(GiftShakeActivity.this,
                            getResources().getString(R.string.text_dialog_title),
                            getResources().getString(R.string.text_server_error),
                            new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    GiftShakeActivity.this.finish();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                } else {
                    DialogHelper.showAlertDialog(GiftShakeActivity.this,
                            getResources().getString(R.string.text_dialog_title),
                            String.valueOf(response.code()),
                            new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    GiftShakeActivity.this.finish();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });


                }
            }

            @Override
            public void onFailure(Call<CashBackCampaignsResponse> call, Throwable t) {
                checkShake = true;
                DialogHelper.showAlertDialog(GiftShakeActivity.this,
                        getResources().getString(R.string.text_dialog_title),
                        t.getMessage(),
                        new DialogHelper.AlertDialogCallback() {
                            @Override
                            public void onClickOK() {
                                GiftShakeActivity.this.finish();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });


            }
        });

    }

    /**
     * Wires the dialog actions and the back button; the share actions only proceed when share()
     * reports that the storage permissions are in place.
     */
    private void get_button() {

        wallet_invite_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GiftShakeActivity.this.getApplication(), CnyInviteActivity.class);
                intent.putExtra(CheckCampaignsResponse.class.getName(), campaignsData);
                GiftShakeActivity.this.startActivity(intent);
                GiftShakeActivity.this.finish();
            }
        });

        gold_share_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (share()) {
                    // Captures the gold dialog's root view; saveBitmap must run before shareIt
                    // because it sets imagePath.
                    Bitmap bm = takeScreenshot(image_dialog_root1);
                    saveBitmap(bm);
                    shareIt();
                }
            }
        });

        wallet_share_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (share()) {
                    // Same capture path as the gold dialog, using the wallet dialog's root view.
                    Bitmap bm = takeScreenshot(image_dialog_root);
                    saveBitmap(bm);
                    shareIt();
                }


            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftShakeActivity.this.finish();
            }
        });

        btnGoldClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftShakeActivity.this.finish();
            }
        });


        btn_back_cny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops sensor events before finishing, as the hardware back key also does in
                // onKeyDown.
                sm.unregisterListener(sensorListener);
                GiftShakeActivity.this.finish();
            }
        });
    }

    // True when the storage permissions are already granted; otherwise they are requested.
    private boolean share() {
        // Below API 23 checkPermissionStatus returns false without checking anything, so sharing
        // proceeds there too.
        return !checkPermissionStatus();
    }

    /**
     * Turns accelerometer readings into shake counts and triggers the cash back request when the
     * count reaches rd.
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor paramAnonymousSensor, int paramAnonymousInt) {
        }

        @Override
        public void onSensorChanged(SensorEvent paramAnonymousSensorEvent) {
            float x = paramAnonymousSensorEvent.values[0];
            float y = paramAnonymousSensorEvent.values[1];
            float z = paramAnonymousSensorEvent.values[2];
            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;
            // Adds the squared components in m/s² and in g. At rest with z = 9.81 and x = y = 0,
            // gZ is about 1, giving sqrt(96.2 + 1) ≈ 9.86, which stays below the threshold of 13.
            shake = (float) Math.sqrt(x * x + y * y + z * z + gX * gX + gY * gY + gZ * gZ);
            if (shake > 13) {
                shakeCount += 1;
                wobbleAnimation();
                soundShake();

                // Only the exact count rd sends a request; readings past rd keep animating but do
                // not send it.
                if (shakeCount == rd) {
                    if(checkShake){
                        get_cashback();
                    }

                }

            }

        }

    };

    /**
     * Enables the view's drawing cache first so that getDrawingCache can return the view's
     * rendered bitmap.
     */
    public Bitmap takeScreenshot(View screenView) {

        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = screenView.getDrawingCache();
        return bitmap;
    }

    /**
     * Set by saveBitmap and read by shareIt.
     */
    private File imagePath;

    /**
     * Writes the bitmap as JPEG at quality 100 to screenshot.png in the external storage root,
     * overwriting it each time; I/O errors are only logged.
     */
    public void saveBitmap(Bitmap bitmap) {
        imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        } finally {
            // Closes the stream on every path, including after a write error.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Shares the saved file as an image with fixed text. Request code 999 ties the chooser's
     * return to onActivityResult.
     */
    private void shareIt() {
        Uri uri = Uri.fromFile(imagePath);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "เซียมซีเสี่ยงโชค เพียงทำมือบ๊อกๆก็มีสิทธิ์ได้รับเงินฟรีกลับไป แจกจริง แจกทุกวัน!! แชร์หรือชวนเพื่อนรับสิทธิ์บ๊อกเพิ่มทันที! ยิ่งแชร์มากยิ่งมีสิทธิ์มาก!!\n#BeWallet \n https://play.google.com/store/apps/details?id=com.calmeria.boonterm.wallet");
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivityForResult(Intent.createChooser(sharingIntent, "Share link!"), 999);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            sm.unregisterListener(sensorListener);
            GiftShakeActivity.this.finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999) {
            updateRole();
        }
    }

    /**
     * Reports a share for the campaign id. "0000" shows a confirmation dialog without a callback,
     * and "9008" goes to ServiceUtils.isExprie. HTTP 500 and other codes show dialogs that finish
     * on OK, and network failures go to ServiceUtils.handleFailure.
     */
    private void updateRole() {
        FriendObject object = new FriendObject();
        object.setCampaignsId(campaignsData.getResult().getData().getId());
        ServiceGenerator.createServiceWithSession(CampaignService.class)
                .updateRole(object).enqueue(new Callback<FriendCampaignsResponse>() {
            @Override
            public void onResponse(Call<FriendCampaignsResponse> call, Response<FriendCampaignsResponse> response) {

                if (response.code() == HttpsURLConnection.HTTP_OK) {
                    try {

                        if (response.body().getResultCode().equals("0000")) {
                            DialogHelper.showAlertDialog(GiftShakeActivity.this, getResources().getString(R.string.text_dialog_title),
                                    "คุณได้รับ 1 สิทธิ์", null);
                        } else if (response.body().getResultCode().equals("9008")) {
                            ServiceUtils.isExprie(GiftShakeActivity.this, response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogHelper.showAlertDialog(GiftShakeActivity.this, getResources().getString(R.string.text_dialog_title),
                                e.getMessage(), null);
                        return;
                    }
                } else if (response.code() == HttpsURLConnection.HTTP_INTERNAL_ERROR) {
                    DialogHelper.showAlertDialogSessionExpire(GiftShakeActivity.this, getResources().getString(R.string.text_dialog_title),
                            getResources().getString(R.string.text_server_error),
                            new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    GiftShakeActivity.this.finish();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                } else {
                    DialogHelper.showAlertDialog(GiftShakeActivity.this, getResources().getString(R.string.text_dialog_title),
                            String.valueOf(response.code()), new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    GiftShakeActivity.this.finish();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });


                }
            }


            @Override
            public void onFailure(Call<FriendCampaignsResponse> call, Throwable t) {
                ServiceUtils.handleFailure(GiftShakeActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 0;

    /**
     * Returns true only when it had to request permissions. For example, on API 30 with read
     * granted but write missing, it requests write and returns true, so share() is false and that
     * tap does nothing; the user taps again after granting.
     */
    private boolean checkPermissionStatus() {

        List<String> missingPermissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= 23) {
            if (!isPermissionGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE))
                missingPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (!missingPermissions.isEmpty()) {
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]),
                        PERMISSION_REQUEST);

                return true;
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST:
                for (int i = 0; i < permissions.length; i++) {
                    int result = grantResults[i];
                    String permission = permissions[i];
                    if (result != PackageManager.PERMISSION_GRANTED)
                        Log.w("TAG", permission + " refused");
                }
                break;
        }

    }

    private boolean isPermissionGranted(String permission) {

        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
