/*
 * Holds route path constants nested per module; each full path is a shared prefix with a suffix
 * appended, so URI_HOME is "/app/v1/home".
 */
package com.galvafen.mini.configs;

/**
 * ARouter uri注册
 *
 */

public final class MiaoARouterUris {

    public static final class App {
        public static final String TAG = "/app/v1";

        public static final String URI_HOME = TAG + "/home";

        public static final String VERSION = "/v1";

        public static final String PROVIDER_TAG = "/app/provider/v1";

        public static final String APP_PROVIDER = PROVIDER_TAG + "/provider";
    }
}
