package com.gardeno.royalhouse.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.api.response.LoginResponse;

import java.lang.reflect.Type;

/**
 * Typed accessors over PreferenceHelper keys. Each getInstance call makes a new wrapper, and all
 * state lives in the stored preferences.
 */
public class UserPreference {

    private PreferenceHelper helperPreference;
    private Context mContext;

    private UserPreference(Context context) {
        mContext = context;
        helperPreference = PreferenceHelper.getInstance(mContext);
    }

    public static UserPreference getInstance(Context context) {
        return new UserPreference(context);
    }

    public boolean isUserLogin() {
        return helperPreference.getBoolanValue("is_user_login", false);
    }

    public void setUserLogin(boolean isUserLogin) {
        helperPreference.setValue("is_user_login", isUserLogin);
    }


    public String getLatitude() {
        // Coordinates are stored as text. For example, setLatitude(51.5) stores "51.5". Until a
        // value is set, this returns "0".
        return helperPreference.getStringValue("latitude", "0");
    }

    public void setLatitude(double lat) {
        helperPreference.setValue("latitude", String.valueOf(lat));
    }

    public String getLongitude() {
        return helperPreference.getStringValue("longitude", "0");
    }

    public void setLongitude(double lang) {
        helperPreference.setValue("longitude", String.valueOf(lang));
    }

    public String getDeviceToken() {
        return helperPreference.getStringValue("fcm_token", "");
    }

    public void setDeviceToken(String token) {
        helperPreference.setValue("fcm_token", token);
    }

    /**
     * Empties the stored user data and clears the login flag. Branch data, device token, location,
     * skip-login and login type are kept.
     */
    public void clear() {
        helperPreference.setValue("user_preference", "");
        helperPreference.setValue("user_data", "");
        setUserLogin(false);
    }

    public void clearUserDetails() {
        helperPreference.setValue("user_data", "");
        setUserLogin(false);
    }

    public LoginResponse.Data getUserData() {
        String storeObj = helperPreference.getStringValue("user_data", "");
        // An empty string, as written by clear(), means no user, so this returns null without
        // parsing.
        if (!TextUtils.isEmpty(storeObj)) {
            Gson gson = new Gson();
            return gson.fromJson(storeObj, LoginResponse.Data.class);
        }
        return null;
    }
    public void setUserData(LoginResponse.Data userData) {
        Gson gson = new Gson();
        Type type = new TypeToken<LoginResponse.Data>() {
        }.getType();
        String json = gson.toJson(userData, type);
        helperPreference.setValue("user_data", json);
    }

    public void setBranchData(BranchResponse.BranchData userData) {
        Gson gson = new Gson();
        String json = gson.toJson(userData);
        helperPreference.setValue("branch_data", json);
    }

    public BranchResponse.BranchData getBranchData() {
        // With nothing stored, "{}" yields a BranchData whose fields are unset, not null.
        return new Gson().fromJson(helperPreference.getStringValue("branch_data", "{}"), BranchResponse.BranchData.class);
    }


    public String getBranchId() {
        BranchResponse.BranchData branchData = new Gson().fromJson(helperPreference.getStringValue("branch_data", "{}"), BranchResponse.BranchData.class);
        // Returns "" when there is no branch or it has no id, so the result is never null.
        return (branchData != null && branchData.getId() != null) ? branchData.getId() : "";
    }

    public boolean getIsUserSkipLogin() {
        return helperPreference.getBoolanValue("is_user_skip_login", false);
    }

    public void setIsUserSkipLogin(boolean isUserSkipLogin) {
        helperPreference.setValue("is_user_skip_login", isUserSkipLogin);
    }

    public void setIsSocialLogin(boolean isSocialLogin) {
        helperPreference.setValue("IS_SOCIAL_LOGIN", isSocialLogin);
    }

    public boolean isSocialLogin() {
        return helperPreference.getBoolanValue("IS_SOCIAL_LOGIN", false);
    }

    public int getLoginType() {
        return helperPreference.getIntValue("login_type", 0);
    }

    public void setLoginType(int loginType) {
        helperPreference.setValue("login_type", loginType);
    }


}
