/*
 * Result of a rational-drug-use check, listing the prescription drugs that did not pass it.
 */
package com.eltavel.sdk.entity.drug;

import com.eltavel.sdk.entity.ve.OutPrescriptionDrug;

import java.util.List;

import lombok.Data;

/**
 * 合理用药校验结果：未通过校验的药品
 */
@Data
public class RationDrugUseVo {

    private List<OutPrescriptionDrug> drugList;
}
