/*
 * Fields of one pushed bill: sender and receiver ids and names, the push message id and the bill
 * code.
 */
package com.eltavel.sdk.entity.FlDataCallBack;

import lombok.Data;

/**
 * 推送的医保单据
 */
@Data
public class PushDownloadLocalbillEntity {

    private String fromrefentid;

    private String fromentname;

    private String torefentid;

    private String toentname;

    private String push_msgid;

    private String bill_code;
}
