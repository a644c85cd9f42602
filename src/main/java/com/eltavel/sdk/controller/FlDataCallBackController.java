/*
 * Receives documents pushed by the medical-insurance platform at one POST endpoint and hands the
 * bound entity to FlDataCallBackService. The map that service builds goes back unchanged as the
 * JSON response.
 */
package com.eltavel.sdk.controller;

import com.eltavel.sdk.entity.FlDataCallBack.FlDataCallBackEntity;
import com.eltavel.sdk.service.FlDataCallBackService;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>Description: 医保平台数据推送回调接口 </p>
 */
@RestController
@RequestMapping("/flDataCallBack")
public class FlDataCallBackController {

    @Autowired
    private FlDataCallBackService flDataCallBackService;

    @ApiOperation(value = "接收医保平台推送的单据")
    @PostMapping("/getLastOrderNo")
    public Map<String, Object> getLastOrderNo(@RequestBody FlDataCallBackEntity entity) {
        return flDataCallBackService.getLastOrderNo(entity);
    }
}
