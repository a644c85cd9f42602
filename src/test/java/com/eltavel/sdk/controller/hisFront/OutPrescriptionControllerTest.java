/*
 * Integration tests for the prescription controller, run on the full Spring Boot context with the
 * two Feign clients replaced by Mockito mocks. Front-style calls go through front(), which wraps
 * the body in a transactionId envelope and sends user and tenant headers; they are answered with
 * code "1" (success), "0" (refused or failed) or "-1" (a warning passed on from the outpatient
 * service). Plain calls go through postJson() or a GET, and return the service reply code
 * unchanged. Stubs with chained thenReturn answer successive requests in order, so each test's
 * request order matters. Database-backed tests seed rows through JdbcTemplate under random keys,
 * so that earlier runs' data stays out of the counts.
 */
package com.eltavel.sdk.controller.hisFront;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.feign.sys.OutpatientServiceFeign;
import com.eltavel.sdk.feign.sys.SysServiceFeign;
import com.eltavel.sdk.util.ResponseData;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class OutPrescriptionControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Replaced in the context by a mock, so no outpatient-service call leaves the test; each test
     * stubs only the methods it drives.
     */
    @MockBean
    private OutpatientServiceFeign outpatientServiceFeign;

    @MockBean
    private SysServiceFeign sysServiceFeign;

    /**
     * Every front call carries transactionId "t1" and the user headers "u1"/"doctor". The tenantId
     * header is added only when withTenant is true, so tests can check the refusal of a call
     * without a tenant.
     */
    private ResultActions front(String path, String body, boolean withTenant) throws Exception {
        MockHttpServletRequestBuilder request = post("/prescription/" + path).contentType(MediaType.APPLICATION_JSON)
                .header("userId", "u1").header("userName", "doctor")
                .content("{\"transactionId\":\"t1\",\"body\":" + body + "}");
        return mockMvc.perform(withTenant ? request.header("tenantId", "1") : request);
    }

    /**
     * Sends the body as given, with no envelope and no headers, for endpoints that take a bare
     * JSON request.
     */
    private ResultActions postJson(String path, String body) throws Exception {
        return mockMvc.perform(post("/prescription/" + path).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void saveStampsHeadersAndSourcesAndRefusesSameMainIdAgain() throws Exception {
        // A fresh mainId, so the first save counts as new and only the second one in this test is
        // treated as a repeat.
        String mainId = UUID.randomUUID().toString();
        when(outpatientServiceFeign.savePrescription(any(), any(), any(), any()))
                .thenReturn(ResponseData.of("200", "ok", Map.of("prescriptionNo", "CF1")));
        // The request says source "X", but the verify below expects "ONLINE", so the controller
        // overwrites source and operatorSource before calling the service.
        String body = "{\"mainId\":\"" + mainId + "\",\"source\":\"X\",\"drugList\":[{\"thirdCode\":\"D1\"}]}";

        front("savePrescription", body, true)
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.transactionId").value("t1"))
                .andExpect(jsonPath("$.data.prescriptionNo").value("CF1"));
        // The tenant header "1" reaches the service as integer 1, and userId and userName come
        // from the headers.
        verify(outpatientServiceFeign).savePrescription(argThat(dto -> mainId.equals(dto.getMainId())
                && "ONLINE".equals(dto.getSource()) && "ONLINE".equals(dto.getOperatorSource())), eq(1), eq("u1"), eq("doctor"));

        // Resending the same mainId is refused with code "0" and the duplicate-save message.
        front("savePrescription", body, true)
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("请勿重复保存"));
        // verify defaults to exactly one call, proving the refused second save never reached the
        // service.
        verify(outpatientServiceFeign).savePrescription(any(), any(), any(), any());
    }

    @Test
    void saveAnswersZeroWhenOutpatientServiceFailsAndTakesTheRetry() throws Exception {
        // The three requests consume the stub chain in order: a "400" reply, then a thrown
        // exception, then success. Reusing one mainId shows that a failed save does not block a
        // later retry of it.
        when(outpatientServiceFeign.savePrescription(any(), any(), any(), any())).thenReturn(ResponseData.of("400", "no", null))
                .thenThrow(new RuntimeException("Connection refused"))
                .thenReturn(ResponseData.of("200", "ok", "CF1"));
        String body = "{\"mainId\":\"" + UUID.randomUUID() + "\"}";
        front("savePrescription", body, true)
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("his处方保存响应结果失败"));
        // A thrown exception becomes the generic operation-error message, not an error response.
        front("savePrescription", body, true).andExpect(jsonPath("$.msg").value("处方操作异常"));
        front("savePrescription", body, true).andExpect(jsonPath("$.code").value("1"));
    }

    /**
     * Covers all four listed paths. checkObtainDrug is left out of this list.
     */
    @ParameterizedTest
    @ValueSource(strings = {"savePrescription", "checkPrescription", "deletePrescriptionsByNo", "deletePrescriptionsByMainId"})
    void missingTenantIsRefusedBeforeTheOutpatientService(String path) throws Exception {
        front(path, "{\"mainId\":\"M\"}", false)
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("租户id不能为空"));
        // No interaction at all proves that the tenant check runs before any service call.
        verifyNoInteractions(outpatientServiceFeign);
    }

    @Test
    void checkPassesOnSuccessAndWarnsWithRationDrugUseOnFailure() throws Exception {
        // The stub matches only when source is "ONLINE"; any other argument would get Mockito's
        // default null. The first call gets success, the second a "300" reply.
        when(outpatientServiceFeign.checkPrescription(argThat(dto -> "ONLINE".equals(dto.getSource())), eq(1), eq("u1"), eq("doctor")))
                .thenReturn(ResponseData.of("200", "ok", null))
                .thenReturn(ResponseData.of("300", "药品重复开立：阿莫西林", Map.of("drugList", List.of(Map.of("thirdCode", "D1")))));
        String body = "{\"drugList\":[{\"thirdCode\":\"D1\"}]}";

        front("checkPrescription", body, true).andExpect(jsonPath("$.code").value("1"));
        // A non-200 check reply becomes code "-1", keeping the service message and data, so the
        // caller sees which drug (thirdCode D1) was flagged.
        front("checkPrescription", body, true)
                .andExpect(jsonPath("$.code").value("-1"))
                .andExpect(jsonPath("$.msg").value("药品重复开立：阿莫西林"))
                .andExpect(jsonPath("$.data.drugList[0].thirdCode").value("D1"));
    }

    @Test
    void deleteByNoIsTaggedIhosOnlineAndPassesTheFailureMessage() throws Exception {
        // Matches only when operatorSource is "IHOS_ONLINE", unlike the "ONLINE" tag used for save
        // and check.
        when(outpatientServiceFeign.deletePrescriptionsByNo(argThat(dto -> "IHOS_ONLINE".equals(dto.getOperatorSource())
                && "CF1".equals(dto.getPrescriptionNo())), eq(1), eq("u1"), eq("doctor")))
                .thenReturn(ResponseData.of("200", "ok", "CF1"))
                .thenReturn(ResponseData.of("404", "处方不存在：CF1", null));

        front("deletePrescriptionsByNo", "{\"prescriptionNo\":\"CF1\"}", true).andExpect(jsonPath("$.code").value("1"));
        // A failed delete also maps to "-1" with the service's message, where a failed save maps
        // to "0".
        front("deletePrescriptionsByNo", "{\"prescriptionNo\":\"CF1\"}", true)
                .andExpect(jsonPath("$.code").value("-1"))
                .andExpect(jsonPath("$.msg").value("处方不存在：CF1"));
    }

    @Test
    void deleteByMainIdIsTaggedIhosOnline() throws Exception {
        when(outpatientServiceFeign.deletePrescriptionsByMainId(argThat(dto -> "IHOS_ONLINE".equals(dto.getOperatorSource())
                && "M2".equals(dto.getMainId())), eq(1), eq("u1"), eq("doctor")))
                .thenReturn(ResponseData.of("200", "ok", List.of("CF2")));
        front("deletePrescriptionsByMainId", "{\"mainId\":\"M2\"}", true)
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data[0]").value("CF2"));
    }

    @Test
    void checkObtainDrugListsOnSuccessAndAnswersZeroOnFailure() throws Exception {
        // A failure here answers "0" with the service's own message rather than "-1".
        when(outpatientServiceFeign.checkObtainDrug(argThat(dto -> "P1".equals(dto.getPatientId())), eq(1), eq("u1"), eq("doctor")))
                .thenReturn(ResponseData.of("200", "ok", List.of(Map.of("mainId", "M1"))))
                .thenReturn(ResponseData.of("400", "患者id不能为空", null));

        front("checkObtainDrug", "{\"patientId\":\"P1\"}", true)
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data[0].mainId").value("M1"));
        front("checkObtainDrug", "{\"patientId\":\"P1\"}", true)
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("患者id不能为空"));
    }

    @Test
    void updateExamineStatusPassesTheReplyThrough() throws Exception {
        // The plain endpoint passes the reply through as is: code stays "200", not "1".
        when(outpatientServiceFeign.updateExamineStatus(argThat(p -> "CF1".equals(p.getPrescriptionNo()) && p.getExamineStatus() == 1)))
                .thenReturn(ResponseData.of("200", "审核状态已更新", "CF1"));
        postJson("updateExamineStatus", "{\"prescriptionNo\":\"CF1\",\"examineStatus\":1}")
                .andExpect(jsonPath("$.code").value("200"))
                .andExpect(jsonPath("$.msg").value("审核状态已更新"));
    }

    @Test
    void selectByNoDividesQuantitiesByTheDrugRelation() throws Exception {
        // The random key is both the outpatient number and the prefix of every prescription number
        // and drug code, isolating this test's rows.
        String key = UUID.randomUUID().toString();
        // Two prescriptions, key+"1" and key+"2", each get three drugs A, B and C, with quantities
        // 20, 10 and 10.
        for (int i = 1; i <= 2; i++) {
            jdbcTemplate.update("insert into out_prescription(id, prescription_no, outpatient_no) values (?, ?, ?)",
                    newId(), key + i, key);
            jdbcTemplate.update("insert into out_prescription_drug(id, prescription_no, tenant_id, third_code, quantity,"
                    + " medication_days, single_dose, dose_unit, drug_usage, frequency) values"
                    + " (?, ?, 1, ?, 20, 3, '1', '片', '口服', '每日三次'), (?, ?, 1, ?, 10, 3, '1', '片', '口服', '每日三次'),"
                    + " (?, ?, 1, ?, 10, 3, '1', '片', '口服', '每日三次')",
                    newId(), key + i, key + "A", newId(), key + i, key + "B", newId(), key + i, key + "C");
        }
        // The third value acts as the divisor, as the expected quantities show.
        jdbcTemplate.update("insert into sys_drug_number_relation values (?, 1, 10), (?, 1, 4), (?, 1, 3)", key + "A", key + "B", key + "C");

        // Worked example for prescription data[1]: A 20/10 = 2.0, B 10/4 = 2.5, C 10/3 = 3.333…,
        // shown as 3.33. useText joins days, single dose with unit, usage and frequency: 3,
        // "1"+"片", "口服", "每日三次".
        mockMvc.perform(get("/prescription/select/by/no").param("outpatientNo", key))
                .andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[1].outPrescriptionDrugList.length()").value(3))
                .andExpect(jsonPath("$.data[1].outPrescriptionDrugList[?(@.thirdCode == '" + key + "A')].quantity").value(2.0))
                .andExpect(jsonPath("$.data[1].outPrescriptionDrugList[?(@.thirdCode == '" + key + "B')].quantity").value(2.5))
                .andExpect(jsonPath("$.data[1].outPrescriptionDrugList[?(@.thirdCode == '" + key + "C')].quantity").value(3.33))
                .andExpect(jsonPath("$.data[1].outPrescriptionDrugList[0].quantityUnit").value("件"))
                .andExpect(jsonPath("$.data[1].outPrescriptionDrugList[0].useText").value("共3天；每次1片；口服；每日三次"));
        // An unknown outpatient number yields an empty list, not a null data field.
        mockMvc.perform(get("/prescription/select/by/no").param("outpatientNo", "none-" + key))
                .andExpect(jsonPath("$.data.length()").value(0));
    }

    @Test
    void uploadHsLogsEveryCallAndAnswersAFailureWithItsCode() throws Exception {
        // The first upload succeeds and the second gets a "400" reply; that code and message are
        // passed through unchanged.
        when(sysServiceFeign.goodSale(any(SysEasyEntity.class)))
                .thenReturn(ResponseData.of("200", "上传成功", 2))
                .thenReturn(ResponseData.of("400", "上传的记录id不能为空", null));
        String logs = "select count(*) from http_log";

        postJson("upload/hs", "{\"ids\":[\"a\",\"b\"]}").andExpect(jsonPath("$.data").value(2));
        // Counting only after the first call isolates the second one: even a failing upload adds
        // exactly one http_log row.
        int before = jdbcTemplate.queryForObject(logs, Integer.class);
        postJson("upload/hs", "{\"ids\":[]}")
                .andExpect(jsonPath("$.code").value("400"))
                .andExpect(jsonPath("$.msg").value("上传的记录id不能为空"));
        assertEquals(before + 1, jdbcTemplate.queryForObject(logs, Integer.class));
    }

    @Test
    void uploadHsAgainAnswersAFailureWithItsCode() throws Exception {
        when(sysServiceFeign.goodSaleAgain(any(SysEasyEntity.class)))
                .thenReturn(ResponseData.of("200", "重新上传成功", 1))
                .thenReturn(ResponseData.of("400", "上传的记录id不能为空", null));
        // The retry upload keeps the service code "200" as is, and on failure the service message.
        postJson("upload/hs/again", "{\"ids\":[\"a\"]}").andExpect(jsonPath("$.code").value("200"));
        postJson("upload/hs/again", "{\"ids\":[]}").andExpect(jsonPath("$.msg").value("上传的记录id不能为空"));
    }

    @Test
    void selectUploadBakPagesNewestFirstWithinTheGivenIds() throws Exception {
        // The rows go in with increasing third-column values, so p0 is oldest and p2 newest.
        long[] ids = {newId(), newId(), newId()};
        for (int i = 0; i < 3; i++) {
            jdbcTemplate.update("insert into hs_upload_bak values (?, ?, ?)", ids[i], "p" + i, "2026-01-0" + (i + 1));
        }
        String idList = "\"ids\":[\"" + ids[0] + "\",\"" + ids[1] + "\",\"" + ids[2] + "\"]";

        // With 3 rows and size 2 there are 2 pages; newest-first ordering puts p2 first on page 1.
        postJson("select/upload/bak", "{\"current\":1,\"size\":2," + idList + "}")
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.pages").value(2))
                .andExpect(jsonPath("$.data.records[0].param").value("p2"))
                .andExpect(jsonPath("$.data.records.length()").value(2));
        // Page 2 holds only the oldest row, p0.
        postJson("select/upload/bak", "{\"current\":2,\"size\":2," + idList + "}")
                .andExpect(jsonPath("$.data.records[0].param").value("p0"));
        // Passing one id restricts the result to that row, so total drops to 1.
        postJson("select/upload/bak", "{\"current\":1,\"size\":10,\"ids\":[\"" + ids[1] + "\"]}")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.records[0].param").value("p1"));
    }

    /**
     * Draws from [1, Long.MAX_VALUE), never zero or negative; collisions with existing ids are
     * very unlikely but not excluded.
     */
    private static long newId() {
        return ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);
    }
}
