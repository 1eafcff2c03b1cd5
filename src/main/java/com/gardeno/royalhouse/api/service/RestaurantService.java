/*
 * Retrofit interface for the restaurant calls: categories, branches, saved addresses, coupons and
 * offers, delivery charges, slider images, orders, reviews and order history. Each relative path
 * resolves against the base URL of the Retrofit instance that creates the service. Each Observable
 * sends its request only when subscribed and emits one parsed response.
 */
package com.gardeno.royalhouse.api.service;

import com.gardeno.royalhouse.api.request.AddEditAddressRequest;
import com.gardeno.royalhouse.api.request.AddReviewRequest;
import com.gardeno.royalhouse.api.request.ApplyCouponRequest;
import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.request.OrderHistoryRequest;
import com.gardeno.royalhouse.api.request.PlaceOrderCodRequest;
import com.gardeno.royalhouse.api.response.AddEditAddressResponse;
import com.gardeno.royalhouse.api.response.AddReviewResponse;
import com.gardeno.royalhouse.api.response.ApplyCouponResponse;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.api.response.DeliveryChargesResponse;
import com.gardeno.royalhouse.api.response.FetchAddressResponse;
import com.gardeno.royalhouse.api.response.ImageSliderResponse;
import com.gardeno.royalhouse.api.response.OffersResponse;
import com.gardeno.royalhouse.api.response.OrderHistoryResponse;
import com.gardeno.royalhouse.api.response.PlaceOrderCodResponse;
import com.gardeno.royalhouse.api.response.ReviewsResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestaurantService {

    @POST("getcategorydata.php")
    Observable<CategoryResponse> getCategories(@Body CommonRequest commonRequest);

    /**
     * Branches are fetched with a plain GET that takes no parameters.
     */
    @GET("getBranch.php")
    Observable<BranchResponse> getBranch();

    /**
     * Adding and editing an address share this one endpoint; what differs is the request body
     * sent.
     */
    @POST("add_address.php")
    Observable<AddEditAddressResponse> manageAddress(@Body AddEditAddressRequest addEditAddressRequest);

    /**
     * The customer id is sent as the query parameter id, so an id of 42 requests
     * fetch_address.php?id=42.
     */
    @GET("fetch_address.php")
    Observable<FetchAddressResponse> getSavedAddress(@Query("id")String customerId);

    @POST("apply_coupon.php")
    Observable<ApplyCouponResponse> applyCoupon(@Body ApplyCouponRequest requestObj);

    @POST("getDistanceDetail.php")
    Observable<DeliveryChargesResponse> getDeliveryCharges(@Body CommonRequest requestObj);

    @POST("getSlider.php")
    Observable<ImageSliderResponse> getSliderImages(@Body CommonRequest requestObj);

    /**
     * Places a cash-on-delivery order; the order details go in the PlaceOrderCodRequest body.
     */
    @POST("add_order.php")
    Observable<PlaceOrderCodResponse> placeOrderCod(@Body PlaceOrderCodRequest requestObj);

    @POST("add_review.php")
    Observable<AddReviewResponse> addReview(@Body AddReviewRequest requestObj);

    @POST("getReview.php")
    Observable<ReviewsResponse> getReviews(@Body CommonRequest commonRequest);

    @POST("getCoupan.php")
    Observable<OffersResponse> getOffers(@Body CommonRequest commonRequest);

    @POST("order_history.php")
    Observable<OrderHistoryResponse> getOrderHistory(@Body OrderHistoryRequest orderHistoryRequest);
}
