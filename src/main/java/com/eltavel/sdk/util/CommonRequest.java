/*
 * Reads the current request's tenantId, userId and userName headers. Spring injects a
 * request-bound proxy for HttpServletRequest, so this singleton bean sees the request of whichever
 * thread calls it.
 */
package com.eltavel.sdk.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 当前请求的租户和操作人，取自请求头 tenantId、userId、userName
 */
@Component
public class CommonRequest {

    @Autowired
    private HttpServletRequest request;

    public Integer getTenant() {
        String tenantId = request.getHeader("tenantId");
        // A missing header gives null, while a non-numeric value throws NumberFormatException.
        return tenantId == null ? null : Integer.valueOf(tenantId);
    }

    public String getUserId() {
        return request.getHeader("userId");
    }

    public String getUserName() {
        return request.getHeader("userName");
    }
}
