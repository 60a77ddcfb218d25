/*
 * Shows the news feed as a scrolling list and opens a detail dialog for a tapped item. The base
 * fragment inflates the content and the views are bound. onActivityCreated then builds an empty
 * list and adapter, wires the click listener and starts loadNewsFeed. The request runs
 * asynchronously, and on success mapValue fills the same list in place, so the adapter and the
 * click listener read the current items. DialogHelper and ServiceUtils show the loading and error
 * dialogs against the attached Activity.
 */
package com.calmeria.boonterm.wallet.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.news.NewsService;
import com.calmeria.boonterm.wallet.service.news.bean.NewsModel;
import com.calmeria.boonterm.wallet.service.news.bean.NewsResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use the {@link NewsFragmentViewController#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsFragmentViewController extends BaseFragment {

    @BindView(R.id.recycleview_news)
    RecyclerView recycleviewNews;
    private NewsAdapter newsAdapter;
    private ArrayList<NewsModel> listData;
    private Unbinder unbinder;

    public static NewsFragmentViewController newInstance() {
        NewsFragmentViewController fragment = new NewsFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // A clickable root consumes touches on its empty areas instead of letting them pass to
        // views behind the fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onContentViewCreated(View v, Bundle savedInstanceState) {
        super.onContentViewCreated(v, savedInstanceState);
        // The returned Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listData = new ArrayList<>();
        newsAdapter = new NewsAdapter(getContext(),listData);
        // The lambda reads listData at tap time, so it opens the item currently at that adapter
        // position.
        newsAdapter.setListener(position -> {
            NewsDetailDialogFragmentViewController newDetail = NewsDetailDialogFragmentViewController.newInstance(listData.get(position));
            newDetail.show(getChildFragmentManager(),"newDetail");
        });

        recycleviewNews.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycleviewNews.setLayoutManager(mLayoutManager);
        recycleviewNews.setItemAnimator(new DefaultItemAnimator());
        recycleviewNews.setAdapter(newsAdapter);

        loadNewsFeed();
    }

    private void loadNewsFeed(){

        // onResponse hides the loading dialog shown here, on the UI thread, whatever the response
        // body holds.
        DialogHelper.showLoadingDialog(getActivity());
        NewsService service = ServiceGenerator.createServiceWithSession(NewsService.class);
        retrofit2.Call<NewsResponse> repo = service.getNewsFeed();
        repo.enqueue(new Callback< NewsResponse >() {
            @Override
            public void onResponse(retrofit2.Call< NewsResponse > call, Response< NewsResponse > response) {

                // UI work is posted through mActivity and skipped when it is null, so nothing runs
                // if the fragment never had an Activity attached.
                if(mActivity != null)
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());

                NewsResponse body = response.body();
                if(body != null && body.isSuccess()){
                    if(mActivity != null)
                        mActivity.runOnUiThread(() -> mapValue(body.getResult()));
                }else{
                    // A missing body, or one not flagged as successful, goes to the session check
                    // along with the error body and the original request.
                    ServiceUtils.checkSessionExpire(getActivity(),response.errorBody(),call.request());
                }
            }

            @Override
            public void onFailure(retrofit2.Call< NewsResponse > call, Throwable e) {
                if(mActivity != null)
                    mActivity.runOnUiThread(() -> ServiceUtils.handleFailure(getActivity(),e.getMessage()));
            }
        });
    }

    private void mapValue(List<NewsModel> list){
        // A null result leaves the current items untouched. Otherwise the shared list is emptied
        // and refilled, and notifyDataSetChanged redraws every row.
        if(list != null) {
            listData.clear();
            StreamSupport.stream(list).forEach(listData::add);
            newsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The attached Activity is saved in the inherited mActivity field that the network
            // callbacks use.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after use makes a repeated onDestroyView skip the unbind, which
        // would otherwise throw because the bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Called with the adapter position of the news item that was clicked.
     */
    public interface OnClickNews {
        void onClickNews(int position);
    }

}
