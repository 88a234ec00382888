/*
 * Runtime argument checks that throw at once: null or empty values raise NullPointerException with
 * the given message, and failed boolean conditions raise IllegalStateException.
 */
package com.galvafen.caltaren.utils;

import java.util.Locale;

/**
 * 运行时断言支持,非静态断言
 */
public class AssertUtils {

    /**
     * 增加断言语句，如果不符合，则抛出异常
     *
     * @param checkedObj 待判断对象
     * @param message    如果断言判断为假的异常信息
     */
    public static void assertNotNullParams(Object checkedObj, String message) {
        if (checkedObj == null) {
            throw new NullPointerException(message);
        }
    }

    public static void assertNotNullString(String checkedObj, String message) {
        // An empty string fails the same way as null.
        if (checkedObj == null || checkedObj.length() == 0) {
            throw new NullPointerException(message);
        }
    }

    /**
     * 批量判断是否为空
     */
    public static void assertNotNullParams(Object... objs) {
        // The array itself is checked first, so a null array fails with the fixed message; then
        // each element is checked and named by its zero-based index, e.g. a null second argument
        // gives "the 1 param is null". A call with exactly two arguments whose second is a String
        // binds to the message overload instead of this one.
        assertNotNullParams(objs, "checked objects is null!!!");
        for (int i = 0; i < objs.length; i++) {
            assertNotNullParams(objs[i], String.format(Locale.CHINESE, "the %d param is null", i));
        }
    }

    /**
     * 增加断言语句，如果不为真，则抛出异常
     *
     * @param assertion true
     * @param message   如果断言判断为假的异常信息
     */
    public static void assertTrue(boolean assertion, String message) {
        // Unlike the null checks, a failed condition raises IllegalStateException.
        if (!assertion) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * 增加断言语句，如果为真，则抛出异常
     *
     * @param assertion false
     * @param message   如果断言判断为真的异常信息
     */
    public static void assertFalse(boolean assertion, String message) {
        if (assertion) {
            throw new IllegalStateException(message);
        }
    }

}
