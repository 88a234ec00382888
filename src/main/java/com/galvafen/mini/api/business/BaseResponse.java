/*
 * Common envelope for parsed API replies: status, message, timestamp, message id, an error map and
 * a typed content payload. Static checks let callers test a reply before reading its content.
 */
package com.galvafen.mini.api.business;

import android.os.Looper;

import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.R;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * Api 返回规则
 */

public class BaseResponse<T> implements Serializable {
    /**
     * Only this value counts as success in checkStatus.
     */
    public static final int STATUS_SUCCESS = 1000 ; //请求成功
    public static final int STATUS_DATA_DELETE = 207;
    public static final int STATUS_NO_DATA = 219;
    private static final long serialVersionUID = 2941491642151678741L;
    public static final int TRUE = 1;
    public static final int FALSE = 0;

    private Integer status;
    private String message;
    private Long timestamp;

    private String messageId;
    private Map<String, Object> errors;
    /**
     * Typed by each subclass; many endpoints pass the subclass itself, so the payload parses into
     * the same class.
     */
    private T content;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Long getTimestamp() {
        return timestamp;
    }


    public String getMessageId() {
        return messageId;
    }

    public Map<String, Object> getErrors() {
        return errors;
    }

    public T getContent() {
        return content;
    }

    /**
     * 只检查 Content，不检查 status
     *
     * @param response 接口返回数据体
     * @return true 表示返回了合规的Content内容；false表示 Content 返回空或不合规
     */
    public static boolean checkContent(BaseResponse response) {
        return checkContent(response, false);
    }

    /**
     * 只检查 Content，不检查 status
     *
     * @param response 接口返回数据体
     * @param toast    显示toast
     * @return true 表示返回了合规的Content内容；false表示 Content 返回空或者不合规
     */
    public static boolean checkContent(BaseResponse response, boolean toast) {
        // A null response and a null content both count as failure; the status is not consulted.
        boolean result = response != null && response.getContent() != null;

        if (!result && toast) {
            // The toast shows only on the main thread. On any other thread the failure is silent
            // and the method just returns false.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
            }
        }
        return result;
    }

    public static boolean checkStatus(BaseResponse response) {
        // Objects.equals compares by value, so a null status gives false without unboxing.
        return response != null && Objects.equals(response.getStatus(), STATUS_SUCCESS);
    }

}
