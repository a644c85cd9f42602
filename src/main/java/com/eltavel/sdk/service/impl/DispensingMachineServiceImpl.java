/*
 * Backs a dispensing machine with two operations. The first loads all prescription headers for an
 * outpatient number, fetches every detail line for those headers in one query, and attaches each
 * header's lines before wrapping the list. The second marks a batch of prescription numbers as
 * dispensed and reports the outcome based on the mapper's affected row count. Both operations go
 * through DispensingMachineMapper.
 */
package com.eltavel.sdk.service.impl;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.eltavel.sdk.entity.dispensingMachine.ConsisPrescDtlvm;
import com.eltavel.sdk.entity.dispensingMachine.ConsisPrescMstvm;
import com.eltavel.sdk.entity.dispensingMachine.DispensingPrescription;
import com.eltavel.sdk.entity.dispensingMachine.confirm.ConfirmDispensing;
import com.eltavel.sdk.entity.dispensingMachine.confirm.ConfirmMstvw;
import com.eltavel.sdk.entity.dispensingMachine.confirm.ConfirmResult;
import com.eltavel.sdk.mapper.DispensingMachineMapper;
import com.eltavel.sdk.service.DispensingMachineService;
import com.eltavel.sdk.util.ExceptionUtils;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DispensingMachineServiceImpl implements DispensingMachineService {

    private static final Logger log = LoggerFactory.getLogger(DispensingMachineServiceImpl.class);
    @Autowired
    private DispensingMachineMapper dispensingMachineMapper;

    /**
     * 根据门诊号获取处方信息
     */
    @Override
    public DispensingPrescription getPrescriptionByOutpatientNo(String outpatientNo) {
        DispensingPrescription dispensingPrescription = new DispensingPrescription();
        List<ConsisPrescMstvm> prescriptionList = dispensingMachineMapper.getPatientPrescription(outpatientNo);

        ExceptionUtils.createException(log,CollectionUtils.isEmpty(prescriptionList),"当前处方可能未缴费、被删除或者已归档");

        // Collects every header's prescription number so the details for all headers come from one
        // query instead of one query per header.
        List<String> prescIds = prescriptionList
                .stream()
                .map(ConsisPrescMstvm::getPRESC_NO)
                .collect(Collectors.toList());
        List<ConsisPrescDtlvm> drugList = dispensingMachineMapper.getPatientPrescriptionDrug(prescIds);

        // Groups the detail lines by prescription number. For example, lines A1 and A2 of
        // prescription A plus B1 of prescription B give {A:[A1,A2], B:[B1]}. A header with no
        // lines gets null from get.
        Map<String, List<ConsisPrescDtlvm>> dtlvmMap = drugList.stream().collect(Collectors.groupingBy(ConsisPrescDtlvm::getPRESC_NO));
        for (ConsisPrescMstvm prescription : prescriptionList) {
            // Checks each header against its own group, and names the offending prescription
            // number in the message.
            ExceptionUtils.createException(log,CollectionUtils.isEmpty(dtlvmMap.get(prescription.getPRESC_NO())),"处方号："+prescription.getPRESC_NO()+ "获取处方明细异常");
            prescription.setCONSIS_PRESC_DTLVW(dtlvmMap.get(prescription.getPRESC_NO()));
        }

        dispensingPrescription.setCONSIS_PRESC_MSTVM(prescriptionList);
        return dispensingPrescription;
    }

    /**
     * 智能发药机发药确认回写
     */
    @Override
    public ConfirmResult confirmPrescriptionDispensing(ConfirmDispensing confirmDispensing) {
        ConfirmResult confirmResult = new ConfirmResult();
        // Takes the prescription number from every confirmation master row, so all of them are
        // updated in one mapper call.
        List<String> prescNoIds = confirmDispensing.getCONSIS_PRESC_MSTVW().stream().map(ConfirmMstvw::getPRESC_NO).collect(Collectors.toList());
        int count = dispensingMachineMapper.confirmPrescriptionDispensing(prescNoIds);
        System.out.println(confirmDispensing);
        // Any updated row counts as success. For example, if three numbers are sent and only one
        // row updates, the count is 1 and success is reported. RETVAL is 0 in both branches, so
        // only RETCODE (1 or 0) and the message tell the outcomes apart.
        if (count > 0) {
            confirmResult.setRETVAL(0);
            confirmResult.setRETMSG("发药确认成功");
            confirmResult.setRETCODE(1);
        } else {
            confirmResult.setRETVAL(0);
            confirmResult.setRETMSG("发药确认失败");
            confirmResult.setRETCODE(0);
        }
        return confirmResult;
    }
}
