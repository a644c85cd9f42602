/*
 * Row of the out_prescription table, holding the prescription number, outpatient number and a
 * review status.
 */
package com.eltavel.sdk.entity.ve;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.List;

import lombok.Data;

/**
 * 门诊处方
 */
@Data
@TableName("out_prescription")
public class OutPrescription {

    private Long id;

    private String prescriptionNo;

    private String outpatientNo;

    private Integer examineStatus;

    /**
     * This field is excluded from the table mapping, so queries leave it null until the drug lines
     * are loaded and set separately.
     */
    @TableField(exist = false)
    private List<OutPrescriptionDrug> outPrescriptionDrugList;
}
