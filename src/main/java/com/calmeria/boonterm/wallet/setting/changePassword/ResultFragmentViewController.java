/*
 * Shows the last screen of the PIN change, with one confirm button. Both a tap on that button and
 * the destruction of this fragment's view post an InfoActivity.InfoActivityEvent on RxBus, so
 * subscribers are told however the screen is left.
 */
package com.calmeria.boonterm.wallet.setting.changePassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;

public class ResultFragmentViewController extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onContentViewCreated; these fields are null until that call.
     */
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    @BindView(R.id.textview_result)
    TextView textviewResult;

    public static ResultFragmentViewController newInstance() {
        ResultFragmentViewController fragmentFirst = new ResultFragmentViewController();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setClickable(true);
        return v;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result_change_pin, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // btnConfirm must already be bound here, or this line fails on a null reference;
        // setContent takes the label and the click handler together.
        btnConfirm.setContent(getString(R.string.text_regis_next), new OnSingleClickListener() {
            // The handler only posts the event; it does not close or replace this screen itself.
            @Override
            public void onSingleClick(View v) {
                RxBus.getInstance().send(new InfoActivity.InfoActivityEvent());
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posting here means the event is sent even when the user leaves without tapping the
        // button; a tap followed by teardown posts it once from each place.
        RxBus.getInstance().send(new InfoActivity.InfoActivityEvent());
    }
}
