/*
 * Exposes two POST endpoints under /patient that take a JSON patient body and hand it to
 * PatientService, with each handler annotated to run its database work on the "mysql3" dynamic
 * datasource. Insert ignores any service result and answers with a save-style success, while the
 * detail query wraps the service result in a success response.
 */
package com.eltavel.sdk.controller;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.eltavel.sdk.entity.patient.PatientEntity;
import com.eltavel.sdk.service.PatientService;
import com.eltavel.sdk.util.ResponseData;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>Description: 门诊患者相关接口 </p>
 */
@RestController
@RequestMapping("/patient")
public class PatientController {

    @Autowired
    private PatientService patientService;

    /**
     * Description: 外部调用患者新增
     *
     * @param patient 用户信息
     * @return {@link ResponseData}
     */
    @ApiOperation(value = "外部调用患者新增")
    @PostMapping("/insert")
    @DS("mysql3")
    public ResponseData insert(@RequestBody PatientEntity patient) {
        // Nothing from the insert reaches the caller, so a failure shows up only if the service
        // throws; otherwise the response is always the fixed save success.
        patientService.insert(patient);
        return ResponseData.success().save();
    }

    /**
     * Description: 微信展示查询患者信息
     *
     * @param patient 用户信息
     * @return {@link ResponseData}
     */
    @ApiOperation(value = "微信展示查询患者信息")
    @PostMapping("/queryPatientDetail")
    @DS("mysql3")
    public ResponseData queryPatientDetail(@RequestBody PatientEntity patient) {
        return ResponseData.success(patientService.queryPatientDetail(patient));
    }

}
