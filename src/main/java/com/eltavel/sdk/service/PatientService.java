/*
 * Contract for storing a patient and looking one up by example.
 */
package com.eltavel.sdk.service;

import com.eltavel.sdk.entity.patient.PatientEntity;

/**
 * 患者服务
 */
public interface PatientService {

    void insert(PatientEntity patient);

    PatientEntity queryPatientDetail(PatientEntity patient);
}
