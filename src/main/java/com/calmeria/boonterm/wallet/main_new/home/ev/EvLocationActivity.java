/*
 * Shows a map of machine locations near the device and lets the user open details, directions or a
 * booking screen for one of them. The start-up chain is onCreate, then the async onMapReady, then
 * a permission check, then getLocation, then getGps to check the location setting, then getEvList,
 * which draws markers through addMarkerToMap. The latitude/longitude strings feed the request,
 * while mCurrentLocation (0,0 until a fix arrives) decides whether the device position joins the
 * camera bounds. A filter-menu model is snapshotted on open and restored on close, and a second
 * request path, callAPI then loadPin, downloads per-type pin icons before adding its markers.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.InfoWindowCustom;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.GsonHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.ev.EvService;
import com.calmeria.boonterm.wallet.service.ev.bean.LocationEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestLocationEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseLocationEv;
import com.calmeria.boonterm.wallet.service.location.LocationService;
import com.calmeria.boonterm.wallet.service.location.bean.CriteriaLocationResponse;
import com.calmeria.boonterm.wallet.service.location.bean.NearByLocationResponse;
import com.calmeria.boonterm.wallet.service.location.bean.NearByParam;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.location.adapter.Adapter;
import com.calmeria.boonterm.wallet.wallet.location.model.ChildModel;
import com.calmeria.boonterm.wallet.wallet.location.model.ParentModel;
import com.calmeria.boonterm.wallet.wallet.location.model.ParentViewType;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EvLocationActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.btn_search)
    ButtonBlue btnSearch;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.view_overlay_filter)
    LinearLayout viewOverlayFilterMenu;
    @BindView(R.id.view_touch_close)
    RelativeLayout viewTouchClose;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.machineName)
    TextView machineName;
    @BindView(R.id.machineCode)
    TextView machineCode;
    @BindView(R.id.geolocation)
    TextView geolocation;
    @BindView(R.id.btnShowDirctions)
    TextView btnShowDirctions;
    @BindView(R.id.btnBooking)
    Button btnBooking;
    /**
     * Tells onBackPressed whether Back should close the filter overlay or leave the screen.
     */
    private boolean isFilterMenuOpen;
    /**
     * Live filter model shown by criteriaAdapter; created in onCreate, filled by mapperData.
     */
    private ArrayList<ParentModel> listData;
    /**
     * Snapshot of listData taken by openFilterMenu, so that closeFilterMenu can throw away edits
     * made while the menu was open; stays null until one of them runs.
     */
    private ArrayList<ParentModel> listDataTemp;
    private Adapter criteriaAdapter;

    private GoogleMap mGoogleMap;
    private Location mCurrentLocation;
    /**
     * Lets only the first my-location fix move the camera; later fixes are ignored.
     */
    private boolean isFirstInitial = true;
    /**
     * Maps each distinct pin-icon URL to its downloaded bitmap; a value stays null until its
     * download delivers a body.
     */
    private HashMap<String, Bitmap> hashMapPin;

    /**
     * Filter selections sent with the nearby request in callAPI.
     */
    private ArrayList<String> serviceSelected;
    private ArrayList<String> machineTypeSelected;
    private ArrayList<Subscription> subscriptions;
    /**
     * Counts finished icon downloads, successful or failed, so loadPin can tell when the last one
     * is done.
     */
    private int countLoadImage;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the location permission
     * prompt.
     */
    private static final int PERMISSION_REQUEST_GPS = 1;
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Fallback coordinates sent by getEvList when no last known location is available; a
     * successful getLastLocation overwrites both.
     */
    String latitude = "13.64899";
    String longitude = "100.987077";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_location);
        ButterKnife.bind(this);
        // getMapAsync returns at once; the location flow only starts later in onMapReady, when the
        // map can take markers.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        // Going through onBackPressed means the toolbar arrow closes an open filter menu before it
        // leaves the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewTouchClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
        btnSearch.setListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listDataTemp.clear();
            }
        });

        // listDataTemp is not created here; openFilterMenu and closeFilterMenu create it on first
        // use.
        listData = new ArrayList<>();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

    }

    /**
     * Syncs the group checkboxes with their children. Each SERVICE_NORMAL parent is selected only
     * when all of its children are, and a parent with no children counts as fully selected (0 ==
     * 0). The single SERVICE_ALL parent is selected only when every service child in every group
     * is. Example: groups with 3 of 3 and 1 of 2 selected give the first group true, the second
     * false, and SERVICE_ALL false because 4 ≠ 5.
     */
    private void calculateSelectAllservice() {
        int countServiceSelected = 0;
        int countServiceAll = 0;
        for (ParentModel item : listData) {
            if (item.getViewType() == ParentViewType.SERVICE_NORMAL) {
                int countSelected = 0;
                for (ChildModel child : item.getChildList()) {
                    countServiceAll++;
                    if (child.isSelect()) {
                        countSelected++;
                        countServiceSelected++;
                    }
                }
                if (countSelected == item.getChildList().size()) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
        // findFirst().get() needs a SERVICE_ALL entry in listData; with none, get() throws instead
        // of returning null.
        ParentModel parentTmp = Stream.of(listData).filter(new Predicate<ParentModel>() {
            @Override
            public boolean test(ParentModel value) {
                return value.getViewType() == ParentViewType.SERVICE_ALL;
            }
        }).findFirst().get();
        if (countServiceAll == countServiceSelected) {
            parentTmp.setSelected(true);
        } else {
            parentTmp.setSelected(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (isFilterMenuOpen) {
            closeFilterMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Installs the marker, map-click and info-window handlers. It then sets a 0,0 placeholder
     * location, which addMarkerToMap reads as "no fix yet", and starts the location flow.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setInfoWindowAdapter(new InfoWindowCustom(this));
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers carry their station object as the tag. A marker with no tag hides the
                // detail panel instead of filling it.
                LocationEv locationEv = (LocationEv) marker.getTag();
                if (locationEv == null) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                    machineCode.setText(locationEv.getMachineCode());
                    machineName.setText(locationEv.getMachineTypeDetail());
                    // Appends a fixed unit suffix to the distance value from the server.
                    geolocation.setText(locationEv.getGeolocation() + " กม");
                    btnShowDirctions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Double.valueOf parses the stored coordinate strings, so non-numeric
                            // values throw here; the label slot in the query is filled with an
                            // empty string.
                            String driversString = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", Double.valueOf(locationEv.getMachineLatitude()), Double.valueOf(locationEv.getMachineLongitude()), "");
                            Intent driversIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(driversString));
                            // Pinning the package sends the intent to the maps app only, not to a
                            // chooser.
                            driversIntent.setPackage("com.google.android.apps.maps");
                            startActivity(driversIntent);
                        }
                    });
                    btnBooking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(EvLocationActivity.this, EvBatteryItemActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole LocationEv travels as a Serializable extra under the key
                            // "locationEv"; the receiving activity must read it with that same
                            // key.
                            bundle.putSerializable("locationEv", locationEv);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }

                // Returning false keeps the map's default marker behaviour, so the camera still
                // moves to the marker and its info window opens.
                return false;
            }
        });
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map space hides the detail panel that a marker tap opened.
                layoutBottom.setVisibility(View.GONE);
            }
        });
        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        });
        mCurrentLocation = new Location("initial");//init location
        mCurrentLocation.setLatitude(0);
        mCurrentLocation.setLongitude(0);
        // checkPermissionStatus returns true when it has just asked for permissions. In that case
        // getLocation waits for onRequestPermissionsResult instead of running now.
        if (!checkPermissionStatus()) {
            getLocation();
        }

    }

    /**
     * Leaves early only when both fine and coarse location are denied; holding either one is
     * enough. It turns on the my-location layer, then asks the fused client for the last known
     * position before loading stations.
     */
    public void getLocation() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Zooms to level 17 on the first fix only, then removes the listener, so later
                // movement never pulls the camera away from the user.
                if (isFirstInitial) {
                    isFirstInitial = false;
                    mCurrentLocation = location;
                    mGoogleMap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17f));
                    mGoogleMap.setOnMyLocationChangeListener(null);
                }
            }
        });
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // GPS location can be null if GPS is switched off
                if (location != null) {
                    // Only a non-null location replaces the coordinate strings; a null result
                    // keeps the previous values (at first, the fallback defaults), and the station
                    // load still goes ahead.
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                    getGps();
                } else {
                    getGps();
                }
            }
        });


    }

    /**
     * Loads stations only when the device location setting is on. Otherwise it offers to open the
     * system location settings with request code 435, which onActivityResult checks again. Cancel
     * does nothing, which leaves the map without markers.
     */
    public void getGps() {
        if (isLocationEnabled()) {
            getEvList();
        } else {
            DialogHelper.showAlertDialogEv(this, true, "GPS ไม่ได้เปิดใช้งาน คุณต้องเปิดเพื่อใช้งาน", getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                @Override
                public void onClickOK() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 435);
                }

                @Override
                public void onClickCancel() {

                }
            });
        }
    }

    /**
     * Discards changes made while the menu was open by rebuilding listData from the snapshot. The
     * Gson round trip makes fresh objects, so later edits to listData do not reach listDataTemp.
     * If no snapshot exists yet, listData ends up empty.
     */
    private void closeFilterMenu() {
        if (listDataTemp == null) {
            listDataTemp = new ArrayList<>();
        }
        listData.clear();
        listData.addAll(GsonHelper.getGson()
                .fromJson(GsonHelper.getGson().toJson(listDataTemp), new TypeToken<ArrayList<ParentModel>>() {
                }.getType()));
        // criteriaAdapter is read here without a null check, so it has to be set before the menu
        // can close.
        criteriaAdapter.notifyParentDataSetChanged(true);
        isFilterMenuOpen = false;
        Utils.setLayoutAnimSlideOutLeftToRight(viewOverlayFilterMenu, getApplicationContext());
        viewOverlayFilterMenu.setVisibility(View.GONE);
    }

    /**
     * Unlike closeFilterMenu, this keeps the current selections in listData and only hides the
     * overlay.
     */
    private void closeFilterMenuWithSearch() {
        isFilterMenuOpen = false;
        Utils.setLayoutAnimSlideOutLeftToRight(viewOverlayFilterMenu, getApplicationContext());
        viewOverlayFilterMenu.setVisibility(View.GONE);
    }

    /**
     * Takes a deep copy of listData through a Gson round trip before showing the menu, so
     * closeFilterMenu can restore exactly this state.
     */
    private void openFilterMenu() {
        if (listDataTemp == null) {
            listDataTemp = new ArrayList<>();
        }
        listDataTemp.clear();
        listDataTemp.addAll(GsonHelper.getGson()
                .fromJson(GsonHelper.getGson().toJson(listData), new TypeToken<ArrayList<ParentModel>>() {
                }.getType()));
        isFilterMenuOpen = true;
        Utils.setLayoutAnimSlideInRightToLeft(viewOverlayFilterMenu, getApplicationContext());
        viewOverlayFilterMenu.setVisibility(View.VISIBLE);
        recyclerView.scrollToPosition(0);
    }


    /**
     * Returns true only after it has started a permission request. Below API 23 permissions come
     * at install time, so it returns false without asking.
     */
    private boolean checkPermissionStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_GPS);
                return true;
            }
        }
        return false;
    }

    private boolean isPermissionGranted(String accessFineLocation) {
        return ContextCompat.checkSelfPermission(this, accessFineLocation) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_GPS) {
            // Any denied permission shows a toast and finishes the activity. If the request is
            // interrupted, the arrays are empty and getLocation finds no permission to use.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "All permissions are required", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            // Once allowed, the stations load as they do when the permission was already held.
            if (!isFinishing()) {
                // getLocation re-checks the permission itself, so a request that ends with both
                // permissions missing stops there.
                getLocation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 435 is the code that getGps and the dialog below use when opening the location settings.
        // Returning from that screen repeats the check, so the dialog keeps coming back until
        // location is turned on or the user cancels.
        if (requestCode == 435) {

            if (isLocationEnabled()) {
                getEvList();
            } else {
                DialogHelper.showAlertDialogEv(EvLocationActivity.this, true, "GPS ไม่ได้เปิดใช้งาน คุณต้องเปิดเพื่อใช้งาน", getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 435);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
            }

        }
    }

    /**
     * From KitKat on it reads LOCATION_MODE and treats any mode except OFF as enabled, and a
     * missing setting as disabled. Older versions count location as on when the allowed-providers
     * string is non-empty.
     */
    private boolean isLocationEnabled() {
        int locationMode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            String locationProviders = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Fetches the filter criteria with a loading dialog and passes a successful body to
     * mapperData. A null or unsuccessful body goes to the session-expiry check.
     */
    private void loadCriteria() {
        DialogHelper.showLoadingDialog(this);
        LocationService service = ServiceGenerator.createServiceWithSession(LocationService.class);
        service.getCriteria().enqueue(new Callback<CriteriaLocationResponse>() {
            @Override
            public void onResponse(Call<CriteriaLocationResponse> call, Response<CriteriaLocationResponse> response) {
                DialogHelper.hideLoadingDialog();
                CriteriaLocationResponse model = response.body();
                if (model != null && model.isSuccess()) {
                    mapperData(model);
                } else {
                    ServiceUtils.checkSessionExpire(EvLocationActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<CriteriaLocationResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(EvLocationActivity.this, t.getMessage());
            }
        });
    }


    /**
     * Appends a header, an "all" entry and one MACHINE_NORMAL entry per machine type, each type
     * built selected, to whatever listData already holds. Nothing is added when the type list is
     * null or empty, but the adapter is still refreshed whenever a result exists.
     */
    private void mapperData(CriteriaLocationResponse criteriaLocationResponse) {
        if (criteriaLocationResponse.getResult() != null) {

            if (criteriaLocationResponse.getResult().getListType() != null && criteriaLocationResponse.getResult().getListType().size() > 0) {
                listData.add(new ParentModel(ParentViewType.HEADER, "ประเภทตู้", new ArrayList<>()));
                listData.add(new ParentModel(ParentViewType.MACHINE_ALL, "ทั้งหมด", new ArrayList<>(), true));
                for (CriteriaLocationResponse.ResultModel.ListTypeModel model : criteriaLocationResponse.getResult().getListType()) {
                    listData.add(new ParentModel(ParentViewType.MACHINE_NORMAL, model.getTypeName(), new ArrayList<>(), model.getTypeCode(), true));
                }
            }

            criteriaAdapter.notifyParentDataSetChanged(true);
        }
    }

    /**
     * mGoogleMap.clear() removes every marker first, so reloading does not stack new pins on the
     * old ones.
     */
    private void loadLocation() {
        if (mCurrentLocation == null) {
            return;
        }
        mGoogleMap.clear();
        getEvList();
    }

    /**
     * Sends the current fix together with the selected service and machine-type filters. The
     * response is handled only after a 5-second timer, and the loading dialog stays up through
     * that wait. A successful body goes to loadPin, which hides the dialog once markers are
     * placed.
     */
    private void callAPI() {
        DialogHelper.showLoadingDialog(this);
        LocationService service = ServiceGenerator.createServiceWithSession(LocationService.class);
        service.getNearByLocation(new NearByParam(String.valueOf(mCurrentLocation.getLatitude()), String.valueOf(mCurrentLocation.getLongitude()), serviceSelected, machineTypeSelected)).enqueue(new Callback<NearByLocationResponse>() {
            @Override
            public void onResponse(Call<NearByLocationResponse> call, final Response<NearByLocationResponse> response) {
                Observable
                        .timer(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                final NearByLocationResponse model = response.body();
                                if (model != null && model.isSuccess()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadPin(model.getResult());
                                        }
                                    });
                                } else {
                                    // On an unsuccessful body the dialog must be hidden here,
                                    // because loadPin, which normally hides it, is never reached.
                                    DialogHelper.hideLoadingDialog();
                                    ServiceUtils.checkSessionExpire(EvLocationActivity.this, response.errorBody(), call.request());
                                }
                            }
                        });

            }

            @Override
            public void onFailure(Call<NearByLocationResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(EvLocationActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Requests stations around the latitude/longitude strings. The call is asynchronous, and
     * markers appear only in the callback. The try block covers building the request and
     * enqueueing it; network failures arrive through onFailure instead.
     */
    private void getEvList() {
        DialogHelper.showLoadingDialog(this);
        EvService service = ServiceGenerator.createServiceEv(EvService.class);
        try {
            RequestLocationEv requestLocationEv = new RequestLocationEv("", latitude, longitude, "20");
            service.getLocationEv(requestLocationEv).enqueue(new Callback<ResponseLocationEv>() {
                @Override
                public void onResponse(Call<ResponseLocationEv> call, Response<ResponseLocationEv> response) {
                    DialogHelper.hideLoadingDialog();
                    ResponseLocationEv responseLocationEv = response.body();
                    // The outcome depends only on the HTTP status. A 200 with a station list draws
                    // markers, a 200 whose result or list is null shows the server message, and a
                    // 200 with no body shows a generic error. Any other status goes to the
                    // session-expiry check.
                    if (response.code() == 200) {
                        if (responseLocationEv != null) {
                            if (responseLocationEv.getResult() != null && responseLocationEv.getResult().getLocationEv() != null) {
                                addMarkerToMap(responseLocationEv.getResult().getLocationEv());
                            } else {
                                DialogHelper.showAlertDialogEv(EvLocationActivity.this, true, responseLocationEv.getMessage(), getResources().getDrawable(R.drawable.ic_error), null);
                            }

                        } else {
                            DialogHelper.showAlertDialogEv(EvLocationActivity.this, true, "เกิดข้อผิดพลาด\nกรุณาลองใหม่", getResources().getDrawable(R.drawable.ic_error), null);
                        }


                    } else {
                        ServiceUtils.checkSessionExpire(EvLocationActivity.this, response.errorBody(), call.request());
                    }
                }

                @Override
                public void onFailure(Call<ResponseLocationEv> call, Throwable t) {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.handleFailure(EvLocationActivity.this, t.getMessage());
                }
            });
        } catch (Exception e) {
            DialogHelper.showAlertDialogEv(this, true, e.getMessage(), getResources().getDrawable(R.drawable.ic_error), null);
        }

    }

    /**
     * Gathers the distinct non-empty icon URLs, downloads each one, and adds markers only after
     * every download has finished. When no item has an icon URL, markers are added at once with
     * default pins.
     */
    private void loadPin(final List<NearByLocationResponse.LocationNearBy> data) {
        if (hashMapPin == null) {
            hashMapPin = new HashMap<>();
        }
        hashMapPin.clear();
        for (NearByLocationResponse.LocationNearBy item : data) {
            if (!hashMapPin.containsKey(item.getBtMachineType().getUrl()) && !TextUtils.isEmpty(item.getBtMachineType().getUrl())) {
                // Keys go in with null values first, so hashMapPin.size() is fixed at the number
                // of URLs before any download starts.
                hashMapPin.put(item.getBtMachineType().getUrl(), null);
            }
        }
        if (hashMapPin.size() != 0) {
            if (subscriptions == null) {
                subscriptions = new ArrayList<>();
            }
            subscriptions.clear();
            countLoadImage = 0;
            for (final String url : hashMapPin.keySet()) {
                LocationService service = ServiceGenerator.createServiceWithoutUrl(LocationService.class);
                Subscription subscription = service.loadPin(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                // onCompleted and onError each count once per URL, so the last
                                // download to finish triggers addMarkerToMap. Example: with three
                                // URLs, the third terminal callback brings the count to 3 ==
                                // size() and adds the markers.
                                countLoadImage++;
                                if (countLoadImage == hashMapPin.size()) {
                                    addMarkerToMap(data);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                countLoadImage++;
                                if (countLoadImage == hashMapPin.size()) {
                                    addMarkerToMap(data);
                                }
                            }

                            @Override
                            public void onNext(ResponseBody response) {
                                Bitmap bitmap = BitmapFactory.decodeStream(response.byteStream());

                                // put replaces the value for a key that already exists, so the map
                                // size the completion check relies on stays the same.
                                hashMapPin.put(url, getResizedBitmap(bitmap, (int) getResources().getDimension(R.dimen.location_pin_height)));
                            }
                        });
                subscriptions.add(subscription);
            }
        } else {
            addMarkerToMap(data);
        }
    }

    /**
     * Scales the image so its height equals maxHeight, and the width by the same factor to keep
     * the aspect ratio. Example: a 100×200 image with maxHeight 60 gives scale 0.3 and a 30×60
     * result. The source bitmap is recycled, so the caller must not use it afterwards.
     */
    private Bitmap getResizedBitmap(Bitmap image, int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        float scale = (float) maxHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
        image.recycle();
        return scaledBitmap;
    }

    /**
     * Hides the loading dialog and then fits the camera around the stations.
     */
    private void addMarkerToMap(ArrayList<LocationEv> data) {
        //loaded and add marker
        DialogHelper.hideLoadingDialog();
        // Parsed as (fix known) || (stations present). LatLngBounds.Builder.build() throws when no
        // point was included, so bounds are built only when at least one point will be added. A
        // location with latitude or longitude exactly 0 is treated as no fix.
        if (mCurrentLocation.getLatitude() != 0 && mCurrentLocation.getLongitude() != 0 || data.size() > 0) {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            if (mCurrentLocation.getLatitude() != 0 && mCurrentLocation.getLongitude() != 0) {
                bounds.include(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            }
            for (LocationEv item : data) {
                // Every station gets the bundled default pin, and its LocationEv object is set as
                // the tag so onMarkerClick can read it back.
                Marker mapMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.valueOf(item.getMachineLatitude()), Double.valueOf(item.getMachineLongitude())))
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_default_pin))
                        .infoWindowAnchor(0.5f, 3.0f)
                        .title(item.getMachineTypeDetail()));
                mapMarker.setTag(item);
                bounds.include(mapMarker.getPosition());
            }
            LatLngBounds latLngBounds = bounds.build();
            int height = getResources().getDisplayMetrics().heightPixels;
            int width = getResources().getDisplayMetrics().widthPixels;
            // Padding is 15% of screen width on every side. On a 1080-px-wide screen that is 162
            // px, which keeps the edge markers away from the screen border.
            CameraUpdate cuBounds = CameraUpdateFactory.newLatLngBounds(latLngBounds, (int) (width * 0.15));
            mGoogleMap.moveCamera(cuBounds);
        }

    }

    /**
     * Same bounds and camera logic as the LocationEv overload, but for nearby-search results. Pins
     * come from the downloaded icons and the title is the machine name.
     */
    private void addMarkerToMap(List<NearByLocationResponse.LocationNearBy> data) {
        //loaded and add marker
        DialogHelper.hideLoadingDialog();
        if (mCurrentLocation.getLatitude() != 0 && mCurrentLocation.getLongitude() != 0 || data.size() > 0) {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            if (mCurrentLocation.getLatitude() != 0 && mCurrentLocation.getLongitude() != 0) {
                bounds.include(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            }
            for (NearByLocationResponse.LocationNearBy item : data) {
                Marker mapMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.valueOf(item.getMachineLatitude()), Double.valueOf(item.getMachineLongitude())))
                        .anchor(0.5f, 0.5f)
                        .icon(TextUtils.isEmpty(item.getBtMachineType().getUrl()) ? BitmapDescriptorFactory.fromResource(R.drawable.ic_default_pin) : BitmapDescriptorFactory.fromBitmap(hashMapPin.get(item.getBtMachineType().getUrl())))
                        .infoWindowAnchor(0.5f, 3.0f)
                        .title(item.getMachineName()));
                // The tag is a LocationNearBy here, not the LocationEv that onMarkerClick casts
                // the tag to.
                mapMarker.setTag(item);
                bounds.include(mapMarker.getPosition());
            }
            LatLngBounds latLngBounds = bounds.build();
            int height = getResources().getDisplayMetrics().heightPixels;
            int width = getResources().getDisplayMetrics().widthPixels;
            CameraUpdate cuBounds = CameraUpdateFactory.newLatLngBounds(latLngBounds, (int) (width * 0.15));
            mGoogleMap.moveCamera(cuBounds);
        }

    }

}
