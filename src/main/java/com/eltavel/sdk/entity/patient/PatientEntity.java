/*
 * Row of the patient table. In PatientServiceImpl's lookup, each non-null field acts as an
 * equality filter.
 */
package com.eltavel.sdk.entity.patient;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 患者
 */
@Data
@TableName("patient")
public class PatientEntity {

    private Long id;

    private String name;

    private String idCard;

    private String phone;
}
