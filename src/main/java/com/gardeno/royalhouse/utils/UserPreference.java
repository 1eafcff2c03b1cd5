/*
 * Typed getters and setters over PreferenceHelper for session state: login flags and type,
 * location, device token, the signed-in user and the selected branch. The user and branch are
 * stored as Gson JSON strings, and an empty stored string means no user.
 */
package com.gardeno.royalhouse.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.api.response.LoginResponse;
import com.gardeno.royalhouse.constant.Constant;

import java.lang.reflect.Type;

public class UserPreference {

    private PreferenceHelper helperPreference;
    private Context mContext;

    private UserPreference(Context context) {
        mContext = context;
        helperPreference = PreferenceHelper.getInstance(mContext);
    }

    /**
     * A new wrapper is built on every call; all state lives in PreferenceHelper, so separate
     * instances see the same values.
     */
    public static UserPreference getInstance(Context context) {
        return new UserPreference(context);
    }

    public boolean isUserLogin() {
        return helperPreference.getBooleanValue(Constant.USER_PREFERENCES.IS_USER_LOGIN, false);
    }

    public void setUserLogin(boolean isUserLogin) {
        helperPreference.setValue(Constant.USER_PREFERENCES.IS_USER_LOGIN, isUserLogin);
    }


    /**
     * Coordinates are stored and returned as strings, so setLatitude(12.5) reads back as "12.5",
     * and "0" when never set.
     */
    public String getLatitude() {
        return helperPreference.getStringValue(Constant.USER_PREFERENCES.LATITUDE, "0");
    }

    public void setLatitude(double lat) {
        helperPreference.setValue(Constant.USER_PREFERENCES.LATITUDE, String.valueOf(lat));
    }

    public String getLongitude() {
        return helperPreference.getStringValue(Constant.USER_PREFERENCES.LONGITUDE, "0");
    }

    public void setLongitude(double lng) {
        helperPreference.setValue(Constant.USER_PREFERENCES.LONGITUDE, String.valueOf(lng));
    }

    public String getDeviceToken() {
        return helperPreference.getStringValue(Constant.USER_PREFERENCES.CONSTANT_FCM_TOKEN, "");
    }

    public void setDeviceToken(String token) {
        helperPreference.setValue(Constant.USER_PREFERENCES.CONSTANT_FCM_TOKEN, token);
    }

    /**
     * Besides blanking the user data and login flag, this also blanks USER_PREFERENCE; branch
     * data, location, token, skip-login, social flag and login type are kept.
     */
    public void clear() {
        helperPreference.setValue(Constant.USER_PREFERENCES.USER_PREFERENCE, "");
        helperPreference.setValue(Constant.USER_PREFERENCES.USER_DATA, "");
        setUserLogin(false);
    }

    public void clearUserDetails() {
        helperPreference.setValue(Constant.USER_PREFERENCES.USER_DATA, "");
        setUserLogin(false);
    }

    public LoginResponse.Data getUserData() {
        String storeObj = helperPreference.getStringValue(Constant.USER_PREFERENCES.USER_DATA, "");
        // clear and clearUserDetails write "", so this returns null after logout and before any
        // login.
        if (!TextUtils.isEmpty(storeObj)) {
            Gson gson = new Gson();
            return gson.fromJson(storeObj, LoginResponse.Data.class);
        }
        return null;
    }
    public void setUserData(LoginResponse.Data userData) {
        Gson gson = new Gson();
        // The TypeToken gives Gson the declared type to serialize with, rather than the object's
        // runtime class.
        Type type = new TypeToken<LoginResponse.Data>() {
        }.getType();
        String json = gson.toJson(userData, type);
        helperPreference.setValue(Constant.USER_PREFERENCES.USER_DATA, json);
    }

    public void setBranchData(BranchResponse.BranchData userData) {
        Gson gson = new Gson();
        String json = gson.toJson(userData);
        helperPreference.setValue(Constant.BRANCH_DATA, json);
    }

    public BranchResponse.BranchData getBranchData() {
        // The "{}" default makes Gson return a BranchData with default fields when no branch was
        // saved.
        return new Gson().fromJson(helperPreference.getStringValue(Constant.BRANCH_DATA, "{}"), BranchResponse.BranchData.class);
    }


    public String getBranchId() {
        BranchResponse.BranchData branchData = new Gson().fromJson(helperPreference.getStringValue(Constant.BRANCH_DATA, "{}"), BranchResponse.BranchData.class);
        // Returns "" when nothing parsed or the stored branch has no id, so callers get a non-null
        // string.
        return (branchData != null && branchData.getId() != null) ? branchData.getId() : "";
    }

    public boolean getIsUserSkipLogin() {
        return helperPreference.getBooleanValue(Constant.USER_PREFERENCES.IS_USER_SKIP_LOGIN, false);
    }

    public void setIsUserSkipLogin(boolean isUserSkipLogin) {
        helperPreference.setValue(Constant.USER_PREFERENCES.IS_USER_SKIP_LOGIN, isUserSkipLogin);
    }

    public void setIsSocialLogin(boolean isSocialLogin) {
        helperPreference.setValue(Constant.USER_PREFERENCES.IS_SOCIAL_LOGIN, isSocialLogin);
    }

    public boolean isSocialLogin() {
        return helperPreference.getBooleanValue(Constant.USER_PREFERENCES.IS_SOCIAL_LOGIN, false);
    }

    public int getLoginType() {
        // Returns 0 when no login type was ever stored.
        return helperPreference.getIntValue(Constant.USER_PREFERENCES.LOGIN_TYPE, 0);
    }

    public void setLoginType(int loginType) {
        helperPreference.setValue(Constant.USER_PREFERENCES.LOGIN_TYPE, loginType);
    }


}
