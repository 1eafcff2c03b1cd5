/*
 * Checks every HTTP response for a forced-logout signal. It reads the whole body as text and
 * parses it as a JSON object. If the "royalhouse" field reads "-1", it clears stored preferences,
 * opens HomeActivity and finishes the current screen. In every case it returns a rebuilt response
 * carrying the same body text, so later readers still get the full body.
 */
package com.gardeno.royalhouse.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.utils.PreferenceHelper;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InvalidTokenIntercepter implements Interceptor {

    /**
     * The caller's own context, not the application context, because the logout path casts it to
     * Activity and finishes it.
     */
    private Context mContext;

    public InvalidTokenIntercepter(Context context) {
        this.mContext =context;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());
        // string() reads the whole body into memory and consumes its stream, so the original body
        // cannot be read again.
        String bodyString = response.body().string();
        MediaType contentType = response.body().contentType();
        try {

            // A body that is not a JSON object, or has no "royalhouse" key, throws here and falls
            // through to the catch, leaving the response unchanged.
            JSONObject jsonObject = new JSONObject(bodyString);
            String key = jsonObject.getString("royalhouse");

            // A "-1" status marks an invalid session: clear stored data and go back home.
            if (key.equals("-1")) {
                Intent intent = new Intent(mContext,HomeActivity.class);
                // Preferences are cleared before HomeActivity starts, so the new screen finds no
                // stored session.
                PreferenceHelper.getInstance(mContext).clear();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if(mContext != null) {
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }
                Log.i("Invalid Interceptor","delete all data ");
            }

        } catch (Exception e) {
            // Any failure in the check is only printed; the request still succeeds with the
            // rebuilt response.
            e.printStackTrace();
        }

        // The body was consumed above, so rebuild the response with a fresh copy.
        return response.newBuilder()
                .body(ResponseBody.create(contentType, bodyString))
                .build();
    }
}
