/*
 * Prescription operations in two styles. The front-machine methods take a FrontRequest envelope
 * and answer with a FrontResponse, while the rest take plain entities and answer with
 * ResponseData. The envelope's tenant, operator id and operator name match the headers that the
 * OutpatientServiceFeign methods of the same names require, and FrontResponse's factories take a
 * transaction id to echo back.
 */
package com.eltavel.sdk.service;

import com.eltavel.sdk.entity.base.FrontRequest;
import com.eltavel.sdk.entity.base.FrontResponse;
import com.eltavel.sdk.entity.drug.CheckObtainDrugDto;
import com.eltavel.sdk.entity.drug.OutPrescriptionDto;
import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.entity.prescription.CheckPrescriptionDTO;
import com.eltavel.sdk.entity.prescription.SavePrescriptionDto;
import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.util.ResponseData;

import java.util.List;

/**
 * 处方服务
 */
public interface PrescriptionService {

    FrontResponse savePrescription(FrontRequest<SavePrescriptionDto> param);

    FrontResponse checkPrescription(FrontRequest<CheckPrescriptionDTO> param);

    FrontResponse deletePrescriptionsByNo(FrontRequest<OutPrescriptionDto> param);

    FrontResponse deletePrescriptionsByMainId(FrontRequest<OutPrescriptionDto> param);

    FrontResponse checkObtainDrug(FrontRequest<CheckObtainDrugDto> param);

    List<OutPrescription> selectByNo(String outpatientNo);

    ResponseData uploadHs(SysEasyEntity entity);

    ResponseData uploadHsAgain(SysEasyEntity entity);

    ResponseData selectUploadBak(SysEasyEntity entity);

    ResponseData updateExamineStatus(OutPrescription parameter);
}
