package com.gardeno.royalhouse.api;

import android.content.Context;

import com.gardeno.royalhouse.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides Retrofit services. Each getInstance call makes a new helper whose client is built with
 * the given context, since InvalidTokenIntercepter finishes that context as an Activity.
 */
public class ApiHelper {

    private Retrofit mRetrofit;

    private ApiHelper(Context context) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(OkClientHelper.provideOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiHelper getInstance(Context context) {
        return new ApiHelper(context);
    }

    public <T> T provideService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
