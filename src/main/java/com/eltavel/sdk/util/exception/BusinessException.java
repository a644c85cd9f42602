/*
 * Unchecked exception that carries an optional code alongside its message.
 */
package com.eltavel.sdk.util.exception;

import lombok.Getter;

@Getter
public class BusinessException extends RuntimeException {

    private final String code;

    public BusinessException(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
