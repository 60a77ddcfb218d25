/*
 * Shows a list of messages with a header row for select-all and bulk delete, and opens a detail
 * fragment when a message is tapped. onCreate connects the adapter to listData and asks
 * MessageHelper to load messages. onResume subscribes to the message stream and to RxBus events,
 * and onPause releases both. Each emission of message data replaces listMessage and rebuilds
 * listData as a header placeholder followed by one MessageModel per message, so adapter positions
 * run one ahead of listMessage indexes. Selection state is kept in listData and read back by
 * deleteBySelect.
 */
package com.calmeria.boonterm.wallet.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.message.bean.MessageData;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.recycleview_message)
    RecyclerView recycleviewMessage;
    @BindView(R.id.view_no_data)
    TextView textViewNoData;
    @BindView(R.id.view_loading)
    FrameLayout viewLoading;

    /**
     * The adapter holds listData by reference, so what the list shows is listData as of the last
     * notifyDataSetChanged.
     */
    private MessageAdapter adapter;
    /**
     * Rows for the adapter: index 0 is an empty MessageModel standing for the header, and indexes
     * 1..n mirror listMessage 0..n-1.
     */
    private ArrayList<MessageModel> listData;
    /**
     * Latest list from MessageHelper; null until the first emission reaches manageData.
     */
    private ArrayList<MessageData> listMessage;

    /**
     * Created fresh in each onResume and unsubscribed in onPause, so the RxBus handler runs only
     * while the activity is resumed.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Handle returned by subscribeListMessage, handed back to unSubscribeListMessageData in
     * onPause and onDestroy.
     */
    private Observable<ArrayList<MessageData>> observable;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        MessageHelper.getInstance().unSubscribeListMessageData(observable);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new CompositeSubscription is needed on each resume because the one from the previous
        // resume was unsubscribed in onPause and cannot hold new subscriptions.
        compositeSubscription = new CompositeSubscription();

        compositeSubscription.add(
                RxBus.getInstance().toObserverable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            // UpdateUserData reloads the account data, ReceiveNotification shows
                            // the pushed text in an alert, and any other event type is ignored.
                            if (event instanceof NewMainActivity.UpdateUserData) {


                                AccountHelper.getInstance().loadUserData(this);

                            } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
                                CustomPushReceiver.ReceiveNotification receiveNotification = (CustomPushReceiver.ReceiveNotification) event;

                                DialogHelper.showAlertDialogNoti(this, MyApplication.getAppContext().getString(R.string.text_dialog_title), receiveNotification.message, null);
                            }
                        }));

        // Every emission hides the loading overlay, but a null list leaves the current rows as
        // they are.
        observable = MessageHelper.getInstance().subscribeListMessage();
        observable.subscribe(listMessage -> {
            viewLoading.setVisibility(View.GONE);
            if (listMessage != null) {
                manageData(listMessage);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        compositeSubscription.unsubscribe();

        MessageHelper.getInstance().unSubscribeListMessageData(observable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        ButterKnife.bind(this);

        listData = new ArrayList<>();
        adapter = new MessageAdapter(getApplicationContext(), listData);
        adapter.setListener(new MessageAdapter.MessageListener() {
            @Override
            public void onClickItem(int position) {

                // position comes from the adapter, where row 0 is the header, so position - 1 is
                // the matching listMessage index; tapping the third row (position 2) reads
                // listMessage.get(1).
                MessageHelper.getInstance().readMessage(MessageActivity.this, listMessage.get(position - 1).getId());

                // The detail fragment deletes the message on the server itself, and its onDelete
                // callback then has MessageHelper remove it by its data.
                MessageDetailFragmentViewController messageDetailFragmentViewController = MessageDetailFragmentViewController.newInstance(listMessage.get(position - 1));
                messageDetailFragmentViewController.setListener(new MessageDetailFragmentViewController.MessageDetailEvent() {
                    @Override
                    public void onDelete(MessageData messageData) {

                        MessageHelper.getInstance().deleteById(messageData);

                    }
                });

                AccountHelper.getInstance().loadUserData(MessageActivity.this);

                // Adding the detail to R.id.content with a back stack entry lets a back press pop
                // it and return to the list.
                getSupportFragmentManager().beginTransaction().add(R.id.content, messageDetailFragmentViewController).addToBackStack("detail").commit();
            }

            @Override
            public void onClickSelect(int position) {

                // Only the model flips here; the adapter has already toggled the icon, so no
                // notify call is made.
                listData.get(position).setSelect(!listData.get(position).isSelect());
            }

            @Override
            public void onClickSelectAll(boolean isSelected) {

                // This also marks the header placeholder at index 0, which has no effect because
                // deleteBySelect never reads that index.
                StreamSupport.stream(listData).forEach(new Consumer<MessageModel>() {
                    @Override
                    public void accept(MessageModel element) {

                        element.setSelect(isSelected);
                    }
                });

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onClickDelete() {

                deleteBySelect();

            }
        });

        recycleviewMessage.setHasFixedSize(true);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycleviewMessage.setLayoutManager(mLayoutManager);
        recycleviewMessage.setItemAnimator(new DefaultItemAnimator());
        recycleviewMessage.setAdapter(adapter);

        // Loading is started once here; results arrive through the observable subscribed in
        // onResume.
        MessageHelper.getInstance().loadMessage(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes this activity's view inflation through
        // ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.btn_close)
    public void onClickBack() {

        onBackPressed();
    }

    /**
     * Gathers the ids of selected message rows and, only when at least one is selected, asks for
     * confirmation before handing the ids to MessageHelper.deleteMessage.
     */
    private void deleteBySelect() {

        List listId = new ArrayList<>();

        // index 0 is the select-all header row
        for (int i = listData.size() - 1; i > 0; i--) {
            // Walking from the end collects ids in reverse list order; with three messages, i
            // takes the values 3, 2 and 1.
            MessageModel messageModel = listData.get(i);
            if (messageModel.isSelect()) {
                listId.add(messageModel.getId());
            }
        }

        if (listId.size() > 0) {

            DialogHelper.showAlertDialogTwoWay(this, getResources().getString(R.string.text_dialog_title), "คุณต้องการลบข้อความใช่ไหม", new DialogHelper.AlertDialogCallback() {
                @Override
                public void onClickOK() {

                    MessageHelper.getInstance().deleteMessage(MessageActivity.this, listId);
                }

                @Override
                public void onClickCancel() {

                    // Cancelling discards the gathered ids, while the row selections stay as they
                    // were.
                    listId.clear();
                }
            });
        }
    }

    /**
     * The parameter shadows the listData field, which is why the adapter rows are reached as
     * this.listData.
     */
    private void manageData(ArrayList<MessageData> listData) {

        listMessage = listData;

        // An empty result shows the no-data text and leaves no rows at all, not even the header.
        textViewNoData.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);

        this.listData.clear();
        if (listData.size() != 0) {
            this.listData.add(new MessageModel());

            StreamSupport.stream(listMessage).forEach(new Consumer<MessageData>() {
                @Override
                public void accept(MessageData element) {
                    // The unread flag is the inverse of isIsReaded, and the adapter uses it to
                    // colour the row.
                    MessageActivity.this.listData.add(new MessageModel(element.getId(), element.getTitle(), !element.isIsReaded()));
                }
            });
        }
        adapter.notifyDataSetChanged();
    }
}
