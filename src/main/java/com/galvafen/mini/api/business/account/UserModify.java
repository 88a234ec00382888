/*
 * Request and empty reply for editing the user's profile fields and background list.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.BackgroundInfo;

import java.util.List;

/**
 * 修改用户信息
 *
 */

public class UserModify {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -1112379253565305157L;
        public String phone;
        public String nickName;
        public String birth;
        public String photo;
        public Integer gender;
        public String province;
        public String city;
        public String constellation;
        /**
         * Only non-null, non-empty strings and the Integer gender take part in the sign; spaces in
         * a description are dropped from the signed copy.
         */
        public String description;
        /**
         * 背景列表
         */
        public List<BackgroundInfo> bgs;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 7616415695328551393L;


    }


}
