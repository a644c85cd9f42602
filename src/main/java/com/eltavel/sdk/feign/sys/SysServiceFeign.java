/*
 * Declares a Spring Cloud OpenFeign client for the remote "sys-service" service, covering drug and
 * pharmacy stock lookups, dictionary values, departments, doctors, self-help queries, net-hospital
 * data, ratings and upload logs. Each method maps to one remote endpoint. POST methods send their
 * argument as a JSON body, while GET methods with @SpringQueryMap send the argument's fields as
 * query parameters. Many calls also pass a tenant in the "tenantId" header. Typed ResponseData
 * returns let Feign decode the payload into a known type, while raw ResponseData returns leave the
 * payload for the caller to interpret. The interface holds no state, so the calls need no
 * particular order.
 */
package com.eltavel.sdk.feign.sys;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.eltavel.sdk.entity.HsUploadLogDto;
import com.eltavel.sdk.entity.appoint.SysDepartmentVo;
import com.eltavel.sdk.entity.appoint.SysDeptDto;
import com.eltavel.sdk.entity.appoint.SysDoctorIdVo;
import com.eltavel.sdk.entity.department.SysDepartmentDTO;
import com.eltavel.sdk.entity.doctor.SysDoctorDto;
import com.eltavel.sdk.entity.drug.DrugPharmacySimpleDto;
import com.eltavel.sdk.entity.drug.DrugPharmacyStorageDto;
import com.eltavel.sdk.entity.drug.SysDictValueDTO;
import com.eltavel.sdk.entity.drug.SysDictValueVo;
import com.eltavel.sdk.entity.drug.SysDrugPharmacySimpleDto;
import com.eltavel.sdk.entity.drug.SysDrugPharmacyStorageVo;
import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.entity.netHospital.dto.DoctorDTO;
import com.eltavel.sdk.entity.netHospital.dto.DoctorOnlineDto;
import com.eltavel.sdk.entity.netHospital.dto.HealthPopDTO;
import com.eltavel.sdk.entity.netHospital.dto.HospitalDTO;
import com.eltavel.sdk.entity.netHospital.dto.RatingDTO;
import com.eltavel.sdk.entity.netHospital.dto.SysDrugStatisticsEntity;
import com.eltavel.sdk.entity.netHospital.dto.SysHospitalDTO;
import com.eltavel.sdk.entity.request.SysDrugEntity;
import com.eltavel.sdk.entity.selfHelp.dto.SysDoctorEntity;
import com.eltavel.sdk.entity.selfHelp.dto.SysDrugDto;
import com.eltavel.sdk.entity.selfHelp.dto.SysInvoiceDto;
import com.eltavel.sdk.entity.selfHelp.dto.SysTreatmentItemDto;
import com.eltavel.sdk.util.ResponseData;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The value is the service name that Feign resolves to a target instance. The path is prefixed to
 * every mapping below, so "/drug/drugIdDetails" is requested as "sys-service/drug/drugIdDetails"
 * on that service. Changing either attribute moves every method at once.
 */
@FeignClient(value = "sys-service",
		path = "sys-service")
public interface SysServiceFeign {

	/**
	 * Posts the drug entity as the JSON body and the tenant as a header. The generic return type
	 * makes the decoder bind the response payload to SysDrugEntity.
	 */
	@PostMapping("/drug/drugIdDetails")
	ResponseData<SysDrugEntity> drugIdDetails(@RequestBody SysDrugEntity sysDrugEntity, @RequestHeader("tenantId") Integer tenantId);

	/**
	 * Hits the same endpoint with the same arguments as drugIdDetails, but returns ResponseData
	 * without a type argument, so the payload is not bound to SysDrugEntity. Callers choose
	 * between the two by whether they want the typed entity.
	 */
	@PostMapping("/drug/drugIdDetails")
	ResponseData drugIdDetails2(@RequestBody SysDrugEntity sysDrugEntity, @RequestHeader("tenantId") Integer tenantId);


	/**
	 * 科室查询
	 * @param sysDepartmentDTO
	 * @return
	 */
	@PostMapping("/sysDepartment/select")
	ResponseData	sysDepartmentSelect(@RequestBody SysDepartmentDTO sysDepartmentDTO);

	/**
	 * 医生查询
	 * @param sysDoctorDto
	 * @return
	 */
	@PostMapping("/sysDoctor/withoutSelectPageList")
	ResponseData withoutSelectPageList(@RequestBody SysDoctorDto sysDoctorDto);

	/**
	 * 根据药品目录药品id 查询直接使用信息
	 * @param sysDrugEntities
	 * @return
	 */
	@PostMapping("/drug/drugIds")
	ResponseData sysDrugDrugIds(@RequestBody List<String> sysDrugEntities,@RequestHeader("tenantId") Integer tenantId);

	/**
	 * 根据药品目录内部代码 查询直接使用信息
	 * @param sysDrugEntities
	 * @return
	 */
	@PostMapping("/drug/drugInternalCodes")
	ResponseData sysDrugInternalCodes(@RequestBody List<String> sysDrugEntities,@RequestHeader("tenantId") Integer tenantId);

	/**
	 * 根据产品ID 查询直接使用信息
	 * @param sysDrugEntities
	 * @return
	 */
	@PostMapping("/sysDrug/pharmacyOut/search/byIds")
	ResponseData sysDrugPharmacyOutSearchByIds(@RequestBody SysEasyEntity sysDrugEntities,@RequestHeader("tenantId") Integer tenantId);

	/**
	 *根据参数查询药品信息
	 * @param sysDrugPharmacySimpleDto
	 * @return
	 */
	@PostMapping("/sysDrug/pharmacyOut/sdkSearch")
	ResponseData  pharmacyOutSearch(@RequestBody SysDrugPharmacySimpleDto sysDrugPharmacySimpleDto,@RequestHeader("tenantId") Integer tenantId);

	/**
	 * 系统字典值查询
	 * @Param dictValueDTO
	 * @return
	 */
	@PostMapping("/sysDict/value/select")
	ResponseData<Page<SysDictValueVo>> sysDictValueById(@RequestBody SysDictValueDTO dictValueDTO,@RequestHeader("tenantId") Integer pharmacyId);

	/**
	 *
	 * @Param pharmacyId 药房id
	 * @return
	 */
	@GetMapping("/sysDrug/pharmacy/storage/queryList")
	ResponseData<List<SysDrugPharmacyStorageVo>> storageList(@RequestHeader("tenantId") Integer pharmacyId);


	/**
	 * 根据医生id查询详细信息
	 * @Param  sysDoctorDto
	 * @return
	 */
	@PostMapping("/sysDoctor/doctorById")
	ResponseData<SysDoctorIdVo> doctorById(@RequestBody SysDoctorDto sysDoctorDto);


	/**
	 * 根据科室id查询详细信息
	 * @Param  sysDeptDto
	 * @return
	 */
	@PostMapping("/sysDepartment/queryById")
	ResponseData<SysDepartmentVo> deptInfoById(@RequestBody SysDeptDto sysDeptDto);


	/**
	 * 根据药房id查询详细信息
	 * @Param  sysDrugPharmacyStorageDto
	 * @return
	 */
	@PostMapping(value = "/sysDrug/pharmacy/storage/withoutSelectPage",produces = "application/json;charset=UTF-8" )
	ResponseData withoutSelectPage(@RequestBody DrugPharmacyStorageDto sysDrugPharmacyStorageDto);

	/**
	 * 根据药房id查询详细信息
	 * @Param  drugPharmacySimpleDto
	 * @return
	 */
	@PostMapping("/sysDrug/pharmacyOut/withoutSearch")
	ResponseData withoutSearch(@RequestBody DrugPharmacySimpleDto drugPharmacySimpleDto);

	/**
	 * 医生信息查询接口
	 * @return
	 */
	@GetMapping("/selfHelp/selfHelpDoctorQuery")
	ResponseData getDoctorInfo(@SpringQueryMap SysDoctorDto sysDoctorDto);

	/**
	 * 检查-检验接口
	 * @param sysTreatmentItemDto
	 * @return
	 */
	@GetMapping("/selfHelp/selfHelpTreatmentItemQuery")
	ResponseData getCommodityPrice(@SpringQueryMap SysTreatmentItemDto sysTreatmentItemDto);

	/**
	 * 药品查询接口
	 * @param sysDrugDto
	 * @return
	 */
	@GetMapping("/selfHelp/drugQuery")
	ResponseData getCommodityPriceDrug(@SpringQueryMap SysDrugDto sysDrugDto);

	/**
	 * 获取发票信息接口
	 * @param sysInvoiceDto 传入就诊号，患者id
	 * @return
	 */
	@GetMapping("/selfHelp/invoiceQuery")
	ResponseData getIncInfo(@SpringQueryMap SysInvoiceDto sysInvoiceDto);

	/**
	 * 获取字典类型数据
	 * @param sysDictValueDTO
	 * @return
	 */
	@GetMapping("/selfHelp/valueQuery")
	ResponseData valueQuery(@SpringQueryMap SysDictValueDTO sysDictValueDTO);

	/**
	 * 查询 部门
	 * @param departmentDTO
	 * @return
	 */
	@GetMapping("/selfHelp/deptQuery")
	ResponseData valueQuery(@SpringQueryMap SysDepartmentDTO departmentDTO);

	/**
	 * 医生信息
	 * @param sysDoctorDto
	 * @return
	 */
	@GetMapping("/selfHelp/doctorQuery")
	ResponseData doctorQuery(@SpringQueryMap SysDoctorDto sysDoctorDto);

	/**
	 * 医生信息
	 * @return
	 */
	@GetMapping("/selfHelp/doctorsQuery")
	List<SysDoctorEntity> doctorsQuery();


	/**
	 * 医生信息
	 * @return
	 */
	@GetMapping("/selfHelp/doctorsQueryByWatch")
	List<SysDoctorEntity> doctorsQueryByWatch();


	/**
	 * 网络医院基本信息
	 * @return
	 */
	@GetMapping("/netHospital/hospitalInfo")
	ResponseData getHospitalInfo(@SpringQueryMap SysHospitalDTO sysHospitalDTO);


	/**
	 * 科室列表
	 * @return
	 */
	@GetMapping("/netHospital/getDept")
	ResponseData getDept(@SpringQueryMap SysDepartmentDTO sysDepartmentDTO);

	/**
	 * 科室信息
	 * @return
	 */
	@GetMapping("/netHospital/deptInfo")
	ResponseData getDeptInfo(@SpringQueryMap SysDepartmentDTO sysDepartmentDTO);


	/**
	 * 医生信息
	 * @return
	 */
	@PostMapping("/netHospital/doctorInfo")
	ResponseData getNetDoctorInfo(@RequestBody DoctorDTO sysDoctorDto);


	/**
	 * 查询卫教信息
	 * @param
	 * @return
	 */
	@PostMapping("/netHospital/getHealthPop")
    ResponseData getHealthPop(@RequestBody HealthPopDTO healthPopDTO);

	/**
	 * 查询用户评价列表
	 * @param ratingDTO
	 * @return
	 */
	@ApiOperation("查询用户评价列表")
	@PostMapping("/netHospital/getRatingList")
	ResponseData getRatingList(@RequestBody RatingDTO ratingDTO);


	/**
	 * 新增评价
	 * @param sysRatingDto
	 * @return
	 */
	@ApiOperation("新增评价")
	@PostMapping("/netHospital/addRating")
	ResponseData addRating(@RequestBody RatingDTO sysRatingDto);


	/**
	 * 地区初始化
	 * @param code
	 * @return
	 */
	@ApiOperation("地区初始化")
	@GetMapping("/netHospital/queryDistrict")
	public ResponseData QueryDistrict(@RequestParam(value = "code",required = true) String code);

	/**
	 * 查询医院列表
	 * @param
	 * @return
	 */
	@ApiOperation("查询医院列表")
	@PostMapping("/netHospital/queryHospitalList")
	ResponseData queryHospitalList(@RequestBody HospitalDTO sysHospitalDTO);

	/**
	 * 统计药品初始化
	 */
	@ApiOperation("统计药品初始化")
	@GetMapping("/drugStatistics/drugInfo")
	ResponseData<List<SysDrugStatisticsEntity>> QueryDrugInfo();

	/**
	 * 医生选择在线情况
	 * @param doctorOnlineDto
	 * @return
	 */
	@ApiOperation("医生端选择在线情况")
	@PostMapping("/sysDoctor/doctorOnline")
	ResponseData doctorOnline(@RequestBody DoctorOnlineDto doctorOnlineDto);


	/**
	 * pharmacyOutSearch posts this DTO type as a JSON body to "/sdkSearch". This method instead
	 * sends the DTO's fields as query parameters of a GET, so renaming a DTO field changes the
	 * parameter name the server receives.
	 */
	@ApiOperation("分页查询药品")
	@GetMapping("/sysDrug/pharmacyOut/search")
	ResponseData	pharmacyOutPageSearch(@SpringQueryMap SysDrugPharmacySimpleDto sysDrugPharmacySimpleDto,@RequestHeader("tenantId") Integer tenantId);


	/**
	 * Takes the same arguments as pharmacyOutPageSearch, including the tenant header, but targets
	 * the "searchForPresc" endpoint. Only the endpoint path distinguishes the two calls.
	 */
	@ApiOperation("新版的查询药品")
	@GetMapping("/sysDrug/pharmacyOut/searchForPresc")
	ResponseData	drugSearchForPresc(@SpringQueryMap SysDrugPharmacySimpleDto sysDrugPharmacySimpleDto,@RequestHeader("tenantId") Integer tenantId);


	/**
	 * 推送使用数据给互联网
	 * @param sysEasyEntity
	 * @return
	 */
	@RequestMapping("/sysToHs/goodSale")
	ResponseData goodSale( @RequestBody SysEasyEntity sysEasyEntity);

	/**
	 * 被动加载扣库存上传互联网平台
	 * @param sysEasyEntity
	 * @return
	 */
	@RequestMapping("/sysToHs/goodSale/again")
	ResponseData goodSaleAgain( @RequestBody SysEasyEntity sysEasyEntity);

	/**
	 * 查询日志
	 * @param uploadLogDto
	 * @return
	 */
	@RequestMapping(value = "/hs/upload/log/select")
	ResponseData hsUploadLogSelect(@RequestBody HsUploadLogDto uploadLogDto);


	/**
	 * 分页查询材料库
	 * @param sysTreatmentItemDto
	 * @return
	 */
	@ApiOperation("分页查询材料库")
	@PostMapping("/sysTreatmentItem/list/page/select")
	ResponseData queryMaterial(@RequestBody SysTreatmentItemDto sysTreatmentItemDto,@RequestHeader("tenantId") Integer id, @RequestHeader  Integer intHeader, @RequestHeader  String stringHeader);

}
