/*
 * Holds the auth and backend base URLs, endpoint paths, and the JSON keys and codes used by the
 * SDK's models and calls. Only APP_BASE_AUTH_SERVICE_URL is computed. Its System.getProperty call
 * runs once when the class is first loaded, so setting the property later has no effect. The
 * nested interfaces group key names, and their fields are implicitly public static final.
 */
package com.misavex.connectnext_sdk.oauth.model;

public class OAuthConstant {

    public final static String CN3_USER_SIGNIN_URL = "/mobileSignIn";
    public final static String CN3_USER_SIGNOUT_URL = "/api/user/signOut";
    public final static String CN3_USER_PROFILE_UPDATE_URL = "api/user/updateConsumerDetails";
    public final static String GET_TOKEN_URL = "token";
    /**
     * Authentication server url
     */
    public final static String PROD_AUTH_SERVICE_URL =
            "https://login-prod.example/";
    /**
     * OAuthManager uses this for sign-out and token refresh. It equals the prod URL unless the
     * system property connectnext.auth.url names another server. The trailing "/" is required by
     * Retrofit for base URLs.
     */
    public final static String APP_BASE_AUTH_SERVICE_URL =
            System.getProperty("connectnext.auth.url", "https://login-prod.example/");
    public final static String QA_AUTH_SERVICE_URL =
            "https://login-qa.example/";
    public final static String DEV_AUTH_SERVICE_URL =
            "https://login-dev.example/";
    /**
     * REST API framework url
     */
    public final static String PROD_FRAMEWORK_URL =
            "https://backend-prod.example";
    public final static String APP_BASE_FRAMEWORK_URL =
            "https://backend-prod.example";
    public final static String QA_FRAMEWORK_URL =
            "http://backend-qa.example";
    public final static String DEV_FRAMEWORK_URL =
            "https://backend-dev.example";
    /**
     * Matches the HTTP Authorization header name; tokens that getAuthToken returns after a refresh
     * already carry the "Bearer " scheme this header expects.
     */
    public final static String AUTHORIZATION_KEY = "Authorization";
    public final static String GOOGLE = "Google";
    public final static String FACEBOOK = "Facebook";

    /**
     * JSON keys of service replies; STATUS and MESSAGE equal the keys annotated on
     * CNResponseModel.
     */
    public interface ResponseConstants {
        String STATUS = "status";
        String MESSAGE = "message";
        String VEHICLE_LIST = "VehicleList";
        String DATA = "data";
        String DISCRIPTION = "Description";
        String TPA_NAME = "TPAName";
        String FEATURE_LIST = "FeatureList";
        String TOTAL_RECORDS = "TotalRecords";
        String FEEDBACK_LIST = "FeedbackList";
    }

    public interface ProfileConstants {
        String CONST_IMAGE_NAME = "img_nm";
        String CONST_IMAGE_SIZE = "img_size";
        String CONST_USER_ID = "user_id";
        String CONST_USER_PROFILE_DATA = "user_profile_data";
        String USER_FIRST_NAME = "first_nm";
        String USER_LAST_NAME = "last_nm";
        String USER_ACC_TYPE = "acc_type";
        String USER_EMAIL = "email";
    }

    public interface TokenConstants {
        String ACCESS_TOKEN = "access_token";
        String REFRESH_TOKEN = "refresh_token";
        String TOKEN_TYPE = "token_type";
        String EXPIRES_IN = "expires_in";
        String ERROR = "error";
        String ERROR_DESC = "error_description";
        /**
         * getAuthToken passes these codes to ConnectNextException, 4012 when no row exists and
         * 4011 when a refresh yields no token; the messages below repeat the literals used there.
         */
        int TOKEN_NOT_FOUND = 4012;
        int TOKEN_EXPIRED = 4011;

        String MSG_TOKEN_NOT_FOUND = "Token not found";
        String MSG_TOKEN_EXPIRED = "TokenExpired";
    }

    public interface UserConstants {
        String ID = "ID";
        String USER_ID = "UserId";
        String FIRST_NAME = "FirstName";
        String LAST_NAME = "LastName";
        String EMAIL = "Email";
        String GENDER = "Gender";
        String PHONE = "Phone";
        String BIRTHDAY = "Birthday";
        String ADDRESS = "Address";
        String CITY = "City";
        String STATE = "State";
        String COUNTRY = "Country";
        String PINCODE = "Pincode";
        String PROFILE_IMAGE_PATH = "ProfileImagePath";
        String ROLE_ID = "RoleId";
        String TOKEN = "Token";
        String OAUTH_TYPE = "OAuthType";
        String SOCIAL_ID = "SocialId";
    }
}
