/*
 * MyBatis-Plus CRUD mapper for http_log rows, inheriting insert, select, update and delete.
 */
package com.eltavel.sdk.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.sdk.entity.HttpLogEntity;

import org.springframework.stereotype.Repository;

@Repository
public interface HttpLogMapper extends BaseMapper<HttpLogEntity> {
}
