package com.gardeno.royalhouse.constant;

/**
 * Constant class used across the app for global values
 */

public class Constant {

    // Used for multiple branches
    public static final String BRANCH_DATA = "branch_data";
    public static final String BRANCH_ID = "branch_id";
    public static final String MULTIPLE_BRANCHES = "multiple_branches";
    /**
     * Fill with String.format: %1$s is the place id and %2$s is the API key.
     */
    public static final String PLACEID_API = "https://maps.googleapis.com/maps/api/place/details/json?placeid=%1$s&key=%2$s"; // Google place id

    // Extra bundle
    public interface Extra {
        /**
         * Extra keys get the package of this class as a prefix. For example, DATA becomes
         * "com.gardeno.royalhouse.constant.DATA".
         */
        String PACKAGE_NAME = Constant.class.getPackage().getName();
        String DATA = PACKAGE_NAME + ".DATA";
        String CART_DATA = PACKAGE_NAME + ".CARTDATA";
        String TITLE = PACKAGE_NAME + ".TITLE";
        String URL = PACKAGE_NAME + ".URL";
        String POS_FROM_LIST = PACKAGE_NAME + ".POS";
        String ADDRESS = PACKAGE_NAME + ".ADDR";
        String ADDRESS_SELECTION_MODE = PACKAGE_NAME + ".ADDR_SELECTION_MODE";
        String FINAL_PRICE = PACKAGE_NAME + ".FINAL_PRICE";
        String ORDER_DETAILS = PACKAGE_NAME + ".ORDER_DETAILS";
        String SPECIAL_INSTRUCTIONS = PACKAGE_NAME + ".SPECIAL_INSTRUCTIONS";
    }

    // Device type
    public interface DEVICE_TYPE {
        String ANDROID = "android";
        String IOS = "ios";
    }

    // Login preferences
    public interface LOGIN_PREF {
        String EMAIL = "email";
        String PASS = "pass";
    }

    // Cart preferences
    public interface CART_PREFERENCES {
        String CART_DATA = "cart_data";
    }

    // User Preferences
    public interface USER_PREFERENCES {
        String USER_PREFERENCE = "user_preference";
        String IS_USER_LOGIN = "is_user_login";
        String LOGIN_TYPE = "login_type";
        String IS_SOCIAL_LOGIN = "IS_SOCIAL_LOGIN";
        String IS_USER_SKIP_LOGIN = "is_user_skip_login";
        String USER_DATA = "user_data";
        String CONSTANT_FCM_TOKEN = "fcm_token";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
    }

    // API Response Status
    public interface API_STATUS {
        String SUCCESS = "1";
        String FAILURE = "ios";
    }

    // ACTIVITY REQUEST CODES
    public interface REQUEST_CODES {
        /**
         * These codes must stay distinct so onActivityResult can tell the results apart.
         */
        int REQUEST_CODE_SIGN_IN = 621;
        int REQUEST_CODE_SIGN_UP = 622;
        int REQUEST_CODE_ADD_ADDRESS = 721;
        int SELECT_ADDRESS = 722;
        int REQUEST_CHECKOUT = 786;
    }
}
