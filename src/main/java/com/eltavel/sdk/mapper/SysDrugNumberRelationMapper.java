/*
 * MyBatis mapper that fetches one drug's quantity conversion factor by drug code and tenant.
 */
package com.eltavel.sdk.mapper;

import com.eltavel.sdk.entity.drug.SysDrugNumberRelationEntity;

import org.springframework.stereotype.Repository;

@Repository
public interface SysDrugNumberRelationMapper {

    /**
     * 查询药品的数量换算关系
     */
    SysDrugNumberRelationEntity selectRelation(String thirdCode, Integer tenantId);
}
