/*
 * Retrofit declaration of the gallery request: it POSTs a CommonRequest body to getImage.php and
 * emits the parsed GalleryResponse once subscribed.
 */
package com.gardeno.royalhouse.api.service;

import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.response.GalleryResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GalleryService {

    @POST ("getImage.php")
    Observable<GalleryResponse> getGalleryImages(@Body CommonRequest request);
}
