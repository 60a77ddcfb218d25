/*
 * Lists EV locations near the device in a RecyclerView and opens a battery list for the row
 * tapped. onCreate checks location permissions: if any is missing it requests them and
 * onRequestPermissionsResult continues with getLocation; otherwise getLocation runs at once.
 * getLocation copies the fused last known location into the latitude and longitude fields, then
 * getEvList posts them to the EV service and fills the list. getEvList's callback sets the adapter
 * on list, which exists only after onCreateView has bound it.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.ev.EvService;
import com.calmeria.boonterm.wallet.service.ev.bean.LocationEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestLocationEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseLocationEv;
import com.calmeria.boonterm.wallet.service.ev.bean.SlotItem;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment representing a list of EV locations.
 */
public class EvItemFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Links the request made in checkPermissionStatus to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_GPS = 1;
    private int mColumnCount = 1;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private FusedLocationProviderClient fusedLocationClient;


    /**
     * Coordinates sent when no last known location is available; replaced by the device's fix when
     * one arrives.
     */
    String latitude = "13.64899";
    String longitude = "100.987077";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public EvItemFragment() {
    }

    /**
     * Stores columnCount in the arguments bundle so it survives re-creation by the fragment
     * manager.
     */
    @SuppressWarnings("unused")
    public static EvItemFragment newInstance(int columnCount) {
        EvItemFragment fragment = new EvItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        // Created before the permission check because getLocation, run below or later from the
        // permission callback, needs it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // checkPermissionStatus returns true when it had to request permissions, so the location
        // is read here only when nothing was requested.
        if (!checkPermissionStatus()) {
            getLocation();
        }
    }

    /**
     * Requests whichever of fine and coarse location are not yet granted in one call and returns
     * true only then. Below API 23 permissions are granted at install, so it returns false there.
     */
    private boolean checkPermissionStatus() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> requiredPermissions = new ArrayList<String>();
            if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (!isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (!requiredPermissions.isEmpty()) {
                requestPermissions(requiredPermissions.toArray(new String[requiredPermissions.size()]), PERMISSION_REQUEST_GPS);
                return true;
            }
        }

        return false;
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_GPS:

                // Handles each returned permission in turn: a granted entry calls getLocation and
                // a denied one toasts and finishes the activity. For example, with both granted
                // getLocation runs twice, each run fetching the list.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        getLocation();
                    } else {
                        Toast.makeText(getContext(), "All permissions are required", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.bind(this, view);
        // For example, newInstance(3) gives a 3-column GridLayoutManager, while the default 1, or
        // 0, gives a vertical LinearLayoutManager.
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            list.setLayoutManager(new GridLayoutManager(getActivity(), mColumnCount));
        }


        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates the toolbar arrow to the host activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        return view;
    }


    /**
     * Posts the current latitude and longitude with empty strings for the other two request
     * fields, then replaces the list adapter with the returned locations.
     */
    private void getEvList() {
        DialogHelper.showLoadingDialog(getActivity());

        EvService requestService = ServiceGenerator.createServiceEv(EvService.class);

        try {

            Call<ResponseLocationEv> loginCall = requestService.getLocationEv(new RequestLocationEv("", latitude, longitude, ""));
            loginCall.enqueue(new Callback<ResponseLocationEv>() {
                @Override
                public void onResponse(Call<ResponseLocationEv> call, Response<ResponseLocationEv> response) {

                    DialogHelper.hideLoadingDialog();
                    ResponseLocationEv responseBody = response.body();

                    // Non-200 codes go to the shared session-expiry check; a 200 without a body
                    // shows a generic error alert.
                    if (response.code() == 200) {
                        if (responseBody != null) {

                            // Both the result and its location list must be non-null to build the
                            // adapter; otherwise the server's message is shown.
                            if (responseBody.getResult() != null && responseBody.getResult().getLocationEv() != null) {

                                list.setAdapter(new MyItemRecyclerViewAdapter(responseBody.getResult().getLocationEv(),
                                        new OnListFragmentInteractionListener() {
                                            @Override
                                            public void onListFragmentInteraction(LocationEv item) {
                                                // add rather than replace keeps this list underneath
                                                // the battery fragment, and addToBackStack lets back
                                                // remove that fragment again.
                                                getActivity().getSupportFragmentManager()
                                                        .beginTransaction()
                                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                                                        .add(R.id.fragment_content, EvBatteryItemFragment.newInstance(item))
                                                        .addToBackStack("")
                                                        .commit();
                                            }
                                        }));

                            } else {
                                DialogHelper.showAlertDialogEv(getActivity(), true, responseBody.getMessage(), getActivity().getResources().getDrawable(R.drawable.ic_error), null);
                            }

                        } else {
                            DialogHelper.showAlertDialogEv(getActivity(), true, "เกิดข้อผิดพลาด\nกรุณาลองใหม่", getActivity().getResources().getDrawable(R.drawable.ic_error), null);
                        }

                    } else {
                        ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                    }
                }

                @Override
                public void onFailure(Call<ResponseLocationEv> call, Throwable t) {
                    DialogHelper.hideLoadingDialog();
                    // Transport failures go to ServiceUtils.handleFailure with the throwable's
                    // message.
                    ServiceUtils.handleFailure(getActivity(), t.getMessage());
                }
            });

        } catch (Exception e) {
            DialogHelper.hideLoadingDialog();
            DialogHelper.showAlertDialogEv(getActivity(), true, e.getMessage(), getActivity().getResources().getDrawable(R.drawable.ic_error), null);

        }
    }

    public void getLocation() {
        // Returns quietly when neither fine nor coarse location is granted, so no list is fetched
        // in that case.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The listener is scoped to the activity, so Play services drops it when that activity
        // stops.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            latitude = String.valueOf(location.getLatitude());
                            longitude = String.valueOf(location.getLongitude());


                            getEvList();
                        } else {
                            // With no last known fix the list is still fetched, using the
                            // coordinates the fields already hold, at first the defaults.
                            getEvList();
                        }


                    }
                });
    }

    /**
     * Implemented inside getEvList and passed to MyItemRecyclerViewAdapter to report a tapped
     * location row.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(LocationEv item);
    }

    /**
     * Counterpart of the listener above for tapped SlotItem rows.
     */
    public interface OnListBetteryListener {

        void onListFragmentInteraction(SlotItem item);
    }
}
