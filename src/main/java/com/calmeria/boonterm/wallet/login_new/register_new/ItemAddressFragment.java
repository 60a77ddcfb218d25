/*
 * Shows one level of the address hierarchy as a list and loads its items from the KYC service.
 * newInstance stores the level and the parent item in the fragment arguments. onCreate reads them
 * and starts the matching request: all provinces for page 0, otherwise the children of the
 * parent's id. The callbacks append results to addressModels, the same list object handed to the
 * adapter in onCreateView, and then refresh the adapter. Picks made in the list reach the host
 * through OnListFragmentInteractionListener, which onAttach requires the host to implement.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.register_new.adapter.MyItemAddressRecyclerViewAdapter;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.kyc.AddressModel;
import com.calmeria.boonterm.wallet.service.kyc.DistrictKycResponse;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.service.kyc.SubProvinceKycResponse;
import com.calmeria.boonterm.wallet.service.login.bean.ProvinceKycResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemAddressFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    @BindView(R.id.list)
    RecyclerView recyclerView;
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private int page = 0;
    /**
     * Shared with the adapter by reference, so results are added to this list rather than
     * replacing it, and notifyDataSetChanged then shows them.
     */
    private ArrayList<AddressModel> addressModels = new ArrayList<>();
    private AddressModel addressModel = new AddressModel();

    public ItemAddressFragment() {
    }

    /**
     * Example: newInstance(1, province) builds a fragment that loads the children of
     * province.getId(). Keeping both values in the arguments lets a recreated fragment reload the
     * same level.
     */
    public static ItemAddressFragment newInstance(int page, AddressModel addressModel) {
        ItemAddressFragment fragment = new ItemAddressFragment();
        Bundle args = new Bundle();
        args.putInt("page",page);
        args.putParcelable("addressModel",addressModel);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments page stays 0, so the fragment loads provinces.
        if (getArguments() != null) {
            page = getArguments().getInt("page");
            addressModel = getArguments().getParcelable("addressModel");
        }
        // Any page other than 0 or 1 takes the district branch, so page 2 loads the children of
        // the parent's id.
        if (page == 0){
            selectProvince();
        }else if (page == 1){
            selectSubProvince(addressModel.getId());
        }else {
            selectDistrict(addressModel.getId());
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_itemaddress_list, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same list object the request callbacks fill, plus mListener, which
        // onAttach set before this runs, and the page number.
        recyclerView.setAdapter(new MyItemAddressRecyclerViewAdapter(addressModels, mListener, page));
        return view;
    }

    private void selectProvince(){
        KycService request = ServiceGenerator.kycProvinceReq(KycService.class);
        request.getProvince().enqueue(new Callback<ProvinceKycResponse>() {
            @Override
            public void onResponse(Call<ProvinceKycResponse> call, Response<ProvinceKycResponse> response) {
                // The page may have been left while the request ran.
                if (!isAdded()) return;
                ProvinceKycResponse result = response.body();
                // A null body, as Retrofit gives for a non-2xx response, or a result whose
                // isSuccess is false shows a retry dialog and leaves the list unchanged.
                if (result != null && result.isSuccess()) {
                    addressModels.addAll(result.getResult());
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง", null);
                }
            }

            @Override
            public void onFailure(Call<ProvinceKycResponse> call, Throwable t) {
                if (!isAdded()) return;
                // Network or parse failures here show the throwable's message in a two-way dialog,
                // while the other two requests show fixed retry text.
                DialogHelper.showAlertDialogTwoWay(getActivity(), getString(R.string.text_dialog_title), t.getMessage(), null);
            }
        });
    }

    private void selectSubProvince(int provinceId){
        KycService request = ServiceGenerator.kycSubProvinceReq(KycService.class);
        // The parent id is sent as its decimal string, so 10 becomes "10".
        request.getSubProvince(""+provinceId).enqueue(new Callback<SubProvinceKycResponse>() {
            @Override
            public void onResponse(Call<SubProvinceKycResponse> call, Response<SubProvinceKycResponse> response) {
                if (!isAdded()) return;
                SubProvinceKycResponse result = response.body();
                if (result != null && result.isSuccess()) {
                    addressModels.addAll(result.getResult());
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง", null);
                }
            }

            @Override
            public void onFailure(Call<SubProvinceKycResponse> call, Throwable t) {
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง", null);
            }
        });
    }

    private void selectDistrict(int subProvinceId){
        KycService request = ServiceGenerator.kycDistrictReq(KycService.class);
        request.getDistrict (""+subProvinceId).enqueue(new Callback<DistrictKycResponse>() {
            @Override
            public void onResponse(Call<DistrictKycResponse> call, Response<DistrictKycResponse> response) {
                if (!isAdded()) return;
                DistrictKycResponse result = response.body();
                if (result != null && result.isSuccess()) {
                    addressModels.addAll(result.getResult());
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง", null);
                }
            }

            @Override
            public void onFailure(Call<DistrictKycResponse> call, Throwable t) {
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง", null);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails at once with a RuntimeException
        // that names the context.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a host it has left.
        mListener = null;
    }

    /**
     * Implemented by the host: type is the page the pick was made on and addressModel is the
     * picked item.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(int type,AddressModel addressModel);
    }
}
