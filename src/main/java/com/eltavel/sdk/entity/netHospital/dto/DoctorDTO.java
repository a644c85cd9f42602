/*
 * No fields here, so @Data yields only equals, hashCode and toString.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class DoctorDTO {
}
