/*
 * Runs the dispensing-machine endpoints through MockMvc against the full application context and
 * its database. Each test seeds rows under a random UUID outpatient number, so the tests do not
 * collide with each other or with existing data. Together they check one cycle: hand out the
 * undispensed prescriptions, confirm one, see it drop out of the next hand-out, and get a failure
 * when confirming it again. They also check the two error messages.
 */
package com.eltavel.sdk.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class DispensingMachineControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Inserts one prescription and the given number of drug lines, with drug codes D0, D1 and so
     * on and a quantity of 2 each. A count of 0 leaves a prescription with no details.
     */
    private void prescription(String outpatientNo, String prescNo, int drugs) {
        jdbcTemplate.update("insert into out_prescription(id, prescription_no, outpatient_no) values (?, ?, ?)",
                newId(), prescNo, outpatientNo);
        for (int i = 0; i < drugs; i++) {
            jdbcTemplate.update("insert into out_prescription_drug(id, prescription_no, third_code, drug_name, quantity)"
                    + " values (?, ?, ?, '阿莫西林', 2)", newId(), prescNo, "D" + i);
        }
    }

    private ResultActions handOut(String outpatientNo) throws Exception {
        return mockMvc.perform(get("/dispensingMachine/getPrescriptionByOutpatientNo").param("outpatientNo", outpatientNo));
    }

    private ResultActions confirm(String prescNo) throws Exception {
        // Builds the confirmation body by hand, using the same upper-case keys that
        // ConfirmDispensing binds.
        return mockMvc.perform(post("/dispensingMachine/confirmPrescriptionDispensing").contentType(MediaType.APPLICATION_JSON)
                .content("{\"CONSIS_PRESC_MSTVW\":[{\"PRESC_NO\":\"" + prescNo + "\"}]}"));
    }

    @Test
    void handsOutUndispensedPrescriptionsUntilConfirmed() throws Exception {
        String key = UUID.randomUUID().toString();
        prescription(key, key + "-1", 2);
        prescription(key, key + "-2", 1);

        // Both prescriptions come back with their own drug lines. The stored quantity 2 appears in
        // the JSON as the string "2.00".
        handOut(key)
                .andExpect(jsonPath("$.CONSIS_PRESC_MSTVM.length()").value(2))
                .andExpect(jsonPath("$.CONSIS_PRESC_MSTVM[?(@.PRESC_NO == '" + key + "-1')].CONSIS_PRESC_DTLVW.length()").value(2))
                .andExpect(jsonPath("$.CONSIS_PRESC_MSTVM[?(@.PRESC_NO == '" + key + "-2')].CONSIS_PRESC_DTLVW[0].DRUG_NAME").value("阿莫西林"))
                .andExpect(jsonPath("$.CONSIS_PRESC_MSTVM[0].CONSIS_PRESC_DTLVW[0].QUANTITY").value("2.00"));

        confirm(key + "-1")
                .andExpect(jsonPath("$.RETCODE").value(1))
                .andExpect(jsonPath("$.RETMSG").value("发药确认成功"));
        // After the first prescription is confirmed, only the second one is still handed out.
        handOut(key)
                .andExpect(jsonPath("$.CONSIS_PRESC_MSTVM.length()").value(1))
                .andExpect(jsonPath("$.CONSIS_PRESC_MSTVM[0].PRESC_NO").value(key + "-2"));
        // Confirming the same prescription again reports RETCODE 0 and a failure message.
        confirm(key + "-1")
                .andExpect(jsonPath("$.RETCODE").value(0))
                .andExpect(jsonPath("$.RETMSG").value("发药确认失败"));
    }

    @Test
    void unknownOutpatientNoAndPrescriptionWithoutDrugsAreReported() throws Exception {
        String key = UUID.randomUUID().toString();
        // An unknown outpatient number produces an error body whose msg says the prescription may
        // be unpaid, deleted or archived.
        handOut(key).andExpect(jsonPath("$.msg").value("当前处方可能未缴费、被删除或者已归档"));
        prescription(key, key + "-1", 0);
        // A prescription without drug lines is reported by its number instead of being handed out
        // empty.
        handOut(key).andExpect(jsonPath("$.msg").value("处方号：" + key + "-1获取处方明细异常"));
    }

    private static long newId() {
        // Random positive ids avoid clashes with existing rows without needing a sequence. A
        // collision is possible but very unlikely.
        return ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);
    }
}
