/*
 * Compound view that inflates a label and an edit text into itself and binds them to one
 * FormInput. setInputData copies the label, picks a numeric keyboard for amount or number fields,
 * applies any length limit and shows the stored value. From then on, a text watcher writes each
 * edit back into the FormInput and passes it to the ValueChange listener. validattion and
 * getValueDouble read the current text, stripping thousands separators from numbers.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.test.FormInput;

/**
 * One labelled field of a bill's dynamic form. What the user types is written back into the
 * FormInput, so the form list sent with the payment carries it, and reported to the ValueChange.
 */
public class FormInputEdittext extends FrameLayout {

    private TextView textViewLabel;
    private EditText editText;

    private FormInput inputData;
    private ValueChange valueChange;

    public FormInputEdittext(Context context) {
        super(context);
        init();
    }

    public FormInputEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates into this FrameLayout as the parent, so the label and edit text become its
        // children and findViewById on this view finds them.
        inflate(getContext(), R.layout.view_form_input_edittext, this);
        textViewLabel = (TextView) findViewById(R.id.textview_input_label);
        editText = (EditText) findViewById(R.id.edittext_input);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both targets are optional, so edits made before setInputData or
                // setValueChangeController are simply not forwarded.
                if (inputData != null) {
                    inputData.setValue(s.toString());
                }
                if (valueChange != null) {
                    valueChange.onChange(s.toString());
                }
            }
        });
    }

    public void setInputData(FormInput input) {
        this.inputData = input;
        textViewLabel.setText(input.getLabel());
        if (isNumber()) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // A length such as "10" limits input to 10 characters; an empty or non-digit length leaves
        // the filters as they are. setFilters replaces any filters already set.
        if (!TextUtils.isEmpty(input.getLength()) && TextUtils.isDigitsOnly(input.getLength())) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(input.getLength()))});
        }
        // setText runs after inputData is set, so the watcher immediately writes the same value
        // back and notifies any listener already attached.
        editText.setText(input.getValue());
        // Only an editable value of "false", in any letter case, disables the field; null or any
        // other value keeps it editable.
        editText.setEnabled(!"false".equalsIgnoreCase(input.getEditable()));
    }

    public void setValueChangeController(ValueChange valueChange) {
        this.valueChange = valueChange;
    }

    /**
     * A field must not be empty. A number must also lie within the input's min and max, where given.
     */
    public boolean validattion() {
        String value = editText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (!isNumber()) {
            return true;
        }
        try {
            // Example: "1,250.50" becomes 1250.5, which passes with min "100" and max "5000". An
            // empty bound is skipped, and a min or max that is not a number fails the check
            // through the catch.
            double number = Double.parseDouble(value.replace(",", ""));
            return (TextUtils.isEmpty(inputData.getMin()) || number >= Double.parseDouble(inputData.getMin()))
                    && (TextUtils.isEmpty(inputData.getMax()) || number <= Double.parseDouble(inputData.getMax()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The typed number with thousands separators removed; 0 when empty or not a number.
     */
    public double getValueDouble() {
        try {
            return Double.parseDouble(editText.getText().toString().trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean isNumber() {
        // A field counts as numeric when its key is amount or its type is number, both compared
        // ignoring case; it is false before setInputData.
        return inputData != null
                && ("amount".equalsIgnoreCase(inputData.getKey()) || "number".equalsIgnoreCase(inputData.getType()));
    }

    public interface ValueChange {
        void onChange(String value);
    }
}
