/*
 * Declares no fields, so @Data gives it only equals, hashCode and toString.
 */
package com.eltavel.sdk.entity.appoint;

import lombok.Data;

@Data
public class SysDeptDto {
}
