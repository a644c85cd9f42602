/*
 * Uniform response body with a string code, message and data. The success factories use code
 * "200", which isSuccess tests for.
 */
package com.eltavel.sdk.util;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

/**
 * 统一响应结果
 */
@Data
public class ResponseData<T> {

    private String code;

    private String msg;

    private T data;

    public static <T> ResponseData<T> success() {
        return success(null);
    }

    public static <T> ResponseData<T> success(T data) {
        return of(ResponseEnum.SUCCESS.getCode(), "操作成功", data);
    }

    /**
     * GlobalExceptionHandler builds its failure replies through this general factory.
     */
    public static <T> ResponseData<T> of(String code, String msg, T data) {
        ResponseData<T> responseData = new ResponseData<>();
        responseData.setCode(code);
        responseData.setMsg(msg);
        responseData.setData(data);
        return responseData;
    }

    /**
     * 保存操作的响应
     */
    public ResponseData<T> save() {
        // Overwrites the message in place and returns the same object, leaving the code and data
        // unchanged.
        this.msg = "保存成功";
        return this;
    }

    public boolean isSuccess() {
        // Putting the constant first means a null code gives false instead of throwing.
        return ResponseEnum.SUCCESS.getCode().equals(code);
    }

    @Getter
    @AllArgsConstructor
    public enum ResponseEnum {
        SUCCESS("200"),
        FAIL("500");

        private final String code;
    }
}
