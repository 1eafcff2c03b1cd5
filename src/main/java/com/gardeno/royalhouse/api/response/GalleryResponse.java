package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply that lists a branch's gallery image names; each is shown from imageUrl + name.
 */
public class GalleryResponse {

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("data")
    @Expose
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
