/*
 * Builds a vertical set of input fields from a list of FormInput entries and checks them. The
 * view_form_inputs layout is inflated into this frame when it is constructed. setListInput then
 * fills its root_view container with one FormInputEdittext per entry and rebuilds the list that
 * checkValidate walks, so it must be called before checkValidate.
 */
package com.calmeria.boonterm.wallet.custom.dynamicform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.FormInputEdittext;
import com.calmeria.boonterm.wallet.test.FormInput;

import java.util.ArrayList;
import java.util.List;

public class InputView extends FrameLayout {
    private LinearLayout rootView;
    private ArrayList<FormInputEdittext> listEdittext;

    /**
     * Holds the last list passed to setListInput; addView reads it, so it is set before addView
     * runs.
     */
    private List<FormInput> listInput;
    public InputView(Context context) {
        super(context);
        init(null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflateLayout();
        initView(attrs);
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_form_inputs, this);
        rootView = findViewById(R.id.root_view);
    }

    private void initView(AttributeSet attrs) {
    }


    public void setListInput(List<FormInput> listInput){
        this.listInput = listInput;
        // Old fields are removed before new ones are added, so a repeated call replaces the form
        // rather than adding to it.
        rootView.removeAllViews();
        addView();
    }

    private void addView(){
        if(listEdittext == null){
            listEdittext = new ArrayList<>();
        }
        // Cleared on each rebuild so that validation covers only the fields now shown.
        listEdittext.clear();
        for (FormInput input: listInput) {
            // Entries keyed "amount" in any letter case, such as "Amount" or "AMOUNT", get no
            // field and are never validated here.
            if(!input.getKey().equalsIgnoreCase("amount")){
                FormInputEdittext formInputEdittext = new FormInputEdittext(getContext());
                formInputEdittext.setInputData(input);
                listEdittext.add(formInputEdittext);
                rootView.addView(formInputEdittext);
            }
        }

    }

    /**
     * Returns false at the first field whose validattion fails, so fields after it are not
     * checked; with no fields it returns true.
     */
    public boolean checkValidate(){
        for (FormInputEdittext edittext : listEdittext) {
            if(!edittext.validattion()){
                return false;
            }
        }
        return true;
    }
}
