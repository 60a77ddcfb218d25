/*
 * Shows a list of SubJobModel entries in a vertical RecyclerView. The list is put into the
 * fragment arguments by newInstance, read back in onCreate and handed, together with the host's
 * click listener, to MyItemSubJobRecyclerViewAdapter in onCreateView. The listener comes from the
 * context in onAttach, which runs before onCreateView, and is cleared again in onDetach.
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
import com.calmeria.boonterm.wallet.login_new.register_new.adapter.MyItemSubJobRecyclerViewAdapter;
import com.calmeria.boonterm.wallet.service.webview.bean.SubJobModel;
import com.calmeria.boonterm.wallet.utility.IOnClickListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class ItemSubJobFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;

    private IOnClickListListener mListener;
    @BindView(R.id.list)
    RecyclerView recyclerView;

    private int page = 0;
    /**
     * Empty by default so a fragment created without arguments still shows an empty list; onCreate
     * swaps in the argument list.
     */
    private List<SubJobModel> subJobModels = new ArrayList<>();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemSubJobFragment() {
    }

    @SuppressWarnings("unused")
    public static ItemSubJobFragment newInstance(List<SubJobModel> subJobModels) {
        ItemSubJobFragment fragment = new ItemSubJobFragment();
        Bundle args = new Bundle();
        // Only an ArrayList can be passed here, because the cast throws ClassCastException for
        // other List types. The key "SubJobModels" has to match the lookup in onCreate.
        args.putParcelableArrayList("SubJobModels", (ArrayList) subJobModels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            subJobModels = getArguments().getParcelableArrayList("SubJobModels");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the same list layout as the job list, so it must contain a RecyclerView with id
        // list for ButterKnife to bind.
        View view = inflater.inflate(R.layout.fragment_itemaddress_list, container, false);
        ButterKnife.bind(this, view);

        // Set the adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(new MyItemSubJobRecyclerViewAdapter(subJobModels, mListener));
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement IOnClickListListener makes the attach fail with a
        // RuntimeException, before the adapter would receive the listener.
        if (context instanceof IOnClickListListener) {
            mListener = (IOnClickListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
