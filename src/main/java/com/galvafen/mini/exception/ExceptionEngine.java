/*
 * Turns any Throwable from a network call into an ApiException with a message prefix and an int
 * code. handleException tests the types in a fixed order and the first match wins: an HTTP error
 * keeps its status code, an existing ApiException passes through, parse, connect and timeout
 * failures get the constants below, and anything else gets UN_KNOWN_ERROR.
 */
package com.galvafen.mini.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常处理引擎
 */
public class ExceptionEngine {

    /**
     * 未知错误
     */
    public static final int UN_KNOWN_ERROR = 10000;
    /**
     * 解析错误
     */
    public static final int ANALYTIC_SERVER_DATA_ERROR = 10001;
    /**
     * 连接失败
     */
    public static final int CONNECT_ERROR = 10003;
    /**
     * 超时
     */
    public static final int TIME_OUT_ERROR = 10004;


    /**
     * Example: a SocketTimeoutException with message "timeout" becomes an ApiException with
     * message "net connect time out>>>timeout" and code 10004, with the original passed along. A
     * null argument matches no branch and fails at getMessage in the last one.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            // Here the code is the HTTP status, such as 404, not one of the 1000x constants.
            HttpException httpException = (HttpException) e;
            ex = new ApiException(
                    "net work is error>>>" + e.getMessage(),
                    e,
                    httpException.code());
        } else if (e instanceof ApiException) {
            // Returned as is, so an error that was already mapped keeps its own message and code.
            ex = (ApiException) e;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            ex = new ApiException(
                    "parse data error>>>" + e.getMessage(),
                    e,
                    ANALYTIC_SERVER_DATA_ERROR);
        } else if (e instanceof ConnectException) {
            ex = new ApiException(
                    "connect net error>>>" + e.getMessage(),
                    e,
                    CONNECT_ERROR);
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(
                    "net connect time out>>>" + e.getMessage(),
                    e,
                    TIME_OUT_ERROR);
        } else {
            ex = new ApiException(
                    "unknown error>>>" + e.getMessage(),
                    e,
                    UN_KNOWN_ERROR);
        }
        return ex;
    }
}
