/*
 * Thin wrapper over one private SharedPreferences file. Each typed getter passes its default
 * straight through. Each setter opens its own editor and calls apply, so each value is committed
 * separately. Since getInstance makes a new wrapper each time, no state lives in the wrapper
 * beyond the preferences object itself.
 */
package com.gardeno.royalhouse.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardeno.royalhouse.constant.Constant;

/**
 * Reads and writes the app's shared preferences file. Each getInstance call makes a new wrapper
 * over the same file.
 */
public class PreferenceHelper {

    private SharedPreferences mPreferences;

    private PreferenceHelper(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences(Constant.USER_PREFERENCES.USER_PREFERENCE,
                Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public String getStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public int getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Removes every stored value.
     */
    public void clear() {
        // Clears every key in the file at once, not just the keys this class has written.
        mPreferences.edit().clear().apply();
    }
}
