/*
 * Declares one Retrofit GET that fetches the news feed as a NewsResponse.
 */
package com.calmeria.boonterm.wallet.service.news;

import com.calmeria.boonterm.wallet.service.news.bean.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NewsService {

    @GET("news/feed")
    Call<NewsResponse> getNewsFeed();
}
