/*
 * Implements patient storage and lookup directly on PatientMapper, with no logic of its own beyond
 * the query built from the example.
 */
package com.eltavel.sdk.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.sdk.entity.patient.PatientEntity;
import com.eltavel.sdk.mapper.PatientMapper;
import com.eltavel.sdk.service.PatientService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatientServiceImpl implements PatientService {

    @Autowired
    private PatientMapper patientMapper;

    @Override
    public void insert(PatientEntity patient) {
        patientMapper.insert(patient);
    }

    /**
     * 按传入的非空字段查询患者
     */
    @Override
    public PatientEntity queryPatientDetail(PatientEntity patient) {
        // The example entity becomes the where-clause, one equality per non-null field. Passing
        // false makes selectOne return the first row when several match instead of throwing, and
        // it returns null when none match.
        return patientMapper.selectOne(new QueryWrapper<>(patient), false);
    }
}
