/*
 * Holds no fields, so Lombok's @Data adds only equals, hashCode and toString.
 */
package com.eltavel.sdk.entity;

import lombok.Data;

@Data
public class HsUploadLogDto {
}
