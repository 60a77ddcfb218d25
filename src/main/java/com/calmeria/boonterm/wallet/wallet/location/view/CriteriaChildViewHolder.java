/*
 * Binds a ChildModel to a child row of the expandable criteria list, showing its name and a
 * checkbox drawn through the view's selected state. A tap flips the model's flag, redraws the
 * checkbox, and reports the new state to the CriteriaController together with the row's parent and
 * child adapter positions.
 */
package com.calmeria.boonterm.wallet.wallet.location.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.wallet.location.CriteriaController;
import com.calmeria.boonterm.wallet.wallet.location.model.ChildModel;

public class CriteriaChildViewHolder extends ChildViewHolder {

    private CriteriaController controller;

    private TextView textviewCriteriaName;
    private ImageView checkbox;

    public CriteriaChildViewHolder(View itemView, CriteriaController controller) {
        super(itemView);
        this.controller = controller;
        textviewCriteriaName = (TextView) itemView.findViewById(R.id.textview_criteria_child);
        checkbox = (ImageView) itemView.findViewById(R.id.checkbox_criteria_child);
    }

    public void bind(final ChildModel model) {
        textviewCriteriaName.setText(model.getCriteriaName());
        checkbox.setSelected(model.isSelect());
        checkbox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The model is updated first so the redraw and the controller call both see the
                // new value, e.g. false becomes true and selectedServiceSub receives true.
                model.setSelect(!model.isSelect());
                checkbox.setSelected(model.isSelect());
                controller.selectedServiceSub(model.isSelect(), getParentAdapterPosition(), getChildAdapterPosition());
            }
        });
    }

}
