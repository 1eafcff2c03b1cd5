/*
 * Builds the app's OkHttpClient with a 50 MB disk cache in an "http" folder under the app cache
 * directory. It sets long timeouts: 2 minutes to connect and 5 minutes to read or write. It also
 * adds InvalidTokenIntercepter, so every response passes the logout check.
 */
package com.gardeno.royalhouse.api;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkClientHelper {
    /**
     * Total allocated 50 mb for network request cache.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private OkClientHelper() {
    }

    @NonNull
    public static OkHttpClient provideOkHttpClient(Context context) {
        File httpCacheDirectory = new File(context.getApplicationContext().getCacheDir(), "http");
        Cache cache = new Cache(httpCacheDirectory, DISK_CACHE_SIZE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache);
        builder.connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES);

        // The interceptor gets the caller's context, not getApplicationContext(), since it
        // finishes that context as an Activity.
        builder.addInterceptor(new InvalidTokenIntercepter(context));

        return builder.build();
    }
}
