/*
 * Has no fields, so @Data adds only equals, hashCode and toString.
 */
package com.eltavel.sdk.entity.request;

import lombok.Data;

@Data
public class SysDrugEntity {
}
