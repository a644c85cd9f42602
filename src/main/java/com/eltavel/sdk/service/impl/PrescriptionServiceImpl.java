/*
 * Forwards front-end prescription requests (save, check, delete by number or by main id,
 * obtain-drug check, examine status) to the outpatient Feign client and wraps most replies in a
 * FrontResponse that carries the caller's transaction id. Saves are guarded by a Redis key per
 * mainId, so a repeat save is refused while the key exists. Local reads combine two mappers:
 * prescriptions and their drug lines come from the prescription mapper, and each drug's quantity
 * is divided by a number from the drug-number relation table. Sales uploads go to the system Feign
 * client, and the first upload path also stores the request and reply JSON in the HTTP log table.
 */
package com.eltavel.sdk.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.eltavel.sdk.entity.HsUploadBak;
import com.eltavel.sdk.entity.HttpLogEntity;
import com.eltavel.sdk.entity.base.FrontRequest;
import com.eltavel.sdk.entity.base.FrontResponse;
import com.eltavel.sdk.entity.drug.CheckObtainDrugDto;
import com.eltavel.sdk.entity.drug.OutPrescriptionDto;
import com.eltavel.sdk.entity.drug.RationDrugUseVo;
import com.eltavel.sdk.entity.drug.SysDrugNumberRelationEntity;
import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.entity.prescription.CheckPrescriptionDTO;
import com.eltavel.sdk.entity.prescription.SavePrescriptionDto;
import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.entity.ve.OutPrescriptionDrug;
import com.eltavel.sdk.enums.SourceEnum;
import com.eltavel.sdk.feign.sys.OutpatientServiceFeign;
import com.eltavel.sdk.feign.sys.SysServiceFeign;
import com.eltavel.sdk.mapper.HttpLogMapper;
import com.eltavel.sdk.mapper.OutPrescriptionMapper;
import com.eltavel.sdk.mapper.SysDrugNumberRelationMapper;
import com.eltavel.sdk.service.PrescriptionService;
import com.eltavel.sdk.util.ExceptionUtils;
import com.eltavel.sdk.util.RedisUtil;
import com.eltavel.sdk.util.ResponseData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose collaborators are all field-injected; apart from the logger it holds
 * no state of its own, and duplicate-save state lives in Redis.
 */
@Service
public class PrescriptionServiceImpl implements PrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(PrescriptionServiceImpl.class);

    @Autowired
    private OutpatientServiceFeign outpatientServiceFeign;

    @Autowired
    private SysServiceFeign sysServiceFeign;

    @Autowired
    private RedisUtil redisUtil;

    /**
     * The qualifier selects the mapper bean registered under this exact name.
     */
    @Qualifier("outPrescriptionMapper")
    @Autowired
    private OutPrescriptionMapper outPrescriptionMapper;

    @Autowired
    private SysDrugNumberRelationMapper sysDrugNumberRelationMapper;

    @Autowired
    private HttpLogMapper httpLogMapper;

    /**
     * Tenant id is checked before anything else, and a missing one returns error code "0" without
     * touching Redis or the remote service.
     */
    @Override
    public FrontResponse savePrescription(FrontRequest<SavePrescriptionDto> param) {
        log.info("处方保存入参:{}",JSON.toJSONString(param));
        String transactionId = param.getTransactionId();
        Integer tenantId = param.getTenantId();
        if (Objects.isNull(tenantId)) {
            return FrontResponse.error(transactionId, "0", "租户id不能为空");
        }
        // Stays null until this call has taken the Redis key. The catch block then deletes only a
        // key this call set, so an exception from a null body or a refused duplicate never frees a
        // key held by another save.
        String saveKey = null;
        try {
            SavePrescriptionDto body = param.getBody();
            // The key is set at once if absent, before the remote save, and removed again when the
            // save fails, so only a second save of a saved or running mainId within 3600 seconds
            // is refused. The stored value is the mainId itself.
            if (!redisUtil.setIfAbsent("save_" + body.getMainId(), body.getMainId(), 60 * 60L)) {
                return FrontResponse.error(param.getTransactionId(), "0", "请勿重复保存");
            }
            saveKey = "save_" + body.getMainId();
            // Both source fields are overwritten with ONLINE, whatever the caller sent.
            body.setSource(SourceEnum.ONLINE.getValue());
            body.setOperatorSource(SourceEnum.ONLINE.getValue());
            ResponseData responseData = outpatientServiceFeign.savePrescription(body, tenantId, param.getOperatorId(),
                    param.getOperatorName());
            // A null reply and a non-success reply are handled alike: the key is freed so the same
            // mainId can be saved again at once.
            if (responseData == null || !responseData.isSuccess()) {
                log.error("处方保存返回异常，查询:{},返回:{}", JSON.toJSONString(body), JSON.toJSONString(responseData));
                redisUtil.delete(saveKey);
                return FrontResponse.error(transactionId, "0", "his处方保存响应结果失败");
            }
            return FrontResponse.success(transactionId, responseData.getData());
        } catch (Exception e) {
            e.printStackTrace();
            log.info("处方操作异常:{}", e.getMessage());
            if (saveKey != null) {
                redisUtil.delete(saveKey);
            }
            return FrontResponse.error(transactionId, "0", "处方操作异常");
        }
    }

    /**
     * Gives three outcomes. A success code returns the data. Any other code whose data converts to
     * RationDrugUseVo returns code "-1" with the remote message and that object. Anything else
     * returns code "0" with the message.
     */
    @Override
    public FrontResponse checkPrescription(FrontRequest<CheckPrescriptionDTO> param) {
        log.info("校验处方信息入参：" + JSON.toJSONString(param));
        String transactionId = param.getTransactionId();
        Integer tenantId = param.getTenantId();
        if (Objects.isNull(tenantId)) {
            return FrontResponse.error(transactionId, "0", "租户id不能为空");
        }
        try {
            CheckPrescriptionDTO prescriptionDTO = param.getBody();
            prescriptionDTO.setSource(SourceEnum.ONLINE.getValue());
            ResponseData responseData = outpatientServiceFeign.checkPrescription(prescriptionDTO, tenantId, param.getOperatorId(), param.getOperatorName());
            // Logged for every reply, successful or not, before the null check.
            log.info("校验处方信息返回异常，查询:{},返回:{}", JSON.toJSONString(param), JSON.toJSONString(responseData));
            if (responseData == null) {
                return FrontResponse.error(transactionId, "0", "检验处方返回异常");
            }
            // Success is judged by comparing the reply code with the success enum's code, not by
            // isSuccess as in the save path.
            if (ResponseData.ResponseEnum.SUCCESS.getCode().equals(responseData.getCode())) {
                return FrontResponse.success(transactionId, responseData.getData());
            }
            // The data has no fixed type here, so it is converted by writing it to JSON and
            // parsing it back. If parsing fails, control falls through to the plain error below.
            try {
                RationDrugUseVo rationDrugUseVo = JSON.parseObject(JSON.toJSONString(responseData.getData()), RationDrugUseVo.class);
                return new FrontResponse<>(transactionId, "-1", responseData.getMsg(), rationDrugUseVo);
            } catch (Exception e) {
                //do nothing
            }
            return FrontResponse.error(transactionId, "0", responseData.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            log.info("校验处方信息异常 {}", e.getMessage());
            // The exception message itself is sent back to the caller as the error text.
            return FrontResponse.error(transactionId, "0", e.getMessage());
        }
    }

    /**
     * Follows the same three-outcome pattern as the prescription check, but marks the operator
     * source as IHOS_ONLINE and leaves the source field as sent.
     */
    @Override
    public FrontResponse deletePrescriptionsByNo(FrontRequest<OutPrescriptionDto> param) {
        log.info("删除处方信息入参：" + JSON.toJSONString(param));
        String transactionId = param.getTransactionId();
        Integer tenantId = param.getTenantId();
        if (Objects.isNull(tenantId)) {
            return FrontResponse.error(transactionId, "0", "租户id不能为空");
        }
        try {
            OutPrescriptionDto outPrescriptionDto = param.getBody();
            outPrescriptionDto.setOperatorSource(SourceEnum.IHOS_ONLINE.getValue());
            ResponseData responseData = outpatientServiceFeign.deletePrescriptionsByNo(outPrescriptionDto, tenantId, param.getOperatorId(), param.getOperatorName());
            log.info("删除处方信息返回异常，查询:{},返回:{}", JSON.toJSONString(param), JSON.toJSONString(responseData));
            if (responseData == null) {
                return FrontResponse.error(transactionId, "0", "删除处方返回异常");
            }
            if (ResponseData.ResponseEnum.SUCCESS.getCode().equals(responseData.getCode())) {
                return FrontResponse.success(transactionId, responseData.getData());
            }
            try {
                RationDrugUseVo rationDrugUseVo = JSON.parseObject(JSON.toJSONString(responseData.getData()), RationDrugUseVo.class);
                return new FrontResponse<>(transactionId, "-1", responseData.getMsg(), rationDrugUseVo);
            } catch (Exception e) {
                //do nothing
            }
            return FrontResponse.error(transactionId, "0", responseData.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            log.info("删除处方信息异常 {}", e.getMessage());
            return FrontResponse.error(transactionId, "0", e.getMessage());
        }
    }

    /**
     * Identical to the delete by number except for the remote call, which deletes by the body's
     * main id.
     */
    @Override
    public FrontResponse deletePrescriptionsByMainId(FrontRequest<OutPrescriptionDto> param) {
        log.info("删除处方信息入参：" + JSON.toJSONString(param));
        String transactionId = param.getTransactionId();
        Integer tenantId = param.getTenantId();
        if (Objects.isNull(tenantId)) {
            return FrontResponse.error(transactionId, "0", "租户id不能为空");
        }
        try {
            OutPrescriptionDto outPrescriptionDto = param.getBody();
            outPrescriptionDto.setOperatorSource(SourceEnum.IHOS_ONLINE.getValue());
            ResponseData responseData = outpatientServiceFeign.deletePrescriptionsByMainId(outPrescriptionDto, tenantId, param.getOperatorId(), param.getOperatorName());
            log.info("删除处方信息返回异常，查询:{},返回:{}", JSON.toJSONString(param), JSON.toJSONString(responseData));
            if (responseData == null) {
                return FrontResponse.error(transactionId, "0", "删除处方返回异常");
            }
            if (ResponseData.ResponseEnum.SUCCESS.getCode().equals(responseData.getCode())) {
                return FrontResponse.success(transactionId, responseData.getData());
            }
            try {
                RationDrugUseVo rationDrugUseVo = JSON.parseObject(JSON.toJSONString(responseData.getData()), RationDrugUseVo.class);
                return new FrontResponse<>(transactionId, "-1", responseData.getMsg(), rationDrugUseVo);
            } catch (Exception e) {
                //do nothing
            }
            return FrontResponse.error(transactionId, "0", responseData.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            log.info("删除处方信息异常 {}", e.getMessage());
            return FrontResponse.error(transactionId, "0", e.getMessage());
        }
    }

    /**
     * Unlike the other front methods, there is no tenant check and no catch, so an exception from
     * the client reaches the caller. A null reply also fails when isSuccess is called.
     */
    @Override
    public FrontResponse checkObtainDrug(FrontRequest<CheckObtainDrugDto> param) {
        log.info("校验处方入参："+ JSON.toJSONString(param));
        ResponseData responseData = outpatientServiceFeign.checkObtainDrug(param.getBody(), param.getTenantId(), param.getOperatorId(), param.getOperatorName());
        log.info("校验处方出参："+JSONObject.toJSONString(responseData));
        if (responseData.isSuccess()) {
            return FrontResponse.success(param.getTransactionId(), responseData.getData());
        }
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        return FrontResponse.error(param.getTransactionId(),"0",String.valueOf(responseData.getMsg()));
    }

    /**
     * Runs one query for the prescriptions, one per prescription for its drug lines, and one per
     * drug line for its relation. The drug objects are changed in place before they are attached.
     */
    @Override
    public List<OutPrescription> selectByNo(String outpatientNo) {
        List<OutPrescription> outPrescriptions = outPrescriptionMapper.selectByOutPatientNo(outpatientNo);
        for (OutPrescription outPrescription : outPrescriptions) {
            List<OutPrescriptionDrug> list = outPrescriptionMapper.selectDrugList(outPrescription.getPrescriptionNo());
            for (OutPrescriptionDrug drug : list) {
                // Looked up by the drug's third-party code together with its tenant, so the same
                // code can map to different numbers for different tenants.
                SysDrugNumberRelationEntity relationEntity = sysDrugNumberRelationMapper.selectRelation(drug.getThirdCode(), drug.getTenantId());
                // intValue drops any fraction of the relation number. The quotient is rounded half up
                // to 2 decimals, as the quantity column holds. For example, 10 / 4 gives 2.50 and
                // 10 / 3 gives 3.33.
                drug.setQuantity(drug.getQuantity().divide(new BigDecimal(relationEntity.getNumber().intValue()), 2, RoundingMode.HALF_UP));
                // The unit is replaced so that it matches the quantity just divided.
                drug.setQuantityUnit("件");
                // For example, 3 days, dose 1, unit 片, usage 口服 and frequency tid give
                // "共3天；每次1片；口服；tid". A null field shows up as "null", because Java string
                // concatenation writes null that way.
                drug.setUseText("共" + drug.getMedicationDays() + "天；每次" + drug.getSingleDose() + drug.getDoseUnit() + "；" + drug.getDrugUsage() + "；" + drug.getFrequency());
            }
            // The drug list is attached to the prescription object that the mapper returned, so
            // the caller gets these same objects with their drugs filled in.
            outPrescription.setOutPrescriptionDrugList(list);
        }
        return outPrescriptions;
    }

    /**
     * The request and reply are written to the HTTP log before the reply code is checked, so a
     * failed upload is recorded as well as a successful one.
     */
    @Override
    public ResponseData uploadHs(SysEasyEntity entity) {
        ResponseData responseData = sysServiceFeign.goodSale(entity);
        HttpLogEntity httpLogEntity = new HttpLogEntity();
        httpLogEntity.setParam(JSONObject.toJSONString(entity));
        httpLogEntity.setResult(JSONObject.toJSONString(responseData));
        httpLogMapper.insert(httpLogEntity);
        // Only the success code counts as success here.
        ExceptionUtils.createException(log, !ResponseData.ResponseEnum.SUCCESS.getCode().equals(responseData.getCode()), responseData.getCode(),responseData.getMsg());
        return responseData;
    }

    /**
     * Makes the same success-code check as the first upload, but calls the repeat-sale endpoint
     * and writes no HTTP log row.
     */
    @Override
    public ResponseData uploadHsAgain(SysEasyEntity entity) {
        ResponseData responseData = sysServiceFeign.goodSaleAgain(entity);
        ExceptionUtils.createException(log, !ResponseData.ResponseEnum.SUCCESS.getCode().equals(responseData.getCode()),responseData.getCode(),responseData.getMsg());
        return responseData;
    }

    @Override
    public ResponseData selectUploadBak(SysEasyEntity entity) {
        // The page number and page size come straight from the entity, and the mapper fills the
        // page's records and total for that window.
        Page<HsUploadBak> page = new Page<>(entity.getCurrent(),entity.getSize());
        IPage<HsUploadBak> list = outPrescriptionMapper.selectUploadBak(page,entity);
        return ResponseData.success(list);
    }

    /**
     * Passes the reply from the outpatient service back unchanged, without a FrontResponse wrapper
     * or a tenant check, and logs the input and the reply.
     */
    @Override
    public ResponseData updateExamineStatus(OutPrescription parameter) {
        log.info("校验处方审核状态入参:{}",JSON.toJSONString(parameter));
        ResponseData responseData = outpatientServiceFeign.updateExamineStatus(parameter);
        log.info("校验处方审核状态出参:{}",JSON.toJSONString(responseData));

        return responseData;
    }


}
