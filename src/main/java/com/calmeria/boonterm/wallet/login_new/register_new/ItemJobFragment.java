/*
 * Shows a list of JobModel entries in a vertical RecyclerView. The list travels through the
 * fragment arguments: newInstance stores it, onCreate reads it back, and onCreateView passes it
 * with the click listener to MyItemJobRecyclerViewAdapter. The listener is the host context, taken
 * in onAttach (which runs before onCreateView) and cleared in onDetach.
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
import com.calmeria.boonterm.wallet.login_new.register_new.adapter.MyItemJobRecyclerViewAdapter;
import com.calmeria.boonterm.wallet.service.webview.bean.JobModel;
import com.calmeria.boonterm.wallet.utility.IOnClickListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class ItemJobFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;

    private IOnClickListListener mListener;
    @BindView(R.id.list)
    RecyclerView recyclerView;

    private int page = 0;
    /**
     * Starts empty so the adapter still gets a list when the fragment has no arguments; onCreate
     * replaces it with the argument list.
     */
    private ArrayList<JobModel> jobModels = new ArrayList<>();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemJobFragment() {
    }

    @SuppressWarnings("unused")
    public static ItemJobFragment newInstance(List<JobModel> jobModels) {
        ItemJobFragment fragment = new ItemJobFragment();
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList, since any other List type fails here
        // with ClassCastException. The key "jobModel" must match the one read in onCreate.
        args.putParcelableArrayList("jobModel", (ArrayList) jobModels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            jobModels = getArguments().getParcelableArrayList("jobModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain a RecyclerView with id list, because ButterKnife binds
        // recyclerView from it on the next line.
        View view = inflater.inflate(R.layout.fragment_itemaddress_list, container, false);
        ButterKnife.bind(this, view);

        // Set the adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(new MyItemJobRecyclerViewAdapter(jobModels, mListener));
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement IOnClickListListener stops the attach with a
        // RuntimeException, so the problem shows up before any view or adapter is built.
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
