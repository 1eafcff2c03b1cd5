package com.gardeno.royalhouse.api.service;

import com.gardeno.royalhouse.api.request.ChangePasswordRequest;
import com.gardeno.royalhouse.api.request.ForgotPasswordRequest;
import com.gardeno.royalhouse.api.request.LoginRequest;
import com.gardeno.royalhouse.api.request.SignUpRequest;
import com.gardeno.royalhouse.api.request.UpdateProfileRequest;
import com.gardeno.royalhouse.api.response.ChangePasswordResponse;
import com.gardeno.royalhouse.api.response.ForgotPasswordResponse;
import com.gardeno.royalhouse.api.response.LoginResponse;
import com.gardeno.royalhouse.api.response.SignUpResponse;
import com.gardeno.royalhouse.api.response.UpdateProfileResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the Retrofit base URL. Each Observable sends its request only when
 * subscribed, so an unsubscribed call never reaches the server.
 */
public interface LoginSignUpService {

  /**
   * Method for call the do sign in service
   *
   * @return response
   */
  @POST("login.php")
  Observable<LoginResponse> doSignIn(@Body LoginRequest request);

  /**
   * Method for call the do sign up service
   *
   * @return response
   */
  @POST("signup.php")
  Observable<SignUpResponse> doSignUp(@Body SignUpRequest request);

    /**
     * Method for call the do reset password service
     *
     * @return response
     */
    @POST("forgot_password.php")
    Observable<ForgotPasswordResponse> doResetPassword(@Body ForgotPasswordRequest request);

    /**
     * Sends the UpdateProfileRequest body to update_profile.php.
     */
    @POST("update_profile.php")
    Observable<UpdateProfileResponse> doUpdateProfile(@Body UpdateProfileRequest request);

    /**
     * Sends the ChangePasswordRequest body to update_password.php, which is a different endpoint
     * from forgot_password.php.
     */
    @POST("update_password.php")
    Observable<ChangePasswordResponse> doChangePassword(@Body ChangePasswordRequest request);
}
