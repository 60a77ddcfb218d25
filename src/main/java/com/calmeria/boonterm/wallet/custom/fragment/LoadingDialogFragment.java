/*
 * Shows a loading dialog whose text is either a literal message or a string resource id carried in
 * the fragment arguments. The static display methods build an instance through newInstance and
 * show it under TAG_DIALOG. onCreate sets the transparent style, onCreateView fills in the text,
 * and onActivityCreated makes the dialog non-cancelable.
 */
package com.calmeria.boonterm.wallet.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calmeria.boonterm.wallet.R;

/**
 *  Non-cancelable loading dialog
 */
public class LoadingDialogFragment extends DialogFragment {

    /**
     * Argument keys; each instance gets exactly one of the two.
     */
    private static final String ARG_MESSAGE = "arg_message";
    private static final String ARG_STRING_RESOURCE = "arg_string_resource";
    /**
     * Tag under which both display methods show the dialog in the given FragmentManager.
     */
    public static final String TAG_DIALOG = "tag_loading_dialog";

    /**
     * Create new instance of LoadingDialogFragment with the given message
     *
     */
    public static LoadingDialogFragment newInstance(String message) {
        // Instances should come from a newInstance method, since onCreateView reads the arguments
        // without a null check.
        LoadingDialogFragment dialogFragment = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MESSAGE, message);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Create new instance of LoadingDialogFragment with message of string resource
     *
     */
    public static LoadingDialogFragment newInstance(int stringRes) {
        LoadingDialogFragment dialogFragment = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_STRING_RESOURCE, stringRes);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Show progress dialog with the given message
     *
     */
    public static LoadingDialogFragment display(FragmentManager fragmentManager, String message) {
        // Shows the dialog through the FragmentManager and returns it so the caller can dismiss it
        // later.
        LoadingDialogFragment dialogFragment = newInstance(message);
        dialogFragment.show(fragmentManager, TAG_DIALOG);
        return dialogFragment;
    }

    /**
     * Show progress dialog with message shown is string resource
     *
     */
    public static LoadingDialogFragment display(FragmentManager fragmentManager, int stringRes) {
        LoadingDialogFragment dialogFragment = newInstance(stringRes);
        dialogFragment.show(fragmentManager, TAG_DIALOG);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading_fragment, container, false);
        // The message is the string resource when one was given, else the text itself.
        TextView message = view.findViewById(R.id.textview_loading_message);
        // The choice rests on whether the key is present, so a resource id of 0 still counts as
        // given.
        if (getArguments().containsKey(ARG_STRING_RESOURCE)) {
            message.setText(getArguments().getInt(ARG_STRING_RESOURCE));
        } else {
            message.setText(getArguments().getString(ARG_MESSAGE));
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point, so it can be made non-cancelable here, and the user
        // cannot cancel it, for example with the back key.
        getDialog().setCancelable(false);
    }

    @Override
    public void dismiss() {
        // An IllegalStateException from the base dismiss is swallowed, so callers never receive it
        // from this method.
        try {
            super.dismiss();
        }
        catch (IllegalStateException ex) {

        }
    }
}
