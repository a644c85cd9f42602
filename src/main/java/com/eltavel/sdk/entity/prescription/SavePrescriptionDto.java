/*
 * Save request for a prescription, carrying its mainId, patient, source, operator source and the
 * drug lines to store.
 */
package com.eltavel.sdk.entity.prescription;

import com.eltavel.sdk.entity.ve.OutPrescriptionDrug;

import java.util.List;

import lombok.Data;

@Data
public class SavePrescriptionDto {

    private String mainId;

    private String patientId;

    private String source;

    private String operatorSource;

    private List<OutPrescriptionDrug> drugList;
}
