/*
 * Gson model for a place-details reply: an attribution list, a result object and a status string.
 */
package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceDetailsResponse {

    @SerializedName("html_attributions")
    @Expose
    private List<Object> mHtmlAttributions = null;
    @SerializedName("result")
    @Expose
    private Result mResult = null;
    /**
     * A String here, while DeliveryChargesResponse maps the same key to a Boolean.
     * InvalidTokenIntercepter checks this key for "-1" before Gson parses the body.
     */
    @SerializedName("royalhouse")
    @Expose
    private String mStatus;

    public Result getmResult() {
        return mResult;
    }

    public void setmResult(Result mResult) {
        this.mResult = mResult;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }


}
