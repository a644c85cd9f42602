/*
 * No fields are declared, so @Data contributes only equals, hashCode and toString.
 */
package com.eltavel.sdk.entity.department;

import lombok.Data;

@Data
public class SysDepartmentDTO {
}
