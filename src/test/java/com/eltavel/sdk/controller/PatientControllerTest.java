/*
 * Drives the patient endpoints through MockMvc on the full Spring Boot context, and checks the
 * stored row directly through JdbcTemplate. The insert must come first, because both detail
 * queries look up the id card it has just stored.
 */
package com.eltavel.sdk.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class PatientControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void insertStoresInMysql3AndQueryFindsByGivenFields() throws Exception {
        // The first 18 of the UUID's 36 characters, such as "123e4567-e89b-12d3", give a fresh id
        // card each run. Nothing is deleted afterwards, so a fixed value would match rows left by
        // earlier runs.
        String idCard = UUID.randomUUID().toString().substring(0, 18);
        mockMvc.perform(post("/patient/insert").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"name\":\"张三\",\"idCard\":\"" + idCard + "\",\"phone\":\"13800000000\"}"))
                .andExpect(jsonPath("$.code").value("200"));
        // Counting in sdk_patient.patient shows that exactly one row holds this id card,
        // independent of what the endpoint replied.
        assertEquals(1, jdbcTemplate.queryForObject(
                "select count(*) from sdk_patient.patient where id_card = ?", Integer.class, idCard));

        mockMvc.perform(post("/patient/queryPatientDetail").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"idCard\":\"" + idCard + "\"}"))
                .andExpect(jsonPath("$.data.name").value("张三"))
                .andExpect(jsonPath("$.data.phone").value("13800000000"));
        // Same id card with a different name still replies "200" but with no data, so every given
        // field must match for a hit.
        mockMvc.perform(post("/patient/queryPatientDetail").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"idCard\":\"" + idCard + "\",\"name\":\"李四\"}"))
                .andExpect(jsonPath("$.code").value("200"))
                .andExpect(jsonPath("$.data").doesNotExist());
    }
}
