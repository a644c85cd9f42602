/*
 * Receipt for a pushed message, built in one call by the all-arguments constructor in field order.
 */
package com.eltavel.sdk.entity.FlDataCallBack;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 消息回执
 */
@Data
@AllArgsConstructor
public class MessageAlReadyEntity {

    private String push_msgid;

    private int msgtype;

    private String status;

    private String msg;
}
