/*
 * Row of the fl_data_callback table. It combines a pushed bill's inherited fields with the raw
 * method name and content of the push.
 */
package com.eltavel.sdk.entity.FlDataCallBack;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 医保平台推送数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("fl_data_callback")
public class FlDataCallBackEntity extends PushDownloadLocalbillEntity {

    private Long id;

    private String dataitem_methodname;

    private String dataitem_content;
}
