/*
 * Without fields, @Data adds only equals, hashCode and toString here.
 */
package com.eltavel.sdk.entity.doctor;

import lombok.Data;

@Data
public class SysDoctorDto {
}
