/*
 * Prescription check request: the patient, the prescription source and the drug lines to check.
 */
package com.eltavel.sdk.entity.prescription;

import com.eltavel.sdk.entity.ve.OutPrescriptionDrug;

import java.util.List;

import lombok.Data;

@Data
public class CheckPrescriptionDTO {

    private String patientId;

    private String source;

    private List<OutPrescriptionDrug> drugList;
}
