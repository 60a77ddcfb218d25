/*
 * Shows one message's title, sender, date and body above the list and lets the user delete it
 * after confirming. The MessageData arrives through the fragment arguments. Deleting marks the
 * message inactive on the server through MessageService, then passes it to the listener and pops
 * the fragment with a back press. The listener must be set before a delete succeeds, and
 * mActivity, captured in onAttach, is used by the network callbacks.
 */
package com.calmeria.boonterm.wallet.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.message.MessageService;
import com.calmeria.boonterm.wallet.service.message.bean.MessageData;
import com.calmeria.boonterm.wallet.service.message.bean.MessageUpdateParam;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageDetailFragmentViewController extends BaseFragment {

    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.textview_send_by)
    TextView textviewSendBy;
    @BindView(R.id.textview_send_date)
    TextView textviewSendDate;
    @BindView(R.id.textview_detail)
    TextView textviewDetail;

    /**
     * Read from the arguments in onCreate, so it is available before the view is built, including
     * after re-creation from saved state.
     */
    private MessageData data;

    /**
     * Not kept in the arguments, so it must be set again by whoever creates or re-creates the
     * fragment.
     */
    private MessageDetailEvent listener;

    /**
     * Putting the message in the arguments as a Parcelable lets the framework restore it if the
     * fragment is re-created.
     */
    public static MessageDetailFragmentViewController newInstance(MessageData data) {
        MessageDetailFragmentViewController fragment = new MessageDetailFragmentViewController();

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);

        fragment.setArguments(bundle);

        return fragment;
    }

    public void setListener(MessageDetailEvent listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        data = getArguments().getParcelable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root absorbs touches, so taps on the detail do not fall through to the list
        // it is added on top of.
        view.setClickable(true);

        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_message_detail, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        textviewTitle.setText(data.getTitle());
        // The sender and update date are placed into resource format strings with String.format.
        textviewSendBy.setText(String.format(getContext().getResources().getString(R.string.text_message_send_by), data.getSendBy()));
        textviewSendDate.setText(String.format(getContext().getResources().getString(R.string.text_message_send_date), data.getUpdateDate()));
        textviewDetail.setText(data.getDetail());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mActivity is a BaseFragment field; it is set only when the context is an Activity and is
        // used by the delete callbacks.
        if (context instanceof Activity) {

            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    public interface MessageDetailEvent {

        void onDelete(MessageData data);
    }

    @OnClick(R.id.btn_delete)
    public void onClickDelete() {

        // Nothing happens unless the user confirms; cancelling leaves the message untouched.
        DialogHelper.showAlertDialogTwoWay(getActivity(), mActivity.getResources().getString(R.string.text_dialog_title), "คุณต้องการลบข้อความใช่ไหม", new DialogHelper.AlertDialogCallback() {
            @Override
            public void onClickOK() {

                deleteMessage();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    private void deleteMessage() {

        // The request targets the path message/update/ followed by the id and carries the same id
        // in its body.
        MessageUpdateParam messageUpdateParam = new MessageUpdateParam();
        messageUpdateParam.setMessageId(data.getId());
        // "I" marks the message inactive
        messageUpdateParam.setActive("I");

        ServiceGenerator.createServiceWithSession(MessageService.class)
                .updateMessageStatusSingle("message/update/" + data.getId(), messageUpdateParam)
                .enqueue(new Callback<ResponseServiceNormal>() {
                    @Override
                    public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {

                        // This local shadows the data field, so the message itself is reached as
                        // MessageDetailFragmentViewController.this.data.
                        ResponseServiceNormal data = response.body();

                        // Success needs both a body and its success flag; any other response has
                        // its error body passed to checkSessionExpire.
                        if (data != null && data.isSuccess()) {

                            listener.onDelete(MessageDetailFragmentViewController.this.data);

                            if (mActivity != null) {

                                // The back press pops the detail from the back stack entry the
                                // activity added, returning to the list.
                                mActivity.onBackPressed();
                            }

                        } else {

                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {

                        if (mActivity != null) {
                            // The failure message is shown only while the fragment still has an
                            // activity, and it is posted to the UI thread.
                            mActivity.runOnUiThread(() -> ServiceUtils.handleFailure(getActivity(), t.getMessage()));
                        }
                    }
                });
    }
}
