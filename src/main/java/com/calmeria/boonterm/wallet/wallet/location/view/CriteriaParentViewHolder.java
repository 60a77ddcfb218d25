/*
 * Renders one ParentModel row of the expandable criteria list as a header, one of two machine
 * sections or one of two service sections, chosen by the model's view type. Views are looked up
 * once in the constructor; bind then hides every section and reveals only the matching one.
 * Checkbox taps flip the model's selected flag, redraw the checkbox, and forward the change to the
 * CriteriaController, each section through its own controller method. The expand icon follows the
 * library's expansion callback.
 */
package com.calmeria.boonterm.wallet.wallet.location.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.wallet.location.CriteriaController;
import com.calmeria.boonterm.wallet.wallet.location.model.ParentModel;

public class CriteriaParentViewHolder extends ParentViewHolder {

    /**
     * Receives every checkbox change made in this row.
     */
    private CriteriaController controller;

    private TextView textviewParentHeader;

    private LinearLayout viewMachineAll;
    private LinearLayout viewMachine;
    private LinearLayout viewServiceAll;
    private LinearLayout viewService;
    private LinearLayout viewSearch;

    private ImageView checkboxMachineAll;
    private ImageView checkboxMachine;
    private TextView textviewMachine;
    private ImageView checkboxServiceAll;
    private ImageView checkboxService;
    private TextView textviewService;
    private ButtonBlue btnSearch;

    private ImageView icExpandState;

    public CriteriaParentViewHolder(View itemView, CriteriaController controller) {
        super(itemView);
        this.controller = controller;
        textviewParentHeader = (TextView) itemView.findViewById(R.id.textview_criteria_parent_header);

        //type search
        viewMachineAll = (LinearLayout) itemView.findViewById(R.id.view_type_machine_all);
        viewMachine = (LinearLayout) itemView.findViewById(R.id.view_type_machine);
        viewServiceAll = (LinearLayout) itemView.findViewById(R.id.view_type_service_all);
        viewService = (LinearLayout) itemView.findViewById(R.id.view_type_service);

        viewSearch = (LinearLayout) itemView.findViewById(R.id.view_type_search);

        //machine
        checkboxMachineAll = (ImageView) itemView.findViewById(R.id.checkbox_criteria_parent_machine_all);
        checkboxMachine = (ImageView) itemView.findViewById(R.id.checkbox_criteria_parent_machine);
        textviewMachine = (TextView) itemView.findViewById(R.id.textview_criteria_parent_machine);
        //service
        checkboxServiceAll = (ImageView) itemView.findViewById(R.id.checkbox_criteria_parent_service_all);
        checkboxService = (ImageView) itemView.findViewById(R.id.checkbox_criteria_parent_service);
        textviewService = (TextView) itemView.findViewById(R.id.textview_criteria_parent_service);

        //expand state
        icExpandState = (ImageView) itemView.findViewById(R.id.ic_expandable_state);

        btnSearch = (ButtonBlue) itemView.findViewById(R.id.btn_search);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        if(icExpandState != null){
            // The icon's selected state is set to the inverse of the flag passed in; the null
            // check lets a layout without the icon bind without failing.
            icExpandState.setSelected(!expanded);
        }
    }


    public void bind(final ParentModel model) {
        // Holders are recycled across rows of different types, so every section is hidden first;
        // otherwise a row could keep a section still shown from a previous model.
        textviewParentHeader.setVisibility(View.GONE);

        viewMachineAll.setVisibility(View.GONE);
        viewMachine.setVisibility(View.GONE);
        viewServiceAll.setVisibility(View.GONE);
        viewService.setVisibility(View.GONE);
        viewSearch.setVisibility(View.GONE);

        // Exactly one section becomes visible per type; HEADER only sets its text and registers no
        // click listener.
        switch (model.getViewType()) {
            case HEADER:
                textviewParentHeader.setVisibility(View.VISIBLE);
                textviewParentHeader.setText(model.getTextValue());
                break;
            case MACHINE_ALL:
                viewMachineAll.setVisibility(View.VISIBLE);
                // The checkbox uses the view's selected state rather than a checked state, so the
                // drawable's selector decides how it looks.
                checkboxMachineAll.setSelected(model.isSelected());
                // A new listener is set on each bind so the closure refers to the model currently
                // bound, not one from an earlier use of this recycled holder.
                checkboxMachineAll.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Toggle the model first so the checkbox and the controller both read the
                        // new value, e.g. true becomes false and selectedTypeAll(false) is called.
                        model.setSelected(!model.isSelected());
                        checkboxMachineAll.setSelected(model.isSelected());
                        controller.selectedTypeAll(model.isSelected());
                    }
                });
                break;
            case MACHINE_NORMAL:
                viewMachine.setVisibility(View.VISIBLE);
                textviewMachine.setText(model.getTextValue());
                checkboxMachine.setSelected(model.isSelected());
                checkboxMachine.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        model.setSelected(!model.isSelected());
                        checkboxMachine.setSelected(model.isSelected());
                        // Here only the parent's adapter position is passed, not the new selection
                        // flag.
                        controller.selectTypeAt(getParentAdapterPosition());
                    }
                });
                break;
            case SERVICE_ALL:
                viewServiceAll.setVisibility(View.VISIBLE);

                checkboxServiceAll.setSelected(model.isSelected());
                checkboxServiceAll.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        model.setSelected(!model.isSelected());
                        checkboxServiceAll.setSelected(model.isSelected());
                        // Reports only the new flag, without a position.
                        controller.selectedServiceAll(model.isSelected());
                    }
                });
                break;
            case SERVICE_NORMAL:
                viewService.setVisibility(View.VISIBLE);
                textviewService.setText(model.getTextValue());

                checkboxService.setSelected(model.isSelected());
                checkboxService.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        model.setSelected(!model.isSelected());
                        checkboxService.setSelected(model.isSelected());
                        // Reports the new flag with the parent's adapter position, read at tap
                        // time so it reflects rows inserted or removed since bind.
                        controller.selectedService(model.isSelected(), getParentAdapterPosition());
                    }
                });
                break;
        }
    }

}
