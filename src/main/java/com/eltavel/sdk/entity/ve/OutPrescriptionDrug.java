/*
 * One drug line of an outpatient prescription, tied to its prescription by prescription number. It
 * holds the tenant, drug code and name, quantity and unit, days, dose, usage and frequency.
 */
package com.eltavel.sdk.entity.ve;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 门诊处方明细
 */
@Data
@TableName("out_prescription_drug")
public class OutPrescriptionDrug {

    private Long id;

    private String prescriptionNo;

    private Integer tenantId;

    private String thirdCode;

    private String drugName;

    private BigDecimal quantity;

    private String quantityUnit;

    private Integer medicationDays;

    private String singleDose;

    private String doseUnit;

    private String drugUsage;

    private String frequency;

    /**
     * MyBatis-Plus leaves this field out of generated SQL, so it holds text in memory only and is
     * never stored.
     */
    @TableField(exist = false)
    private String useText;
}
