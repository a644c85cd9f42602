/*
 * Paging request with a current page number and page size, plus a list of ids.
 */
package com.eltavel.sdk.entity.drug;

import java.util.List;

import lombok.Data;

@Data
public class SysEasyEntity {

    private Long current;

    private Long size;

    private List<String> ids;
}
