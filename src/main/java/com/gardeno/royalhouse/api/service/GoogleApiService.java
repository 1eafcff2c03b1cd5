/*
 * Retrofit interface for two calls: the gallery image request, which resolves against the base
 * URL, and a distance lookup. The distance lookup's absolute URL overrides that base, and its
 * fixed units=imperial parameter is sent together with the given origins and destinations query
 * values.
 */
package com.gardeno.royalhouse.api.service;

import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.response.GalleryResponse;
import com.gardeno.royalhouse.api.response.GoogleDistanceApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoogleApiService {

    @POST("getImage.php")
    Observable<GalleryResponse> getGalleryImages(@Body CommonRequest request);

    @GET("https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial")
    Observable<GoogleDistanceApiResponse> getDistance(
            @Query("origins") String origins,
            @Query("destinations") String destinations);
}
