/*
 * MyBatis-Plus CRUD mapper for patient rows, used by PatientServiceImpl for insert and lookup.
 */
package com.eltavel.sdk.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.sdk.entity.patient.PatientEntity;

import org.springframework.stereotype.Repository;

@Repository
public interface PatientMapper extends BaseMapper<PatientEntity> {
}
