/*
 * Shows a KYC step in which the user enters a masked personal ID code for the model passed through
 * newInstance. The model goes from the arguments bundle into mParam1 in onCreate, then into
 * saveKycModel in onCreateView, where the saved ID and code prefill the screen. An input mask sets
 * cardId only once the whole pattern is typed. The Next button either warns while cardId is empty
 * or writes cardId into the model and hands it to the host activity, which onAttach requires to
 * implement OnFragmentInteractionListener.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;

import java.util.ArrayList;
import java.util.List;

public class KycPersonalFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.edittext_personalIDCode)
    EditText edittextPersonalIDCode;

    @BindView(R.id.text_error)
    TextView textError;

    @BindView(R.id.personalID)
    TextView personalID;

    private UserKycModel mParam1;

    /**
     * Holds the formatted code only while the mask is completely filled, otherwise empty; Next
     * checks this, not the raw text of the field.
     */
    String cardId = "";

    private OnFragmentInteractionListener mListener;

    private UserKycModel saveKycModel = new UserKycModel();

    public KycPersonalFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the model as a Serializable argument so it survives fragment re-creation; onCreate
     * reads it back under the same key.
     */
    public static KycPersonalFragment newInstance(UserKycModel model) {
        KycPersonalFragment fragment = new KycPersonalFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (UserKycModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kyc_personal, container, false);
        ButterKnife.bind(this,view);

        // Replaces the empty model from the field initializer with the one read from the
        // arguments, so later setters change that object; this relies on the fragment having been
        // created through newInstance.
        saveKycModel = mParam1;

        personalID.setText(saveKycModel.getPersonalID());

        if(saveKycModel.getPersonalIDCode() != null){
            edittextPersonalIDCode.setText(saveKycModel.getPersonalIDCode());
            // Seeds cardId with the saved code because this setText runs before the mask is
            // installed, so the mask listener has not reported it and Next would otherwise see an
            // empty code.
            cardId = saveKycModel.getPersonalIDCode();
        }

        setupPrefixSample();

        edittextPersonalIDCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard on Enter or the Done action, and returns false in every case
                // so the editor's default action handling still runs.
                if((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE){
                    Utils.hideKeyboard(getActivity());
                    return false;
                }
                return false;
            }
        });

        edittextPersonalIDCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Rewrites lower-case input in upper case. The nested setText fires this watcher
                // again, but the text then equals its upper-case form, so the recursion stops
                // after one extra pass. Moving the selection to the end keeps the cursor after the
                // last character.
                if (text.equals(text.toUpperCase())) {
                } else {
                    String textUppercase = text.toUpperCase();
                    edittextPersonalIDCode.setText(textUppercase);
                    edittextPersonalIDCode.setSelection(edittextPersonalIDCode.length());
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty cardId means the mask is not yet full, so the warning dialog is shown
                // and its callbacks do nothing, leaving the user on this step.
                if(cardId.isEmpty()){
                    CustomDialog.showNewCustomdialogWarning(getActivity(), "", "กรุณากรอกรหัสหลังบัตรประชาชน", new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickCancel() {

                        }

                        @Override
                        public void onClickOK() {

                        }
                    });
                }else{
                    saveKycModel.setPersonalIDCode(cardId);
                    // Passes step value 1 to the host along with the model, which now holds the
                    // code.
                    mListener.onFragmentInteraction(1, saveKycModel);
                }
            }
        });

        return view;
    }

    public void onButtonPressed(int i) {
        if (mListener != null) {
            mListener.onFragmentInteraction(i, saveKycModel);
        }
    }

    private void setupPrefixSample() {
        List<String> affinityFormats = new ArrayList<>();
        // In this mask, A accepts a letter and 0 a digit, so a complete entry has twelve
        // characters in groups of three, seven and two. For example, typing AB1234567890 gives the
        // formatted value AB1-2345678-90, which is what cardId stores.
        String x = "[AA0]-[0000000]-[00]";
        affinityFormats.add(x);
        MaskedTextChangedListener.Companion.installOn(edittextPersonalIDCode,
                x,
                affinityFormats,
                AffinityCalculationStrategy.PREFIX,
                new MaskedTextChangedListener.ValueListener() {
                    @Override
                    public void onTextChanged(boolean maskFilled, final String extractedValue, String formattedValue) {
                        logValueListener(maskFilled, extractedValue, formattedValue);
                        if (maskFilled) {
                            cardId = formattedValue;
                        } else {
                            cardId = "";
                        }
                    }
                }
        );
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive the step callbacks that Next depends on.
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
        // Drops the host reference so a detached fragment does not keep the activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int i, UserKycModel model);
    }

    /**
     * Writes the extracted value, the fill state and the formatted value (received as affinity) to
     * the debug log.
     */
    private void logValueListener(boolean maskFilled, final String extractedValue, final String affinity) {
        String TAG =KycPersonalFragment.class.getSimpleName();
        Log.d(TAG, extractedValue);
        Log.d(TAG,String.valueOf(maskFilled));
        Log.d(TAG,String.valueOf(affinity));
    }


}
