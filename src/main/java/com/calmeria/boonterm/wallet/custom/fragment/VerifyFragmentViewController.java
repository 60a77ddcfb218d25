/*
 * PIN pad fragment that collects up to six digits in a string and shows its length on six dot
 * views by selecting the first n of them. Digit keys append a digit and the delete key removes the
 * last one. When the sixth digit arrives, the listener is resolved and given the whole PIN.
 * Further digits are ignored until resetValue empties the string. The title and detail text come
 * from the arguments set by newInstance.
 */
package com.calmeria.boonterm.wallet.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;

/**
 * The shared 6-digit PIN pad. Each typed digit fills one dot; the sixth hands the PIN to the
 * VerifyListener, and the entry stays until resetValue() clears it. The listener is the one given
 * to setController, else the parent fragment, else the activity.
 */
public class VerifyFragmentViewController extends BaseFragment {

    private static final int PIN_LENGTH = 6;

    /**
     * One dot per PIN position, in order; its length must match PIN_LENGTH or the loops in
     * onContentViewCreated and updateDots go out of bounds.
     */
    private static final int[] DOT_IDS = {R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5, R.id.pin_6};

    /**
     * Indexed by the digit each key types.
     */
    private static final int[] NUMBER_IDS = {R.id.btn_number_0, R.id.btn_number_1, R.id.btn_number_2, R.id.btn_number_3,
            R.id.btn_number_4, R.id.btn_number_5, R.id.btn_number_6, R.id.btn_number_7, R.id.btn_number_8, R.id.btn_number_9};

    private VerifyListener controller;
    private String value = "";
    private View[] dots;

    public static VerifyFragmentViewController newInstance(String title, String detail) {
        VerifyFragmentViewController fragment = new VerifyFragmentViewController();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("detail", detail);
        fragment.setArguments(args);
        return fragment;
    }

    public void setController(VerifyListener controller) {
        this.controller = controller;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_pin, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ((TextView) contentView.findViewById(R.id.textview_title)).setText(getArguments().getString("title"));
        ((TextView) contentView.findViewById(R.id.textview_detail)).setText(getArguments().getString("detail"));

        // Dots are looked up once per content view. updateDots returns early while this array is
        // still null, so resetValue can be called before the view exists.
        dots = new View[PIN_LENGTH];
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i] = contentView.findViewById(DOT_IDS[i]);
        }
        for (int digit = 0; digit < NUMBER_IDS.length; digit++) {
            // Each lambda captures its own final string, so key i always types digit i.
            final String number = String.valueOf(digit);
            contentView.findViewById(NUMBER_IDS[digit]).setOnClickListener(v -> onClickNumber(number));
        }
        contentView.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            if (value.length() > 0) {
                value = value.substring(0, value.length() - 1);
                updateDots();
            }
        });
        updateDots();
    }

    /**
     * Clears the typed digits, for example after the PIN was refused.
     */
    public void resetValue() {
        value = "";
        updateDots();
    }

    private void onClickNumber(String number) {
        // A full entry ignores further taps, so the listener is called once per six-digit entry
        // until resetValue clears it.
        if (value.length() >= PIN_LENGTH) {
            return;
        }
        value += number;
        updateDots();
        // Example: with "12345" typed, tapping 6 makes "123456", selects all six dots and calls
        // onClickNext("123456").
        if (value.length() == PIN_LENGTH) {
            VerifyListener listener = getListener();
            if (listener != null) {
                listener.onClickNext(value);
            }
        }
    }

    private VerifyListener getListener() {
        // The listener is looked up on each completed entry rather than stored, so a parent
        // fragment or activity that implements VerifyListener is found without any setup; an
        // explicit controller takes precedence.
        if (controller != null) {
            return controller;
        }
        if (getParentFragment() instanceof VerifyListener) {
            return (VerifyListener) getParentFragment();
        }
        if (getActivity() instanceof VerifyListener) {
            return (VerifyListener) getActivity();
        }
        return null;
    }

    private void updateDots() {
        if (dots == null) {
            return;
        }
        for (int i = 0; i < PIN_LENGTH; i++) {
            // Dot i is selected when at least i+1 digits are typed: with 3 digits, dots 0 to 2 are
            // selected and 3 to 5 are not.
            dots[i].setSelected(i < value.length());
        }
    }

    public interface VerifyListener {
        void onClickNext(String pin);
    }
}
