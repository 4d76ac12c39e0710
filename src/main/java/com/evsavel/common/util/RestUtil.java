/*
 * String constants in two nested holders: Param keeps server, offer-list and tracking endpoints
 * plus a key, and Action keeps the action identifiers used in requests.
 */
package com.evsavel.common.util;

public class RestUtil {

    /**
     * The formal and test server roots differ in scheme, host and port, so switching between them
     * changes all three.
     */
    public static final class Param{
        public static final String FORMAL_SERVER_URL =  "https://api.shop-server.example"; //新正式服
        public static final String TEST_SERVER_URL =  "http://test-server.example:8010"; //测试服
        public static final String SECRET_KEY = "YOUR_SECRET_KEY";
        public static final String FETCH_OFFER_URL = "https://offer-api.example/prod/offer/v1/list";
        public static final String TRACK_URL = "http://bi.shop-server.example";
    }

    public static final class Action {
        /**
         * The constant is named SIGN_UP but its value is "sign_in"; that value is what gets sent.
         */
        public static final String SIGN_UP = "sign_in";

        public static final String UPDATE_USER_NAME =  "update_user_name";

        public static final String PLAY_GAME =  "play_game";

        public static final String REFRESH_USER_COINS =  "refresh_user_coins";

        public static final String BIND_SNS =  "bind_sns_account";

        public static final String UPDATE_USER =  "update_user";
    }
}
