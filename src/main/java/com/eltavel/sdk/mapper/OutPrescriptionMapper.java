/*
 * MyBatis-Plus mapper for OutPrescription rows: it inherits the generic CRUD operations from
 * BaseMapper and adds named queries for prescriptions, their drug lines, pharmacy stock and paged
 * upload backups.
 */
package com.eltavel.sdk.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.eltavel.sdk.entity.HsUploadBak;
import com.eltavel.sdk.entity.drug.SysDrugPharmacySaveDto;
import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.entity.ve.OutPrescriptionDrug;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * (OutPrescription)表数据库访问层
 *
 */
@Repository
public interface OutPrescriptionMapper extends BaseMapper<OutPrescription> {

    /**
     * The prescription id is bound as "id". The single-object return means MyBatis raises an error
     * if the query yields more than one row.
     */
    OutPrescription selectOneByPrescriptionId(@Param("id") String id);

    /**
     * An outpatient number can match several prescriptions. The parameter is bound as "outpatientNo".
     */
    List<OutPrescription> selectByOutPatientNo(@Param("outpatientNo") String outpatientNo);

    /**
     * The list is bound as "list" so the statement can iterate it for a batch insert. The returned
     * int is the affected row count.
     */
    int insertList(@Param("list") List<OutPrescription> entities);

    /**
     * 查询处方明细
     * @param outPrescriptionId
     * @return
     */
    List<OutPrescriptionDrug> selectDrugList(String  outPrescriptionId);

    /**
     * 根据产品id最近一条未做过上传的使用信息查询
     * @param drugIds
     * @return
     */
    String selectSysDrugPharmacyOut(String  drugIds);

    List<SysDrugPharmacySaveDto> selectShelfPharmacy(String drugIds);

    /**
     * With MyBatis-Plus pagination, the Page argument supplies the page number and size, and the
     * returned IPage carries the records and total. The filter entity is reachable in SQL under
     * the "dto." prefix.
     */
    IPage<HsUploadBak> selectUploadBak(@Param(value = "page") Page<HsUploadBak> page, @Param(value = "dto") SysEasyEntity sysEasyEntity);
}
