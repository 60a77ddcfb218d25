/*
 * Shows the user's stored favorite services as a list and lets them open, select and delete them.
 * onCreateView copies the top-up and billing category lists from ShareData and builds rows from
 * FavoriteRealmUtill.getMyFavorite(). A tap finds the favorite by service name among top-up
 * services, then billing services, and starts FavoriteActivity with the category, index and type.
 * A long press, or the delete action in edit mode, removes favorites by name after a confirmation
 * dialog. The edit button switches between the normal list and an edit list with an extra first
 * row, and refreshData and onResume rebuild the normal list from storage.
 */
package com.calmeria.boonterm.wallet.main_new.favorite;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.fragment.listviewContent.BrandModel;
import com.calmeria.boonterm.wallet.custom.fragment.listviewContent.ListItemFragmentViewController;
import com.calmeria.boonterm.wallet.custom.fragment.listviewContent.ListViewAdapter;
import com.calmeria.boonterm.wallet.main.ShareData;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteRealmUtill;
import com.calmeria.boonterm.wallet.message.MessageAdapter;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class FavoriteFragment extends Fragment implements View.OnClickListener {

    /**
     * Rows shown by the adapter, rebuilt from storage on every refresh; in edit mode index 0 is
     * the extra row with an empty name, not a favorite.
     */
    private ArrayList<BrandModel> listData;
    private ListViewAdapter adapter;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.fab)
    Button fab;
    @BindView(R.id.empty)
    ImageView empty;
    @BindView(R.id.recycleview_favorite)
    RecyclerView recycleviewFavorite;

    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.anim_empty)
    LottieAnimationView animEmpty;

    private String mParam1;
    private String mParam2;

    /**
     * Category lists copied in onCreateView, and empty when ShareData has none; tap lookups search
     * these copies.
     */
    private ArrayList<SubCategoryListModel> dataTopup;
    private ArrayList<SubCategoryListModel> dataBill;
    /**
     * True while the list is in normal mode; the next edit-button tap then enters edit mode.
     */
    private boolean isEdit = true;
    private String serviceName;

    public FavoriteFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavoriteFragment.
     */
    public static FavoriteFragment newInstance(String param1, String param2)
    {
        FavoriteFragment fragment = new FavoriteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this, view);
        // Resets the billing helper's menu type each time the view is created.
        BillingHelper.getInstance().setMenuType(null);

        btnEdit.setOnClickListener(this);
        fab.setOnClickListener(this);

        listData = new ArrayList<>();

        if(ShareData.getInstance().getTopupData() != null)
            dataTopup = new ArrayList<>(ShareData.getInstance().getTopupData().getSubCategoryList());
        else
            dataTopup = new ArrayList<>();

        if(ShareData.getInstance().getBillingData() != null)
            dataBill = new ArrayList<>(ShareData.getInstance().getBillingData().getSubCategoryList());
        else
            dataBill = new ArrayList<>();

        // Initial rows carry selection false; onResume rebuilds them again before the list is
        // first shown.
        if(FavoriteRealmUtill.getMyFavorite().size() != 0)
        {
            StreamSupport.stream(FavoriteRealmUtill.getMyFavorite()).forEach(realm -> {
                listData.add(new BrandModel(false, realm.getName(), realm.getImagePath(), false));
            });
        }

        adapter = new ListViewAdapter(getContext(), listData);
        // The cast picks which setListener overload registers this lambda, since the adapter
        // accepts several listener types.
        adapter.setListener((ListItemFragmentViewController.OnClickContent) index -> {
            // A row in edit mode toggles its selection instead of opening a screen.
            if (listData.get(index).isEdit())
                listData.get(index).setSelect(!listData.get(index).isSelect());
            else
            {
                // Matching is by exact service name, and top-up is searched first, so a name
                // present in both opens top-up. Example: a match at top-up category 2, service 3
                // starts FavoriteActivity with data = category 2, type 0, position 3.
                boolean isFound = false;
                for (int i = 0; i < dataTopup.size(); i++)
                {
                    for (int j = 0; j < dataTopup.get(i).getServiceList().size(); j++)
                    {
                        if (listData.get(index).getName().equals(dataTopup.get(i).getServiceList().get(j).getServiceName()))
                        {
                            isFound = true;

                            Intent intent = new Intent(getContext(), FavoriteActivity.class);
                            intent.putExtra("data", (Parcelable) dataTopup.get(i));
                            intent.putExtra("type", 0);
                            intent.putExtra("position", j);
                            startActivity(intent);
                            // Leaves the inner loop; the isFound check then leaves the outer loop,
                            // so only the first match is started.
                            break;
                        }
                    }

                    if (isFound)
                        break;
                }

                // Billing is searched only without a top-up match; a name found in neither list
                // does nothing.
                if (!isFound)
                {
                    for (int i = 0; i < dataBill.size(); i++)
                    {
                        for (int j = 0; j < dataBill.get(i).getServiceList().size(); j++)
                        {
                            if (listData.get(index).getName().equals(dataBill.get(i).getServiceList().get(j).getServiceName()))
                            {
                                Intent intent = new Intent(getContext(), FavoriteActivity.class);
                                intent.putExtra("data", (Parcelable) dataBill.get(i));
                                intent.putExtra("type", 1);
                                intent.putExtra("position", j);
                                startActivity(intent);
                                // Returning ends the handler after the first billing match.
                                return;
                            }
                        }
                    }
                }
            }
        });

        // A long press asks for confirmation, deletes that favorite by name and rebuilds the list.
        adapter.setListener((ListViewAdapter.OnItemLongClickListener) position -> {
            DialogHelper.showAlertDialogTwoWay(getActivity(),
                    getResources().getString(R.string.text_dialog_title),
                    "คุณต้องการลบรายการนี้ใช่หรือไม่",
                    "ใช่",
                    "ไม่",
                    true, new DialogHelper.AlertDialogCallback()
                    {
                        @Override
                        public void onClickOK()
                        {
                            FavoriteRealmUtill.clearByName(listData.get(position).getName());
                            refreshData();
                        }

                        @Override
                        public void onClickCancel()
                        {
                        }
                    });

        });

        // Edit-mode callbacks use the message-list listener interface; onClickItem is left empty
        // here.
        adapter.setListener(new MessageAdapter.MessageListener()
        {
            @Override
            public void onClickItem(int index)
            {
            }

            @Override
            public void onClickSelect(int index)
            {
                listData.get(index).setSelect(!listData.get(index).isSelect());
            }

            @Override
            public void onClickSelectAll(boolean isSelect)
            {
                // Sets every row, the first edit row included, to the given state, then redraws
                // the list.
                StreamSupport.stream(listData).forEach(new Consumer<BrandModel>()
                {
                    @Override
                    public void accept(BrandModel value)
                    {
                        value.setSelect(isSelect);
                    }
                });
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClickDelete()
            {
                deleteBySelect();
            }
        });

        recycleviewFavorite.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleviewFavorite.setLayoutManager(layoutManager);
        recycleviewFavorite.setItemAnimator(new DefaultItemAnimator());
        recycleviewFavorite.setAdapter(adapter);

        // Building the decorator around the RecyclerView's adapter is all that is needed; the
        // returned object is not kept.
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recycleviewFavorite));

        // Once the empty-state animation finishes it is hidden, so it plays once after the last
        // favorite is removed.
        animEmpty.addAnimatorListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                animEmpty.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });

        return view;
    }

    /**
     * Collects the names of selected rows, skipping index 0, the extra row added on entering edit
     * mode. Example: rows [extra, A, B, C] with A and C selected give [A, C]. With nothing
     * selected, refreshData simply returns to normal mode.
     */
    private void deleteBySelect()
    {
        List<String> listId = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++)
        {
            if (i != 0)
            {
                BrandModel item = listData.get(i);
                if (item.isSelect())
                    listId.add(item.getName());
            }
        }

        if (listId.size() > 0)
        {
            DialogHelper.showAlertDialogTwoWay(getActivity(),
                    getResources().getString(R.string.text_dialog_title),
                    "คุณต้องการลบรายการนี้ใช่หรือไม่",
                    "ใช่",
                    "ไม่",
                    true, new DialogHelper.AlertDialogCallback()
                    {
                        @Override
                        public void onClickOK()
                        {
                            for (int i = 0; i < listId.size(); i++)
                            {
                                FavoriteRealmUtill.clearByName(listId.get(i));
                            }

                            // Storage is checked after the deletes; once it is empty, the
                            // empty-state animation plays and its listener hides it at the end.
                            if (FavoriteRealmUtill.getMyFavorite().size() == 0)
                            {
                                animEmpty.setVisibility(View.VISIBLE);
                                animEmpty.playAnimation();
                            }

                            refreshData();
                            // The list is cleared whether the user confirms or cancels.
                            listId.clear();
                        }

                        @Override
                        public void onClickCancel()
                        {
                            listId.clear();
                        }
                    });
        }
        else
            refreshData();
    }

    /**
     * Returns to normal mode: rebuilds rows from storage without the extra row, leaving the last
     * constructor argument false. The edit button is hidden when no favorites remain. It is called
     * after deletes and when edit mode is cancelled.
     */
    public void refreshData()
    {
        isEdit = true;
        btnEdit.setText("แก้ไข");
        listData = new ArrayList<>();

        StreamSupport.stream(FavoriteRealmUtill.getMyFavorite()).forEach(realm -> {
            listData.add(new BrandModel(false,
                    realm.getName(), realm.getImagePath(), false));
        });

        adapter.updateItems(listData);

        if (listData.size() == 0)
            btnEdit.setVisibility(View.GONE);
        else
            btnEdit.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume()
    {
        // Repeats refreshData's steps, so favorites changed elsewhere, such as in
        // FavoriteListActivity, appear on return and any edit mode is left.
        super.onResume();
        isEdit = true;
        btnEdit.setText("แก้ไข");
        listData = new ArrayList<>();

        StreamSupport.stream(FavoriteRealmUtill.getMyFavorite()).forEach(realm -> {
            listData.add(new BrandModel(false,
                    realm.getName(), realm.getImagePath(), false));
        });

        adapter.updateItems(listData);

        if (listData.size() == 0)
            btnEdit.setVisibility(View.GONE);
        else
            btnEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_edit:
                // Entering edit mode: an extra first row with an empty name is added, followed by
                // each stored favorite built with the last argument true, unlike the normal list.
                if (isEdit)
                {
                    isEdit = false;
                    btnEdit.setText("ยกเลิก");
                    listData = new ArrayList<>();
                    listData.add(new BrandModel(true, "", "", true));
                    StreamSupport.stream(FavoriteRealmUtill.getMyFavorite()).forEach(realm -> {
                        listData.add(new BrandModel(false,
                                realm.getName(), realm.getImagePath(), true));
                    });

                    adapter.updateItems(listData);
                }
                else
                    refreshData();
                break;

            case R.id.fab:
                Intent intent = new Intent(getContext(), FavoriteListActivity.class);
                // Request code 1; onActivityResult only calls super, and onResume reloads the list
                // on return.
                startActivityForResult(intent, 1);
                break;
        }
    }
}
