/*
 * Envelope for a front-machine call, carrying a transaction id, tenant, operator id and name, and
 * a typed body.
 */
package com.eltavel.sdk.entity.base;

import lombok.Data;

/**
 * 前置机请求
 */
@Data
public class FrontRequest<T> {

    private String transactionId;

    private Integer tenantId;

    private String operatorId;

    private String operatorName;

    private T body;
}
