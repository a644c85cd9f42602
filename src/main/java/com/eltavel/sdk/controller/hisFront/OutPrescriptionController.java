/*
 * Maps the /prescription REST endpoints onto PrescriptionService. Each of the five handlers that
 * take a FrontRequest first stamps tenant id, operator id and operator name from the injected
 * CommonRequest, then returns the service's FrontResponse unchanged. The remaining handlers pass
 * their input straight through and return the service's ResponseData, except selectByNo, which
 * wraps the list it gets back. The service comes in by field injection, while CommonRequest must
 * come through the constructor.
 */
package com.eltavel.sdk.controller.hisFront;

import com.eltavel.sdk.entity.base.FrontRequest;
import com.eltavel.sdk.entity.base.FrontResponse;
import com.eltavel.sdk.entity.drug.CheckObtainDrugDto;
import com.eltavel.sdk.entity.drug.OutPrescriptionDto;
import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.entity.prescription.CheckPrescriptionDTO;
import com.eltavel.sdk.entity.prescription.SavePrescriptionDto;
import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.service.PrescriptionService;
import com.eltavel.sdk.util.CommonRequest;
import com.eltavel.sdk.util.ResponseData;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 对接前置机业务控制层
 *
 */
@Api(tags = "处方服务相关接口")
@RestController
@RequestMapping("/prescription")
public class OutPrescriptionController {

    // 处方服务业务
    @Autowired
    private PrescriptionService prescriptionService;



    /**
     * Final and assigned only in the constructor at the end of the class, so Spring has to build
     * this controller through that constructor; it supplies the current tenant and user read in
     * every FrontRequest handler.
     */
    private final CommonRequest commonRequest;

    /**
     * 校验处方信息接口
     *
     * @param param 校验处方信息请求参数
     * @return 校验处方信息接口响应参数
     */
    @PostMapping("/checkPrescription")
    @ApiOperation(value = "校验处方信息")
    public FrontResponse checkPrescription(@RequestBody FrontRequest<CheckPrescriptionDTO> param) {
        // Any tenant, operator id or operator name sent in the body is replaced here, so the
        // service always sees the values from CommonRequest.
        param.setTenantId(commonRequest.getTenant());
        // 系统操作人
        param.setOperatorId(commonRequest.getUserId());
        param.setOperatorName(commonRequest.getUserName());
        // The FrontResponse is returned as-is, so its success or error state is entirely the
        // service's.
        return prescriptionService.checkPrescription(param);
    }



    /**
     * 保存处方信息
     *
     * @param param 处方信息
     * @return 保存处方接口响应参数
     */
    @PostMapping("/savePrescription")
    @ApiOperation(value = "保存处方")
    public FrontResponse savePrescription(@RequestBody FrontRequest<SavePrescriptionDto> param) {
        param.setTenantId(commonRequest.getTenant());
        // 系统操作人
        param.setOperatorId(commonRequest.getUserId());
        param.setOperatorName(commonRequest.getUserName());
        return prescriptionService.savePrescription(param);
    }


    /**
     * Deletes prescriptions identified by prescription number in the OutPrescriptionDto, after the
     * same tenant and operator stamping.
     */
    @PostMapping("/deletePrescriptionsByNo")
    @ApiOperation(value = "根据处方号删除处方")
    public FrontResponse deletePrescriptionsByNo(@RequestBody FrontRequest<OutPrescriptionDto> param) {
        param.setTenantId( commonRequest.getTenant());
        // 系统操作人
        param.setOperatorId( commonRequest.getUserId());
        param.setOperatorName( commonRequest.getUserName());
        return prescriptionService.deletePrescriptionsByNo(param);
    }


    /**
     * Same as the number-based delete, but the service selects the prescriptions by their main id
     * instead.
     */
    @PostMapping("/deletePrescriptionsByMainId")
    @ApiOperation(
            value = "处方-根据mainId删除处方",
            httpMethod = "POST",
            notes = "处方-根据mainId删除处方"
    )
    public FrontResponse deletePrescriptionsByMainId(@RequestBody FrontRequest<OutPrescriptionDto> param) {
        param.setTenantId( commonRequest.getTenant());
        // 系统操作人
        param.setOperatorId( commonRequest.getUserId());
        param.setOperatorName( commonRequest.getUserName());
        return prescriptionService.deletePrescriptionsByMainId(param);
    }
    /**
     * 根据患者id 校验开药记录
     *
     * @param param 请求参数
     * @return 根据患者id校验开药记录
     */
    @PostMapping("/checkObtainDrug")
    @ApiOperation(
            value = "根据患者id校验开药记录",
            httpMethod = "POST",
            notes = "根据患者id校验开药记录"
    )
    public FrontResponse checkObtainDrug(@RequestBody FrontRequest<CheckObtainDrugDto> param) {
        param.setTenantId( commonRequest.getTenant());
        // 系统操作人
        param.setOperatorId( commonRequest.getUserId());
        param.setOperatorName( commonRequest.getUserName());
        return prescriptionService.checkObtainDrug(param);
    }

    /**
     * Reads outpatientNo from the request and returns every matching prescription the service
     * finds, wrapped in a success response even when the list is empty.
     */
    @GetMapping("/select/by/no")
    public ResponseData selectByNo(@Param("outpatientNo") String outpatientNo){
        List<OutPrescription> outPrescription = prescriptionService.selectByNo(outpatientNo);
        return ResponseData.success(outPrescription);
    }

    /**
     * 上传处方
     */
    @RequestMapping("/upload/hs")
    public ResponseData uploadHs(@RequestBody SysEasyEntity entity){
        return prescriptionService.uploadHs(entity);
    }


    /**
     * A separate path for uploading again; like the first upload, it accepts any HTTP method and
     * returns the service's ResponseData directly.
     */
    @RequestMapping("/upload/hs/again")
    public ResponseData uploadHsAgain(@RequestBody SysEasyEntity entity){
        return prescriptionService.uploadHsAgain(entity);
    }

    @RequestMapping("/select/upload/bak")
    public ResponseData selectUploadBak(@RequestBody SysEasyEntity entity){
        return prescriptionService.selectUploadBak(entity);
    }

    /**
     * Unlike the FrontRequest endpoints, the body here is the OutPrescription entity itself, with
     * no tenant or operator stamping before the status update.
     */
    @PostMapping("/updateExamineStatus")
    public ResponseData updateExamineStatus(@RequestBody OutPrescription entity){
        return prescriptionService.updateExamineStatus(entity);
    }

    public OutPrescriptionController(final CommonRequest commonRequest) {
        this.commonRequest = commonRequest;
    }
}
