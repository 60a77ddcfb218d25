package com.calmeria.boonterm.wallet.message;

import android.app.Activity;

import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.message.MessageService;
import com.calmeria.boonterm.wallet.service.message.bean.MessageData;
import com.calmeria.boonterm.wallet.service.message.bean.MessageResponse;
import com.calmeria.boonterm.wallet.service.message.bean.MessageUpdateParam;
import com.calmeria.boonterm.wallet.service.message.bean.ReadMessageParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.function.Consumer;
import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Holds the message list and the unread count for the whole process. Each change is pushed to
 * every subject the subscribe methods have handed out.
 */
public class MessageHelper {

    private static MessageHelper mInstance;

    public static MessageHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MessageHelper();
        }
        return mInstance;
    }

    private int countUnreadMessage = 0;
    private ArrayList<BehaviorSubject<Integer>> observableArrayList;
    private ArrayList<BehaviorSubject<java.util.ArrayList<MessageData>>> observableListMessage;
    private Map<Observable<Integer>, BehaviorSubject<Integer>> countSubjects = new HashMap<>();

    private ArrayList<MessageData> listMessage;

    public MessageHelper() {
        observableArrayList = new ArrayList<>();
        observableListMessage = new ArrayList<>();
    }

    public Observable<Integer> subscribeCountUnreadMessage() {
        // Seeded with the current count, so a new subscriber gets a value at once.
        BehaviorSubject<Integer> subject = BehaviorSubject.create(countUnreadMessage);
        Observable<Integer> observable = subject.subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread());
        observableArrayList.add(subject);
        countSubjects.put(observable, subject);
        // The chained observable is returned. Passing that same object to unSubscribe removes its
        // subject from the list.
        return observable;
    }

    private void postData() {
        StreamSupport.stream(observableArrayList).forEach(item -> {
            if (item == null) {
                return;
            }
            item.onNext(countUnreadMessage);
        });
    }

    public void unSubscribe(Observable<Integer> observable) {
        observableArrayList.remove(countSubjects.remove(observable));
    }

    public BehaviorSubject<java.util.ArrayList<MessageData>> subscribeListMessage() {
        // Created without an initial value, so subscribers see nothing until the first
        // postListMessage.
        BehaviorSubject<java.util.ArrayList<MessageData>> subject = BehaviorSubject.create();
        subject.subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread());
        observableListMessage.add(subject);
        return subject;
    }

    private void postListMessage() {
        // The failure paths also post. Subscribers can therefore receive null if no load has
        // succeeded yet.
        StreamSupport.stream(observableListMessage).forEach(new Consumer<BehaviorSubject<ArrayList<MessageData>>>() {
            @Override
            public void accept(BehaviorSubject<java.util.ArrayList<MessageData>> item) {
                if (item == null) {
                    return;
                }
                item.onNext(listMessage);
            }
        });
    }

    public void unSubscribeListMessageData(Observable<java.util.ArrayList<MessageData>> observable) {
        observableListMessage.remove(observable);
    }

    public void loadMessage(Activity activity) {
        MessageService messageService = ServiceGenerator.createServiceWithSession(MessageService.class);
        Call<MessageResponse> call = messageService.getMessage();
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                MessageResponse data = response.body();
                if (data != null && data.isSuccess()) {
                    // Copied into a new list, so local removals do not alter the response's result
                    // list.
                    listMessage = new ArrayList<>(data.getResult());
                    calculateUnreadMessage();
                    postListMessage();
                } else {
                    ServiceUtils.checkSessionExpire(activity, response.errorBody(), call.request());
                    postListMessage();
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // Both handleFailure and the post run on the UI thread.
                activity.runOnUiThread(() -> {
                    ServiceUtils.handleFailure(activity, t.getMessage());
                    postListMessage();
                });
            }
        });
    }

    /**
     * Counts messages whose read flag is false and posts the count. For example, 5 messages with 2
     * read gives 3.
     */
    private void calculateUnreadMessage() {
        countUnreadMessage = (int) StreamSupport.stream(listMessage).filter(new Predicate<MessageData>() {
            @Override
            public boolean test(MessageData messageModel) {
                return !messageModel.isIsReaded();
            }
        }).count();
        postData();
    }

    /**
     * Needs a list from a successful loadMessage. Every message whose id matches, ignoring case,
     * is marked read.
     */
    public void readMessage(Activity activity, String id) {


        StreamSupport.stream(listMessage).filter(new Predicate<MessageData>() {
            @Override
            public boolean test(MessageData model) {
                return model.getId().equalsIgnoreCase(id);
            }
        }).forEach(new Consumer<MessageData>() {
            @Override
            public void accept(MessageData messageModel) {
                // Only unread messages are reported to the server
                if (!messageModel.isIsReaded()) {
                    updateReadToServer(activity, id);
                }
                // Marked read locally whatever the server answers. The request is asynchronous, so
                // the count drops at once.
                messageModel.setIsReaded(true);
            }
        });
        // Subscribers get the updated list before the new unread count.
        postListMessage();

        calculateUnreadMessage();

    }

    private void updateReadToServer(Activity activity, String id) {
        ReadMessageParam param = new ReadMessageParam();
        param.setRead(true);
        param.setMessageId(id);
        MessageService messageService = ServiceGenerator.createServiceWithSession(MessageService.class);
        // The id is sent both in the path and in the body.
        Call<ResponseServiceNormal> call = messageService.setReadMessage("message/update/" + id, param);
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal data = response.body();
                if (data == null || !data.isSuccess()) {
                    ServiceUtils.checkSessionExpire(activity, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                activity.runOnUiThread(() -> ServiceUtils.handleFailure(activity, t.getMessage()));
            }
        });
    }

    /**
     * Removes by MessageData equality. The removal is local only, with no server call.
     */
    public void deleteById(MessageData message){
        listMessage.remove(message);
        postListMessage();
        calculateUnreadMessage();
    }

    public void deleteMessage(Activity activity, List<String> data){
        // Ids not found locally are skipped, but the whole data list is still sent to the server
        // below.
        if(listMessage.size() != 0){
            StreamSupport.stream(data).forEach(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    MessageData temp = StreamSupport.stream(listMessage).filter(new Predicate<MessageData>() {
                        @Override
                        public boolean test(MessageData data) {
                            return data.getId().equalsIgnoreCase(s);
                        }
                    }).findFirst().orElse(null);
                    if(temp != null){
                        listMessage.remove(temp);
                    }
                }
            });
        }
        // The removal is posted before the server answers. A failed request does not restore the
        // deleted messages.
        postListMessage();
        calculateUnreadMessage();

        MessageUpdateParam param = new MessageUpdateParam();
        param.setIds(data);
        param.setActive("I");
        MessageService messageService = ServiceGenerator.createServiceWithSession(MessageService.class);
        Call<ResponseServiceNormal> call = messageService.updateMessageStatus(param);
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal answer = response.body();
                if(answer != null && answer.isSuccess()){
                    // Both outcomes post the same, already reduced list.
                    postListMessage();
                }else{
                    ServiceUtils.checkSessionExpire(activity, response.errorBody(), call.request());
                    postListMessage();
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                activity.runOnUiThread(() -> {
                    ServiceUtils.handleFailure(activity, t.getMessage());
                    postListMessage();
                });
            }
        });
    }


}
