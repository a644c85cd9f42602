/*
 * Delete request keyed by prescription number or by mainId, plus an operator source.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class OutPrescriptionDto {

    private String prescriptionNo;

    private String mainId;

    private String operatorSource;
}
