/*
 * Shows a map of nearby machine locations and a slide-in filter list of machine types and
 * services. Once the map is ready, the user's first location fix is used, or a fixed fallback
 * camera if location or permission is unavailable. Either way the criteria are loaded next, and
 * they fill listData, which the adapter displays. Searching turns the selected rows into code
 * lists for the nearby-location request, whose result is held back five seconds before pin images
 * are fetched. Once every image request has ended, the markers are placed on the map. Opening the
 * filter takes a Gson deep-copy snapshot of the rows so that closing without searching restores
 * them.
 */
package com.calmeria.boonterm.wallet.wallet.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.InfoWindowCustom;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.GsonHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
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
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The PermissionsDispatcher annotation generates LocationActivityPermissionsDispatcher, which
 * checks and requests the location permissions around requestCurrentLocation and routes to the
 * rationale and denial handlers.
 */
@RuntimePermissions
public class LocationActivity extends BaseActivity implements OnMapReadyCallback {


    @BindView(R.id.btn_filter)
    ImageView btnFilter;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    @BindView(R.id.btn_search)
    ButtonBlue btnSearch;

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.view_overlay_filter)
    LinearLayout viewOverlayFilterMenu;

    @BindView(R.id.view_touch_close)
    RelativeLayout viewTouchClose;

    /**
     * Set only in onMapReady; the location flow starts from there, so every later method that
     * touches the map runs after it is assigned.
     */
    private GoogleMap mGoogleMap;

    /**
     * Starts at (0,0) in onMapReady; a zero latitude or longitude is treated as "no real fix" by
     * mapperData and addMarkerToMap.
     */
    private Location mCurrentLocation;

    /**
     * Rows shown by the adapter; the same instance is handed to Adapter, so it is always changed
     * in place and never reassigned.
     */
    private ArrayList<ParentModel> listData;
    /**
     * Deep copy of listData taken when the filter opens, used to undo unsearched edits on close.
     */
    private ArrayList<ParentModel> listDataTemp;
    private Adapter criteriaAdapter;

    private boolean isFilterMenuOpen;

    private ArrayList<String> serviceSelected;
    private ArrayList<String> machineTypeSelected;

    /**
     * Makes the my-location listener act only on the first fix.
     */
    private boolean isFirstInitial = true;

    /**
     * Counts finished pin downloads (success or error) so markers are added once, after the last
     * one.
     */
    private int countLoadImage;

    /**
     * Maps each distinct non-empty pin URL to its resized bitmap, or to null while not loaded or
     * after a failed download.
     */
    private HashMap<String, Bitmap> hashMapPin;

    /**
     * Optional machine-type code from the intent; empty means the user's type selection is used
     * instead.
     */
    private String btCode = "";

    /**
     * Timer and image-download subscriptions, unsubscribed in onDestroy so late callbacks do not
     * reach a destroyed activity.
     */
    private ArrayList<Subscription> subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_location);
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later and drives the whole location and loading sequence.
        mapFragment.getMapAsync(this);

        if (getIntent().getExtras() != null) {
            // Defaults to empty when the extra is absent, which keeps btCode non-null for the
            // isEmpty checks in loadLocation.
            btCode = getIntent().getExtras().getString("BTCODE", "");
        }

        btnFilter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openFilterMenu();
            }
        });

        btnClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });

        viewTouchClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                closeFilterMenu();
            }
        });

        btnSearch.setListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dropping the snapshot and closing without restoring keeps the edits made in the
                // menu, which loadLocation then reads.
                listDataTemp.clear();
                closeFilterMenuWithSearch();
                loadLocation();
            }
        });

        listData = new ArrayList<>();
        criteriaAdapter = new Adapter(listData);
        criteriaAdapter.setController(new CriteriaController() {
            @Override
            public void selectedTypeAll(boolean isSelect) {
                // Ticking the ALL row selects or clears every machine type row.
                Stream.of(listData)
                        .filter(e -> e.getViewType() == ParentViewType.MACHINE_NORMAL)
                        .forEach(value -> value.setSelected(isSelect));

                criteriaAdapter.notifyParentDataSetChanged(true);
            }

            @Override
            public void selectTypeAt(int index) {
                // The ALL row is checked only when every type is selected, e.g. 3 types with 2
                // selected leaves it unchecked.
                long countTypeAll = Stream.of(listData)
                        .filter(e -> e.getViewType() == ParentViewType.MACHINE_NORMAL)
                        .count();

                long countTypeSelected = Stream.of(listData)
                        .filter(e -> e.getViewType() == ParentViewType.MACHINE_NORMAL)
                        .filter(e -> e.isSelected())
                        .count();

                // Relies on mapperData placing the MACHINE_ALL row at index 1, right after the
                // header at index 0.
                listData.get(1).setSelected(countTypeSelected == countTypeAll);

                criteriaAdapter.notifyParentDataSetChanged(true);
            }

            @Override
            public void selectedServiceAll(boolean isSelect) {
                // Sets each service parent and all of its children to the same state.
                Stream.of(listData)
                        .filter(e -> e.getViewType() == ParentViewType.SERVICE_NORMAL)
                        .forEach(value -> {
                            value.setSelected(isSelect);
                            Stream.of(value.getChildList())
                                    .forEach(e -> e.setSelect(isSelect));
                        });

                criteriaAdapter.notifyParentDataSetChanged(true);
            }

            @Override
            public void selectedService(boolean isSelect, int index) {

                // Applies the parent's state to all of its children, then recomputes the parent
                // and ALL flags.
                Stream.of(listData.get(index).getChildList())
                        .forEach(value -> value.setSelect(isSelect));

                calculateSelectAllservice();

                criteriaAdapter.notifyParentDataSetChanged(true);
            }

            @Override
            public void selectedServiceSub(boolean isSelect, int indexParent, int indexChild) {
                // Recomputes the parent and ALL flags from the children's current state.
                calculateSelectAllservice();
                criteriaAdapter.notifyParentDataSetChanged(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the RecyclerView skip relayout when item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(criteriaAdapter);

    }

    /**
     * A service parent is selected only when all of its children are, and the SERVICE_ALL row only
     * when every child across all parents is. Example: X has 2 of 2 selected and Y has 1 of 3, so
     * X is true, Y false and ALL false (3 of 5). A parent with no children counts as selected,
     * since 0 == 0.
     */
    private void calculateSelectAllservice() {
        int countAll = 0;
        int countSelected = 0;
        for (ParentModel parentModel : listData) {
            if (parentModel.getViewType() == ParentViewType.SERVICE_NORMAL) {
                int countSubSelected = 0;
                for (ChildModel childModel : parentModel.getChildList()) {
                    countAll++;
                    if (childModel.isSelect()) {
                        countSubSelected++;
                        countSelected++;
                    }
                }

                parentModel.setSelected(countSubSelected == parentModel.getChildList().size());
            }
        }

        // Expects exactly one SERVICE_ALL row to exist in listData when this runs.
        Stream.of(listData)
                .filter(e -> e.getViewType() == ParentViewType.SERVICE_ALL)
                .findFirst()
                .get()
                .setSelected(countAll == countSelected);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter, discarding its unsearched edits, before leaving the
        // screen.
        if (isFilterMenuOpen) {
            closeFilterMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
            subscriptions.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes layout inflation through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setInfoWindowAdapter(new InfoWindowCustom(this));
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The tag is the LocationNearBy set in addMarkerToMap, so the info window opens
                // directions to that machine.
                NearByLocationResponse.LocationNearBy model = (NearByLocationResponse.LocationNearBy) marker.getTag();
                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)",
                        model.getMachineLatitude(), model.getMachineLongitude(), "Where the party is at");
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                // Restricting the package sends the directions URI to the Google Maps app rather
                // than any handler of the link.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });

        // Placeholder (0,0) location; it stays in place on every fallback path, so mapperData does
        // not auto-load locations there.
        mCurrentLocation = new Location("initial");
        mCurrentLocation.setLatitude(0);
        mCurrentLocation.setLongitude(0);


        if (isLocationEnabled()) {
            // The generated dispatcher calls requestCurrentLocation once the permissions are
            // granted, or the rationale or denial handler otherwise.
            LocationActivityPermissionsDispatcher.requestCurrentLocationWithCheck(this);
        } else {
            DialogHelper.showAlertDialogWithCancel(this, getString(R.string.text_dialog_title), "GPS ไม่ได้เปิดใช้งาน คุณต้องการเปิดหรือไม่?", true, new DialogHelper.AlertDialogCallback() {
                @Override
                public void onClickOK() {
                    final Intent gps = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The request code 435 is matched in onActivityResult to recheck location
                    // after the settings screen returns.
                    startActivityForResult(gps, 435);
                }

                @Override
                public void onClickCancel() {
                    // Without GPS the camera goes to a fixed fallback point at zoom 10 and only
                    // the criteria are loaded.
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.792183, 100.5223213), 10));

                    loadCriteria();
                }
            });
        }
    }

    private void closeFilterMenu() {
        if (listDataTemp == null) {
            listDataTemp = new ArrayList<>();
        }
        listData.clear();
        // A JSON round trip gives fresh objects, so the restored rows do not share state with the
        // snapshot.
        listData.addAll(GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(listDataTemp), new TypeToken<ArrayList<ParentModel>>() {
        }.getType()));
        criteriaAdapter.notifyParentDataSetChanged(true);

        isFilterMenuOpen = false;
        Utils.setLayoutAnimSlideOutLeftToRight(viewOverlayFilterMenu, getApplicationContext());
        viewOverlayFilterMenu.setVisibility(View.GONE);
    }

    private void closeFilterMenuWithSearch() {
        isFilterMenuOpen = false;
        Utils.setLayoutAnimSlideOutLeftToRight(viewOverlayFilterMenu, getApplicationContext());
        viewOverlayFilterMenu.setVisibility(View.GONE);
    }

    private void openFilterMenu() {
        if (listDataTemp == null) {
            listDataTemp = new ArrayList<>();
        }
        listDataTemp.clear();
        // Deep copy, because the adapter mutates the ParentModel objects in listData directly.
        listDataTemp.addAll(GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(listData), new TypeToken<ArrayList<ParentModel>>() {
        }.getType()));

        isFilterMenuOpen = true;
        Utils.setLayoutAnimSlideInRightToLeft(viewOverlayFilterMenu, getApplicationContext());
        viewOverlayFilterMenu.setVisibility(View.VISIBLE);
        // Each opening shows the filter list from its first row.
        recyclerView.scrollToPosition(0);
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void requestCurrentLocation() {
        // Returns early if neither location permission is held, which also satisfies the
        // MissingPermission lint.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (isFirstInitial) {
                    isFirstInitial = false;
                    mCurrentLocation = location;

                    // The first fix becomes the search origin; the camera zooms in to 17 on it.
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
                    // Removing the listener makes this a one-time fix, so loadCriteria runs once
                    // from here.
                    mGoogleMap.setOnMyLocationChangeListener(null);

                    loadCriteria();
                }
            }
        });
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForLocation(PermissionRequest request) {
        // A one-element array lets the button lambdas change a flag that the dismiss listener can
        // read.
        final boolean[] answered = {false};
        new AlertDialog.Builder(this)
                .setMessage("Request Location Service")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dismiss listener also fires after a button press, so it falls back
                        // only when the dialog was dismissed with no answer.
                        if (answered[0]) {
                            return;
                        }
                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.792183, 100.5223213), 10));

                        loadCriteria();
                    }
                })
                .setPositiveButton(R.string.text_allow,
                        (dialog, button) -> {
                            answered[0] = true;
                            request.proceed();
                        })
                .setNegativeButton(R.string.text_deny,
                        (dialog, button) -> {
                            answered[0] = true;
                            request.cancel();
                        })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showLocationDenie() {
        // On denial, uses the same fallback camera and criteria-only load as the no-GPS path.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.792183, 100.5223213), 10));

        loadCriteria();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher, which calls requestCurrentLocation or
        // showLocationDenie.
        LocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 435) {
            // Back from the location settings screen: GPS on leads to the permission flow, still
            // off leads to the fallback view.
            if (isLocationEnabled()) {
                LocationActivityPermissionsDispatcher.requestCurrentLocationWithCheck(this);
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.792183, 100.5223213), 10));

                loadCriteria();
            }
        }
    }

    private boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // From API 19 the LOCATION_MODE setting decides; any mode other than OFF counts as
                // enabled.
                return Settings.Secure.getInt(this.getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;


            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting is treated as location off.
                return false;
            }
        } else {
            // Before API 19, any non-empty list of allowed providers counts as enabled.
            return !TextUtils.isEmpty(Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }

    }

    private void loadCriteria() {
        // The loading dialog is hidden in both the response and the failure callbacks.
        DialogHelper.showLoadingDialog(this);
        LocationService service = ServiceGenerator.createServiceWithSession(LocationService.class);
        Call<CriteriaLocationResponse> call = service.getCriteria();
        call.enqueue(new Callback<CriteriaLocationResponse>() {
            @Override
            public void onResponse(Call<CriteriaLocationResponse> call, Response<CriteriaLocationResponse> response) {
                DialogHelper.hideLoadingDialog();

                CriteriaLocationResponse model = response.body();
                // A null body or an unsuccessful flag goes to the session-expiry check with the
                // error body and the original request.
                if (model != null && model.isSuccess()) {
                    mapperData(model);
                } else {
                    ServiceUtils.checkSessionExpire(LocationActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<CriteriaLocationResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(LocationActivity.this, t.getMessage());
            }
        });
    }

    private void mapperData(CriteriaLocationResponse model) {
        if (model.getResult() != null) {
            // Builds the rows as a header at index 0, the ALL row at index 1, then one row per
            // type, all selected by default.
            if (model.getResult().getListType() != null && model.getResult().getListType().size() > 0) {
                listData.add(new ParentModel(ParentViewType.HEADER, "ประเภทตู้", new ArrayList<>()));
                listData.add(new ParentModel(ParentViewType.MACHINE_ALL, "ทั้งหมด", new ArrayList<>(), true));
                for (CriteriaLocationResponse.ResultModel.ListTypeModel value : model.getResult().getListType()) {
                    listData.add(new ParentModel(ParentViewType.MACHINE_NORMAL, value.getTypeName(), new ArrayList<>(), value.getTypeCode(), true));
                }
            }
            criteriaAdapter.notifyParentDataSetChanged(true);

            // Locations are fetched automatically only when a real fix exists; the fallback paths
            // wait for the user to search.
            if (mCurrentLocation.getLatitude() != 0 && mCurrentLocation.getLongitude() != 0) {
                loadLocation();
            }
        }
    }

    private void loadLocation() {
        if (mCurrentLocation == null) {
            return;
        }

        // Existing markers are removed even when no request follows below.
        mGoogleMap.clear();

        if (machineTypeSelected == null) {
            machineTypeSelected = new ArrayList<>();
        }
        machineTypeSelected.clear();

        // With no fixed btCode, a checked ALL row sends the single code "ALL" instead of each type
        // code.
        if (btCode.isEmpty()) {
            Stream.of(listData)
                    .filter(e -> e.getViewType() == ParentViewType.MACHINE_ALL && e.isSelected())
                    .forEach(value -> machineTypeSelected.add("ALL"));
        }

        if (machineTypeSelected.size() == 0) {
            Stream.of(listData)
                    .filter(e -> {

                        // A fixed btCode ignores the selection and picks only rows whose code
                        // matches it case-insensitively; otherwise the selected type rows are
                        // used. Example: ALL unchecked with types A and C checked gives [A, C].
                        if (!btCode.isEmpty()) {
                            if (btCode.equalsIgnoreCase(e.getCode())) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return e.getViewType() == ParentViewType.MACHINE_NORMAL && e.isSelected();
                        }
                    })
                    .forEach(value -> machineTypeSelected.add(value.getCode()));
        }

        if (serviceSelected == null) {
            serviceSelected = new ArrayList<>();
        }
        serviceSelected.clear();

        // A checked SERVICE_ALL row likewise collapses the service filter to "ALL".
        Stream.of(listData)
                .filter(e -> e.getViewType() == ParentViewType.SERVICE_ALL && e.isSelected())
                .forEach(value -> serviceSelected.add("ALL"));

        // Otherwise the codes of every selected child under every service parent are collected.
        if (serviceSelected.size() == 0) {
            Stream.of(listData)
                    .filter(e -> e.getViewType() == ParentViewType.SERVICE_NORMAL)
                    .forEach(value -> {
                        Stream.of(value.getChildList())
                                .filter(e -> e.isSelect())
                                .forEach(e -> serviceSelected.add(e.getCode()));
                    });
        }

        // With neither a service nor a machine type chosen, no request is made and the map stays
        // empty.
        if (serviceSelected.size() == 0 && machineTypeSelected.size() == 0) {
            return;
        }

        callAPI();
    }

    /*
        Call get all location api
     */
    private void callAPI() {
        DialogHelper.showLoadingDialog(this);
        LocationService service = ServiceGenerator.createServiceWithSession(LocationService.class);
        // Coordinates are sent as strings, together with the two code lists built in loadLocation.
        Call<NearByLocationResponse> call = service.getNearByLocation(new NearByParam(String.valueOf(mCurrentLocation.getLatitude()), String.valueOf(mCurrentLocation.getLongitude()), serviceSelected, machineTypeSelected));
        call.enqueue(new Callback<NearByLocationResponse>() {
            @Override
            public void onResponse(Call<NearByLocationResponse> call, Response<NearByLocationResponse> response) {
                // Handle the result after a 5 second delay
                if (subscriptions == null) {
                    subscriptions = new ArrayList<>();
                }
                // The response is processed only after a 5-second timer; the loading dialog stays
                // up until addMarkerToMap or the error branch hides it.
                subscriptions.add(Observable.timer(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // The body is read when the timer fires, on the main thread set by
                                // observeOn.
                                NearByLocationResponse model = response.body();
                                if (model != null && model.isSuccess()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadPin(model.getResult());
                                        }
                                    });
                                } else {
                                    DialogHelper.hideLoadingDialog();
                                    ServiceUtils.checkSessionExpire(LocationActivity.this, response.errorBody(), call.request());
                                }
                            }
                        }));
            }

            @Override
            public void onFailure(Call<NearByLocationResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(LocationActivity.this, t.getMessage());
            }
        });
    }

    /*
        Load Pin and add to map
     */
    private void loadPin(List<NearByLocationResponse.LocationNearBy> data) {

        if (hashMapPin == null) {
            hashMapPin = new HashMap<>();
        }
        hashMapPin.clear();

        // Collects each distinct non-empty icon URL once, with a null value meaning "not loaded
        // yet".
        for (NearByLocationResponse.LocationNearBy value : data) {
            if (!hashMapPin.containsKey(value.getBtMachineType().getUrl())) {
                if (!TextUtils.isEmpty(value.getBtMachineType().getUrl())) {
                    hashMapPin.put(value.getBtMachineType().getUrl(), null);
                }
            }
        }

        if (hashMapPin.size() != 0) {
            if (subscriptions == null) {
                subscriptions = new ArrayList<>();
            }
            // The list is refilled below with one subscription per pin URL, so onDestroy can
            // cancel the downloads still running.
            subscriptions.clear();

            // Each URL ends with exactly one onCompleted or onError, so with 3 URLs the third
            // terminal event adds the markers.
            countLoadImage = 0;
            for (String url : hashMapPin.keySet()) {
                LocationService service = ServiceGenerator.createServiceWithoutUrl(LocationService.class);
                Subscription subscription = service.loadPin(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                countLoadImage++;
                                // Putting bitmaps into existing keys in onNext never changes the
                                // map size, so the target count stays fixed.
                                if (countLoadImage == hashMapPin.size()) {
                                    addMarkerToMap(data);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed download still counts, leaving that URL mapped to null,
                                // which gets the default pin.
                                countLoadImage++;
                                if (countLoadImage == hashMapPin.size()) {
                                    addMarkerToMap(data);
                                }
                            }

                            @Override
                            public void onNext(ResponseBody body) {
                                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                                // Resized to the location_pin_height dimension so all pin icons
                                // share one height.
                                hashMapPin.put(url, getResizedBitmap(bitmap, (int) getResources().getDimension(R.dimen.location_pin_height)));
                            }
                        });

                subscriptions.add(subscription);
            }
        } else {
            // With no icon URLs, markers are added at once using the default pin.
            addMarkerToMap(data);
        }
    }

    /*
        Resize image
     */
    private Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // One factor for both axes keeps the aspect ratio: a 200x100 image with newHeight 50
        // scales by 0.5 to 100x50.
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleHeight, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // The source bitmap is recycled, so callers must not use it after this call.
        bm.recycle();
        return resizedBitmap;
    }

    /*
        Add marker to map
     */
    private void addMarkerToMap(List<NearByLocationResponse.LocationNearBy> data) {
        // Ends the loading dialog started in callAPI.
        DialogHelper.hideLoadingDialog();

        // The camera moves only if there is a real fix or at least one result; with neither, the
        // view is left as it is.
        if ((mCurrentLocation.getLatitude() != 0 && mCurrentLocation.getLongitude() != 0) || data.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // The real fix is included so that both the user and the results fit in the camera
            // bounds.
            if (mCurrentLocation.getLatitude() != 0 && mCurrentLocation.getLongitude() != 0) {
                builder.include(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            }

            for (NearByLocationResponse.LocationNearBy value : data) {
                // Centered anchor; the default pin is used when the URL is empty or its download
                // failed.
                Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.valueOf(value.getMachineLatitude()), Double.valueOf(value.getMachineLongitude())))
                        .anchor(0.5f, 0.5f)
                        .icon(TextUtils.isEmpty(value.getBtMachineType().getUrl()) || hashMapPin.get(value.getBtMachineType().getUrl()) == null ? BitmapDescriptorFactory.fromResource(R.drawable.ic_default_pin) : BitmapDescriptorFactory.fromBitmap(
                                hashMapPin.get(value.getBtMachineType().getUrl())
                        ))
                        .infoWindowAnchor(0.5f, 3f)
                        .title(value.getMachineName())
                );

                // The tag is read back by the info-window click listener to build directions.
                marker.setTag(value);

                builder.include(marker.getPosition());
            }

            LatLngBounds bounds = builder.build();


            int widthLatLng = getResources().getDisplayMetrics().widthPixels;
            int heightLatLng = getResources().getDisplayMetrics().heightPixels;
            // The padding is 15% of the screen width, e.g. 1080 px gives 162 px on each side.
            int padding = (int) (widthLatLng * 0.15);

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

            // The camera jumps to the bounds immediately, without animation.
            mGoogleMap.moveCamera(cu);
        }
    }
}
