/*
 * Feign client for outpatient-service, with every mapping posted under the outpatient-service
 * path. Every method except updateExamineStatus sends a JSON body together with tenantId,
 * operatorId and operatorName headers, and updateExamineStatus sends only the body. Each method
 * returns a raw ResponseData, so callers judge the outcome with isSuccess, which compares the code
 * with "200".
 */
package com.eltavel.sdk.feign.sys;

import com.eltavel.sdk.entity.drug.CheckObtainDrugDto;
import com.eltavel.sdk.entity.drug.OutPrescriptionDto;
import com.eltavel.sdk.entity.prescription.CheckPrescriptionDTO;
import com.eltavel.sdk.entity.prescription.SavePrescriptionDto;
import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.util.ResponseData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * value names the target service, and path is prepended to each mapping. For example,
 * savePrescription posts to outpatient-service/prescription/savePrescription.
 */
@FeignClient(value = "outpatient-service",
		path = "outpatient-service")
public interface OutpatientServiceFeign {

	/**
	 * 保存处方
	 */
	@PostMapping("/prescription/savePrescription")
	ResponseData savePrescription(@RequestBody SavePrescriptionDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") String operatorId, @RequestHeader("operatorName") String operatorName);

	/**
	 * 校验处方
	 */
	@PostMapping("/prescription/checkPrescription")
	ResponseData checkPrescription(@RequestBody CheckPrescriptionDTO dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") String operatorId, @RequestHeader("operatorName") String operatorName);

	/**
	 * 根据处方号删除处方
	 */
	@PostMapping("/prescription/deletePrescriptionsByNo")
	ResponseData deletePrescriptionsByNo(@RequestBody OutPrescriptionDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") String operatorId, @RequestHeader("operatorName") String operatorName);

	/**
	 * 根据mainId删除处方
	 */
	@PostMapping("/prescription/deletePrescriptionsByMainId")
	ResponseData deletePrescriptionsByMainId(@RequestBody OutPrescriptionDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") String operatorId, @RequestHeader("operatorName") String operatorName);

	/**
	 * 根据患者id校验开药记录
	 */
	@PostMapping("/prescription/checkObtainDrug")
	ResponseData checkObtainDrug(@RequestBody CheckObtainDrugDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") String operatorId, @RequestHeader("operatorName") String operatorName);

	/**
	 * 修改处方审核状态
	 */
	@PostMapping("/prescription/updateExamineStatus")
	ResponseData updateExamineStatus(@RequestBody OutPrescription outPrescription);
}
