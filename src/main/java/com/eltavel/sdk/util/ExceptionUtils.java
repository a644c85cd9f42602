/*
 * Guard helpers that log a message and throw BusinessException when a condition holds.
 */
package com.eltavel.sdk.util;

import com.eltavel.sdk.util.exception.BusinessException;

import org.slf4j.Logger;

public class ExceptionUtils {

    public static void createException(Logger log, boolean condition, String msg) {
        // Passes a null code, which GlobalExceptionHandler turns into "500".
        createException(log, condition, null, msg);
    }

    /**
     * 条件成立时记录日志并抛出业务异常
     */
    public static void createException(Logger log, boolean condition, String code, String msg) {
        if (condition) {
            log.error(msg);
            throw new BusinessException(code, msg);
        }
    }
}
