/*
 * Quantity conversion factor for one drug code within one tenant.
 */
package com.eltavel.sdk.entity.drug;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 药品数量换算关系
 */
@Data
public class SysDrugNumberRelationEntity {

    private String thirdCode;

    private Integer tenantId;

    private BigDecimal number;
}
