/*
 * Row of the hs_upload_bak table, holding an uploaded parameter string and its creation time.
 */
package com.eltavel.sdk.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 上传备份
 */
@Data
@TableName("hs_upload_bak")
public class HsUploadBak {

    private Long id;

    private String param;

    private LocalDateTime createTime;
}
