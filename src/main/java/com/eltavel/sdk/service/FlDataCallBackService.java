/*
 * Contract for insurance-platform pushes: handle a pushed document, and send a receipt message
 * back for it.
 */
package com.eltavel.sdk.service;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.sdk.entity.FlDataCallBack.FlDataCallBackEntity;
import com.eltavel.sdk.entity.FlDataCallBack.MessageAlReadyEntity;

import java.util.Map;

/**
 * 医保平台数据推送回调
 */
public interface FlDataCallBackService {

    Map<String, Object> getLastOrderNo(FlDataCallBackEntity entity);

    JSONObject messageAlready(MessageAlReadyEntity entity);
}
