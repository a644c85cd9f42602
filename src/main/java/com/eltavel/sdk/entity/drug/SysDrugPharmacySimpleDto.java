/*
 * Holds no fields, so @Data produces only equals, hashCode and toString.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysDrugPharmacySimpleDto {
}
