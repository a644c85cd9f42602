/*
 * Reply envelope that echoes the transaction id it is given. success() sets the code to "1" and
 * carries the data, while error() takes any code and message and leaves the data null.
 */
package com.eltavel.sdk.entity.base;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 前置机响应：code "1" 成功，"0" 失败，"-1" 警告
 */
@Data
@AllArgsConstructor
public class FrontResponse<T> {

    private String transactionId;

    private String code;

    private String msg;

    private T data;

    public static <T> FrontResponse<T> success(String transactionId, T data) {
        return new FrontResponse<>(transactionId, "1", "成功", data);
    }

    public static <T> FrontResponse<T> error(String transactionId, String code, String msg) {
        return new FrontResponse<>(transactionId, code, msg, null);
    }
}
