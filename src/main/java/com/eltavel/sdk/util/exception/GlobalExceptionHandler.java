/*
 * Turns a BusinessException thrown during request handling into a ResponseData body. The
 * exception's message becomes msg, and data is left null.
 */
package com.eltavel.sdk.util.exception;

import com.eltavel.sdk.util.ResponseData;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(BusinessException.class)
    public ResponseData<Object> businessException(BusinessException e) {
        // A null code, such as the one from the three-argument createException, becomes "500".
        String code = e.getCode() == null ? ResponseData.ResponseEnum.FAIL.getCode() : e.getCode();
        return ResponseData.of(code, e.getMessage(), null);
    }
}
