/*
 * Contract behind the dispensing-machine endpoints. It hands out a patient's undispensed
 * prescriptions, then accepts the machine's confirmation of which ones were dispensed.
 */
package com.eltavel.sdk.service;

import com.eltavel.sdk.entity.dispensingMachine.DispensingPrescription;
import com.eltavel.sdk.entity.dispensingMachine.confirm.ConfirmDispensing;
import com.eltavel.sdk.entity.dispensingMachine.confirm.ConfirmResult;

/**
 * 智能发药机服务
 */
public interface DispensingMachineService {

    DispensingPrescription getPrescriptionByOutpatientNo(String outpatientNo);

    ConfirmResult confirmPrescriptionDispensing(ConfirmDispensing confirmDispensing);
}
