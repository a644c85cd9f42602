/*
 * Handles bill callbacks pushed by a remote platform. getLastOrderNo normalises the JSON content,
 * then, based on the method name, lets one of two parsers copy the sender, receiver, message id
 * and bill code into the entity. Each bill code is stored at most once. For every outcome
 * (duplicate, insert failure or success), messageAlready posts a receipt to the fl.server-url
 * server. The reply to that receipt is cleaned by formatJsonStr and parsed as JSON.
 */
package com.eltavel.sdk.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.eltavel.sdk.entity.FlDataCallBack.FlDataCallBackEntity;
import com.eltavel.sdk.entity.FlDataCallBack.MessageAlReadyEntity;
import com.eltavel.sdk.entity.FlDataCallBack.PushDownloadLocalbillEntity;
import com.eltavel.sdk.mapper.FlDataCallBackMapper;
import com.eltavel.sdk.service.FlDataCallBackService;
import com.eltavel.sdk.util.HttpUtils;
import com.eltavel.sdk.util.exception.BusinessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FlDataCallBackServiceImpl implements FlDataCallBackService {

    private static final Logger log = LoggerFactory.getLogger(FlDataCallBackServiceImpl.class);

    /**
     * Base URL of the receiving platform. The receipt path is appended to it in messageAlready.
     */
    @Value("${fl.server-url}")
    private String server_url;

    @Resource
    private FlDataCallBackMapper flDataCallBackMapper;


    /**
     * Rollback is declared for BusinessException, and unchecked exceptions also roll back under
     * Spring's default rule. A failed receipt call therefore undoes an insert made earlier in the
     * same call. A receipt that was already sent is not undone.
     */
    @Override
    @Transactional(rollbackFor = BusinessException.class)
    public Map<String,Object> getLastOrderNo(FlDataCallBackEntity entity) {
        Map<String,Object> map = new HashMap<>();
        // If the content has a top-level "bill", it is rewritten as {"result": bill, "msg_info":
        // ..., "msg_code": 0}. This lets the parsers below find the data under "result".
        JSONObject jsonObject = JSONObject.parseObject(entity.getDataitem_content());
        Object bill = jsonObject.get("bill");
        if (Objects.nonNull(bill)) {
            JSONObject json = new JSONObject();
            json.put("result",bill);
            json.put("msg_info","请求成功");
            json.put("msg_code",0);
            entity.setDataitem_content(json.toJSONString());
        }

        // The message type sent in every receipt: 2 for the local bill method, 1 for the upbill
        // method, and 0 for any other method name. For other method names, neither parser runs, so
        // the bill code used below is whatever the entity already held.
        int msgType = 0;
        System.out.println(entity.getDataitem_methodname());

        if ("push_download_localbill".equals(entity.getDataitem_methodname())) {
            msgType = 2;
            //推送本地医保
            entity = pushDownloadLocalbill(entity);
        }else if ("push_download_upbill".equals(entity.getDataitem_methodname())) {
            //推送异地医保
            entity = pushDownloadUpbill(entity);
            msgType = 1;
        }

        // 已存在相同单据号的数据则不再保存
        List<FlDataCallBackEntity> entities = flDataCallBackMapper.selectList(Wrappers.<FlDataCallBackEntity>lambdaQuery().eq(PushDownloadLocalbillEntity::getBill_code, entity.getBill_code()));
        // A duplicate bill code is acknowledged with status "1" and returns msg_code 0, so the
        // pusher sees the message as handled even though nothing is stored.
        if (!entities.isEmpty()) {
            messageAlready(new MessageAlReadyEntity(entity.getPush_msgid(),msgType,"1","数据重复推送，不再进行保存"));
            map.put("msg_code", 0);
            map.put("msg_info", "数据重复推送，不再进行保存");
            return map;
        }

        // 通过进行数据的存入
        int insert = flDataCallBackMapper.insert(entity);
        // A failed insert sends receipt status "2" and returns msg_code 500.
        if (insert <= 0) {
            messageAlready(new MessageAlReadyEntity(entity.getPush_msgid(),msgType,"2","数据插入数据库失败"));
            map.put("msg_code", 500);
            map.put("msg_info", "请求失败，插入数据库出现异常");
            return map;
        }

        messageAlready(new MessageAlReadyEntity(entity.getPush_msgid(),msgType,"1","数据插入数据库成功"));
        map.put("msg_code", 0);
        map.put("msg_info", "请求成功");

        return map;
    }

    @Override
    public JSONObject messageAlready(MessageAlReadyEntity entity) {
        // Any failure in posting the receipt or parsing the reply is wrapped in a
        // RuntimeException. That exception propagates out of getLastOrderNo and triggers the
        // rollback described there.
        try {
            String url = server_url + "/system/pushmsgreceipt";
            String reply = HttpUtils.post(url, JSONObject.toJSONString(entity));
            return formatJsonStr(reply);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 数据格式封装-推送已下载过的本地医保收费数据
     *
     * @return
     */
    private FlDataCallBackEntity pushDownloadLocalbill(FlDataCallBackEntity entity) {
        //转为json
        Map<String, JSONObject> content = JSONObject.parseObject(entity.getDataitem_content(), HashMap.class);
        // Reads the fields directly under "result". A missing "result" or a missing field makes
        // toString fail with a NullPointerException.
        JSONObject jsonObject = JSONObject.parseObject(content.get("result").toString());

        entity.setFromrefentid(jsonObject.get("fromrefentid").toString());
        entity.setFromentname(jsonObject.get("fromentname").toString());
        entity.setTorefentid(jsonObject.get("torefentid").toString());
        entity.setToentname(jsonObject.get("toentname").toString());
        entity.setPush_msgid(jsonObject.get("push_msgid").toString());
        entity.setBill_code(jsonObject.get("bill_code").toString());

        return entity;
    }

    /**
     * 推送已下载过的异地医保费用，作用本地医院明细
     *
     * @return
     */
    private FlDataCallBackEntity pushDownloadUpbill(FlDataCallBackEntity entity) {
        //转为json
        Map<String, JSONObject> content = JSONObject.parseObject(entity.getDataitem_content(), HashMap.class);
        // Unlike the local variant, the fields are read one level deeper, under "result" and then
        // "bill". Content wrapped by getLastOrderNo therefore needs a "bill" object inside its
        // original "bill".
        JSONObject jsonObject = JSONObject.parseObject(content.get("result").get("bill").toString());

        entity.setFromrefentid(jsonObject.get("fromrefentid").toString());
        entity.setFromentname(jsonObject.get("fromentname").toString());
        entity.setTorefentid(jsonObject.get("torefentid").toString());
        entity.setToentname(jsonObject.get("toentname").toString());
        entity.setPush_msgid(jsonObject.get("push_msgid").toString());
        entity.setBill_code(jsonObject.get("bill_code").toString());

        return entity;
    }


    /**
     * json字符串内容转义处理
     *
     * @param jsonStr
     * @return
     */
    private JSONObject formatJsonStr(String jsonStr) {
        // Strips every backslash before parsing, so a reply with escaped quotes such as {\"a\":1}
        // parses as {"a":1}. A null reply fails with a NullPointerException.
        return JSON.parseObject(jsonStr.replace("\\", ""));
    }

}
