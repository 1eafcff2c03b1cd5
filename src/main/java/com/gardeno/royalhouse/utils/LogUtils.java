package com.gardeno.royalhouse.utils;

/**
 * Log tag helper.
 */
public class LogUtils {

    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * Tags longer than 23 characters are cut to that length.
     */
    public static String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH) {
            return str.substring(0, MAX_LOG_TAG_LENGTH);
        }
        return str;
    }
}
