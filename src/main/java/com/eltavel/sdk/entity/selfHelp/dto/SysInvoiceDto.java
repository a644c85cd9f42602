/*
 * Field-free, so @Data supplies only equals, hashCode and toString.
 */
package com.eltavel.sdk.entity.selfHelp.dto;

import lombok.Data;

@Data
public class SysInvoiceDto {
}
