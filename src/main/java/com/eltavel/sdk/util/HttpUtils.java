/*
 * Posts a JSON string with a new RestTemplate per call and returns the reply body as text.
 */
package com.eltavel.sdk.util;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

public class HttpUtils {

    /**
     * 以 JSON 发送 POST 请求，返回响应内容
     */
    public static String post(String url, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The default RestTemplate throws on 4xx and 5xx replies instead of returning the body.
        return new RestTemplate().postForObject(url, new HttpEntity<>(json, headers), String.class);
    }
}
