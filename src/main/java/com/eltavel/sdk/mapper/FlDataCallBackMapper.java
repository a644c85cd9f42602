/*
 * MyBatis-Plus CRUD mapper for fl_data_callback rows, with no custom statements.
 */
package com.eltavel.sdk.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.sdk.entity.FlDataCallBack.FlDataCallBackEntity;

import org.springframework.stereotype.Repository;

@Repository
public interface FlDataCallBackMapper extends BaseMapper<FlDataCallBackEntity> {
}
