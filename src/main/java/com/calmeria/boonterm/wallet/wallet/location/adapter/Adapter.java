/*
 * Feeds a two-level expandable list in which each ParentModel row can expand to show its
 * ChildModel rows. Parent and child rows are inflated from separate layouts. Both holder types
 * receive the CriteriaController held at creation time, and binding hands each holder only its
 * model item.
 */
package com.calmeria.boonterm.wallet.wallet.location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.wallet.location.CriteriaController;
import com.calmeria.boonterm.wallet.wallet.location.model.ChildModel;
import com.calmeria.boonterm.wallet.wallet.location.model.ParentModel;
import com.calmeria.boonterm.wallet.wallet.location.view.CriteriaChildViewHolder;
import com.calmeria.boonterm.wallet.wallet.location.view.CriteriaParentViewHolder;

import java.util.List;

public class Adapter extends ExpandableRecyclerAdapter<ParentModel, ChildModel, CriteriaParentViewHolder, CriteriaChildViewHolder> {
    private List<ParentModel> mListModel;
    /**
     * Read only when a holder is created. setController must therefore run before the list first
     * lays out, or early holders keep a null controller.
     */
    private CriteriaController mController;

    public Adapter(List<ParentModel> listModel) {
        // The base adapter receives the same list instance that is stored here, so both see any
        // change to its contents.
        super(listModel);
        mListModel = listModel;
    }

    public void setController(CriteriaController controller) {
        mController = controller;
    }

    @Override
    public CriteriaParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_criteria_parent, viewGroup, false);
        // The controller is captured per holder at creation. A later setController does not reach
        // holders that already exist.
        return new CriteriaParentViewHolder(view, mController);
    }

    @Override
    public CriteriaChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_criteria_child, viewGroup, false);
        return new CriteriaChildViewHolder(view, mController);
    }

    @Override
    public void onBindParentViewHolder(CriteriaParentViewHolder viewHolder, int position, ParentModel parentListItem) {
        // Only the item is passed. The holder receives no position from this call.
        viewHolder.bind(parentListItem);
    }

    @Override
    public void onBindChildViewHolder(CriteriaChildViewHolder viewHolder, int parentPosition, int childPosition, ChildModel childListItem) {
        viewHolder.bind(childListItem);
    }
}
