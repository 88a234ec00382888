/*
 * Request and response types for checking the latest app version; the request adds nothing to
 * BaseRequest, while the response passes its own type to BaseResponse and keeps the version
 * details in private fields exposed only through getters.
 */
package com.galvafen.mini.api.business.common;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 检查最新App版本
 */
public class CheckAppVersion {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -751449547549043806L;
    }

    public static class Response extends BaseResponse<CheckAppVersion.Response> {
        private static final long serialVersionUID = 2647622513720824388L;
        /**
         * No setter or constructor in this class writes these fields, so each stays null unless
         * set reflectively; versionCode and needUpdate are boxed Integers, so callers must
         * null-check them before unboxing.
         */
        private Integer versionCode;//版本号
        private String desc;//应用描述
        private String versionName;//版本名
        private String updateTime;//更新时间
        private String url;//更新下载地址
         //是否需要更新
        private Integer needUpdate;

        public Integer getVersionCode() {
            return versionCode;
        }

        public String getDesc() {
            return desc;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public Integer getNeedUpdate() {
            return needUpdate;
        }
    }
}
