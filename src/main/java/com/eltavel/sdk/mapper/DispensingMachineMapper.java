/*
 * MyBatis mapper registered through MapperScan. It finds a patient's undispensed prescriptions,
 * loads their drug lines for a batch of prescription numbers, and confirms a batch, returning the
 * confirmed count.
 */
package com.eltavel.sdk.mapper;

import com.eltavel.sdk.entity.dispensingMachine.ConsisPrescDtlvm;
import com.eltavel.sdk.entity.dispensingMachine.ConsisPrescMstvm;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface DispensingMachineMapper {

    /**
     * 门诊号下未发药的处方
     */
    List<ConsisPrescMstvm> getPatientPrescription(String outpatientNo);

    /**
     * 处方明细
     */
    List<ConsisPrescDtlvm> getPatientPrescriptionDrug(List<String> prescNos);

    /**
     * 发药确认，返回确认的处方数
     */
    int confirmPrescriptionDispensing(List<String> prescNos);
}
