/*
 * Fetches the list of bound accounts from the wallet service and lets the user pick one that
 * allows withdrawal. getList runs when the view is created and again on each swipe-to-refresh. A
 * successful response is stored and bound to a new CustomAdapter, and any other outcome shows the
 * empty view. Item clicks look up the stored response by position. Withdrawal-enabled items go to
 * the host activity through OnFragmentInteractionListener, and all other items show the response's
 * error description. BindAccountOtpFragment reports through the same listener interface.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.bindaccount.adapter.CustomAdapter;
import com.calmeria.boonterm.wallet.wallet.bindaccount.request.RequestBindAccountBmkModel;
import com.calmeria.boonterm.wallet.wallet.bindaccount.response.ResponseBindAccountBmkModel;
import com.calmeria.boonterm.wallet.wallet.bindaccount.response.ShopBmk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListBindAccountFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, and used by item clicks without a null check.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The last successful response, which the click handler indexes by position. A failed reload
     * leaves it unchanged.
     */
    private ResponseBindAccountBmkModel responseBindAccountBmkModel;
    /**
     * Rebuilt from scratch on each successful load instead of being updated in place.
     */
    CustomAdapter adapter;

    ListView listView;
    LinearLayout empty;
    SwipeRefreshLayout refresh;
    LottieAnimationView animFavorite;



    public ListBindAccountFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ListBindAccountFragment.
     */
    public static ListBindAccountFragment newInstance(String param1, String param2) {
        ListBindAccountFragment fragment = new ListBindAccountFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_list_bind_account, container, false);
        return inflater.inflate(R.layout.fragment_list_bind_account, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // enqueue delivers its callback later, after this method returns, so refresh, listView and
        // empty are assigned below before onResponse or onFailure use them.
        getList();
        refresh = view.findViewById(R.id.refresh);
        animFavorite = view.findViewById(R.id.anim_favorite);



        // A swipe calls onRefresh, which reruns getList. The callbacks stop the spinner again.
        refresh.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.listView1);
        empty = (LinearLayout) view.findViewById(R.id.empty);
        // The position indexes the same result list that was handed to the adapter, so a row maps
        // to its ShopBmk directly.
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // only accounts that allow withdrawal can be selected
                    if (responseBindAccountBmkModel.getResult().get(position).isWithDrawStatus()) {
                        mListener.onFragmentInteraction(position,responseBindAccountBmkModel.getResult().get(position));

                    } else {
                        // The alert shows the response-level error description, not a message tied
                        // to the tapped item.
                        DialogHelper.showAlertDialog(getActivity()
                                , responseBindAccountBmkModel.getErrorDescription()
                                , "ตกลง", true, null);
                    }
                }
            }
        );


    }


    /**
     * Builds the request from the telephone number stored in ApplicationConfigData prefs and shows
     * the loading dialog. A success body fills the list. A body without success shows an alert. A
     * missing body goes to the session-expiry check. A transport failure goes to handleFailure.
     */
    private void getList() {
        RequestBindAccountBmkModel request = new RequestBindAccountBmkModel();
        request.setMobilePhoneNo(ApplicationConfigData.prefs().getTelephone());
        DialogHelper.showLoadingDialog(getActivity());
        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<ResponseBindAccountBmkModel> call = service.listBindBewalletMarket(request);
        call.enqueue(new Callback<ResponseBindAccountBmkModel>() {
            @Override
            public void onResponse(Call<ResponseBindAccountBmkModel> call, Response<ResponseBindAccountBmkModel> response) {
                final ResponseBindAccountBmkModel responseBmk = response.body();
                DialogHelper.hideLoadingDialog();
                // The refresh spinner is stopped on every outcome, whether the load came from a
                // swipe or from the first display.
                refresh.setRefreshing(false);
                if (responseBmk != null && responseBmk.isSuccess()) {
                    responseBindAccountBmkModel = responseBmk;
                    empty.setVisibility(View.GONE);
                    adapter = new CustomAdapter(getContext(), responseBindAccountBmkModel.getResult());
                    listView.setAdapter(adapter);

                } else if (responseBmk != null) {
                    empty.setVisibility(View.VISIBLE);
                    DialogHelper.showAlertDialog(getActivity(), responseBmk.getResultCode()
                            , responseBmk.getErrorDescription(), null);

                } else {
                    empty.setVisibility(View.VISIBLE);
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseBindAccountBmkModel> call, Throwable t) {
                // A transport failure or a failure to read the response, so no body exists at all.
                refresh.setRefreshing(false);
                empty.setVisibility(View.VISIBLE);
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(getActivity(), t.getMessage());

            }
        });
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, or attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onRefresh() {
        getList();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Gets the tapped position and its account. BindAccountOtpFragment also calls this with 0
         * and null once an OTP is verified, so implementations must handle null data.
         */
        void onFragmentInteraction( int position,ShopBmk data);

    }
}
