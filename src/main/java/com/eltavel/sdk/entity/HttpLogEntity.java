/*
 * Row of the http_log table, pairing a call's parameter text with its result text.
 */
package com.eltavel.sdk.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 接口调用日志
 */
@Data
@TableName("http_log")
public class HttpLogEntity {

    private Long id;

    private String param;

    private String result;
}
