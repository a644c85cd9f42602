/*
 * Exposes two HTTP endpoints for a dispensing machine. One hands out prescriptions for an
 * outpatient number, and the other writes back which prescriptions were dispensed. Both only
 * delegate to DispensingMachineService and return its result as the JSON body, so the JSON keys
 * come from the entities' JsonProperty annotations.
 */
package com.eltavel.sdk.controller;

import com.eltavel.sdk.entity.dispensingMachine.DispensingPrescription;
import com.eltavel.sdk.entity.dispensingMachine.confirm.ConfirmDispensing;
import com.eltavel.sdk.entity.dispensingMachine.confirm.ConfirmResult;
import com.eltavel.sdk.service.DispensingMachineService;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>Description: 智能发药机相关接口 </p>
 */
@RestController
@RequestMapping("/dispensingMachine")
public class DispensingMachineController {

    @Autowired
    private DispensingMachineService dispensingMachineService;

    @ApiOperation(value = "根据门诊号获取处方信息")
    @GetMapping("/getPrescriptionByOutpatientNo")
    public DispensingPrescription getPrescriptionByOutpatientNo(@RequestParam String outpatientNo) {
        return dispensingMachineService.getPrescriptionByOutpatientNo(outpatientNo);
    }

    @ApiOperation(value = "发药确认回写")
    @PostMapping("/confirmPrescriptionDispensing")
    public ConfirmResult confirmPrescriptionDispensing(@RequestBody ConfirmDispensing confirmDispensing) {
        return dispensingMachineService.confirmPrescriptionDispensing(confirmDispensing);
    }
}
