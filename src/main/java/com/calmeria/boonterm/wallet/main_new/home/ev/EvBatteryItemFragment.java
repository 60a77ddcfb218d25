/*
 * Fetches one station's battery slots and lets the user book a slot. newInstance stores the
 * LocationEv in the arguments, onCreate reads it back, and onCreateView sets up the toolbar and
 * list before calling getSlotList. A successful fetch is kept in resultGetInfo and handed to the
 * slot adapter, and the adapter's tap callback calls booking. booking reads the machine type from
 * that saved result, so it can only run after a successful fetch. A successful booking packs the
 * booking number and slot into a ResultVerifySlot and starts EvBookingDetailActivity. Each network
 * call shows a loading dialog and hides it again on every reply or failure.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.ev.EvService;
import com.calmeria.boonterm.wallet.service.ev.bean.DataSlot;
import com.calmeria.boonterm.wallet.service.ev.bean.LocationEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestBookingEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestGetInfo;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseBookingEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseGetInfo;
import com.calmeria.boonterm.wallet.service.ev.bean.ResultGetInfo;
import com.calmeria.boonterm.wallet.service.ev.bean.ResultVerifySlot;
import com.calmeria.boonterm.wallet.service.ev.bean.SlotItem;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the battery slots of one station. Tapping a ready slot books it and opens the booking
 * detail with request code 1007 on the host activity.
 */
public class EvBatteryItemFragment extends Fragment {

    /**
     * Station given through the arguments. It supplies the toolbar title and the machine code sent
     * in both requests.
     */
    private LocationEv locationEv;
    /**
     * Set only when the slot fetch returns a result with a slot list. No adapter is attached
     * otherwise, so no tap can reach booking while this is still null.
     */
    private ResultGetInfo resultGetInfo;
    /**
     * Kept as a field because the adapter is attached later, inside the asynchronous reply.
     */
    private RecyclerView list;

    /**
     * Keeping the station in the arguments bundle, not in a field, lets it outlive a system
     * re-creation of the fragment, since onCreate reads it back from the bundle.
     */
    public static EvBatteryItemFragment newInstance(LocationEv item) {
        EvBatteryItemFragment fragment = new EvBatteryItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("locationEv", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires construction through newInstance; a fragment made with the plain constructor
        // has null arguments at this point.
        locationEv = (LocationEv) getArguments().getSerializable("locationEv");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ev_battery_list, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back button of the host
                // activity.
                getActivity().onBackPressed();
            }
        });
        ((TextView) view.findViewById(R.id.textview_title)).setText(locationEv.getMachineTypeDetail());
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs on every view creation, so a fragment whose view is rebuilt requests the slot list
        // again.
        getSlotList();
        return view;
    }

    private void getSlotList() {
        // Shown before the call is queued; every callback path below hides it before doing
        // anything else.
        DialogHelper.showLoadingDialog(getActivity());
        // createServiceEv builds the service with the session and access-token headers from
        // Manage, in the same way as createServiceWithSession.
        ServiceGenerator.createServiceEv(EvService.class)
                .getInfo(new RequestGetInfo("", locationEv.getMachineCode(), ""))
                .enqueue(new Callback<ResponseGetInfo>() {
                    @Override
                    public void onResponse(Call<ResponseGetInfo> call, Response<ResponseGetInfo> response) {
                        DialogHelper.hideLoadingDialog();
                        ResponseGetInfo responseBody = response.body();
                        // Only HTTP 200 is read as a result. Any other status goes to
                        // checkSessionExpire with the error body and the original request.
                        if (response.code() == 200) {
                            // A 200 reply with no body, no result or no slot list falls through to
                            // the error alert instead of showing an empty list.
                            if (responseBody != null && responseBody.getResult() != null && responseBody.getResult().getSlotItem() != null) {
                                // Saved before the adapter is attached, so booking always finds it
                                // set.
                                resultGetInfo = responseBody.getResult();
                                list.setAdapter(new MyItemRecyclerViewAdapter2(resultGetInfo.getSlotItem(), new EvItemFragment.OnListBetteryListener() {
                                    @Override
                                    public void onListFragmentInteraction(SlotItem item) {
                                        // The adapter sends null for a slot that is not ready.
                                        if (item == null) {
                                            DialogHelper.showAlertDialogEv(getActivity(), true, "ช่องนี้ไม่พร้อมให้บริการ", getResources().getDrawable(R.drawable.ic_error), null);
                                        } else {
                                            // Booking starts on the first tap. Each tap on a ready
                                            // slot sends its own booking request.
                                            booking(item);
                                        }
                                    }
                                }));
                            } else {
                                // Shows the server's message when a body exists, and the fixed
                                // retry text when the body is null.
                                DialogHelper.showAlertDialogEv(getActivity(), true, responseBody != null ? responseBody.getMessage() : "เกิดข้อผิดพลาด\nกรุณาลองใหม่", getResources().getDrawable(R.drawable.ic_error), null);
                            }
                        } else {
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseGetInfo> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        // Transport failures such as no connection or a timeout arrive here, with
                        // no HTTP status.
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    }
                });
    }

    /**
     * Builds the request from four sources: the machine type from the saved slot-info reply, the
     * machine code from the station, slot id and type from the tapped item, and the member code
     * from the stored telephone number. The provider code is a fixed value.
     */
    private void booking(final SlotItem item) {
        RequestBookingEv requestBookingEv = new RequestBookingEv();
        requestBookingEv.setBtMachineType(resultGetInfo.getBtMachineType());
        requestBookingEv.setMachineCode(locationEv.getMachineCode());
        requestBookingEv.setSlotID(item.getSlotID());
        requestBookingEv.setSlotType(item.getSlotType());
        // The member is identified by the phone number kept in the app preferences, not by a
        // separate account id.
        requestBookingEv.setMemberCode(ApplicationConfigData.prefs().getTelephone());
        requestBookingEv.setProviderCode("BW");
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceEv(EvService.class)
                .getBookingEv(requestBookingEv)
                .enqueue(new Callback<ResponseBookingEv>() {
                    @Override
                    public void onResponse(Call<ResponseBookingEv> call, Response<ResponseBookingEv> response) {
                        DialogHelper.hideLoadingDialog();
                        ResponseBookingEv responseBody = response.body();
                        // Same status split as the slot fetch: only 200 is parsed, and other codes
                        // go to the session-expiry check.
                        if (response.code() == 200) {
                            if (responseBody != null && responseBody.getResult() != null) {
                                // Only the booking number comes from the server. The machine code
                                // and the slot are copied from data this screen already holds.
                                ResultVerifySlot resultVerifySlot = new ResultVerifySlot();
                                resultVerifySlot.setBookingNumber(responseBody.getResult().getBookingNumber());
                                resultVerifySlot.setMachineCode(locationEv.getMachineCode());
                                resultVerifySlot.setSlotItem(new DataSlot(item.getSlotID(), item.getSlotType()));
                                Intent intent = new Intent(getActivity(), EvBookingDetailActivity.class);
                                Bundle bundle = new Bundle();
                                // These extra keys must match the ones EvBookingDetailActivity
                                // reads. The machine name travels apart from the ResultVerifySlot,
                                // which carries only the machine code.
                                bundle.putString("machineTypeDetail", locationEv.getMachineTypeDetail());
                                bundle.putSerializable("resultVerifySlot", resultVerifySlot);
                                // Trace: the user presses the detail screen's button, it returns
                                // RESULT_OK, EvBatteryItemActivity.onActivityResult sees 1007 with
                                // RESULT_OK and finishes, and this slot list closes too.
                                intent.putExtras(bundle);
                                // Started from the activity so its own onActivityResult sees 1007.
                                getActivity().startActivityForResult(intent, 1007);
                            } else {
                                DialogHelper.showAlertDialogEv(getActivity(), true, responseBody != null ? responseBody.getMessage() : "เกิดข้อผิดพลาด\nกรุณาลองใหม่", getResources().getDrawable(R.drawable.ic_error), null);
                            }
                        } else {
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBookingEv> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        // Shows the failure's message; no booking screen opens.
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    }
                });
    }
}
