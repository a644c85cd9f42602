/*
 * Exercises the insurance-platform push endpoint end to end, with a local JDK HttpServer answering
 * the receipt path that the application posts to. Each push is checked three ways: the JSON reply,
 * the rows stored in fl_data_callback, and the receipt the server captured. The tests cover a
 * local bill stored only once despite a repeated push, and a remote bill read from under result
 * with receipt type 1. A third test checks that a failed receipt leaves no row behind.
 */
package com.eltavel.sdk.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class FlDataCallBackControllerTest {

    /**
     * Every receipt body the server receives, in arrival order. The list is copy-on-write because
     * the server thread appends to it while test threads read it.
     */
    private static final List<JSONObject> RECEIPTS = new CopyOnWriteArrayList<>();

    /**
     * HTTP status the receipt server replies with. It is volatile so that a change made by a test
     * thread is seen by the server's handler thread.
     */
    private static volatile int receiptStatus = 200;

    private static HttpServer receiptServer;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Runs before the Spring context is built, so the server is already listening when
     * fl.server-url is registered with its real port.
     */
    @DynamicPropertySource
    static void receiptServer(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the OS choose a free port, which is read back when the property is
        // registered.
        receiptServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiptServer.createContext("/system/pushmsgreceipt", exchange -> {
            // The body is recorded before the reply is sent, so the receipt is already in the list
            // when the push request returns.
            RECEIPTS.add(JSONObject.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] reply = "{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            // The reply text is the same for every status, so only receiptStatus decides whether
            // the application sees success or failure.
            exchange.sendResponseHeaders(receiptStatus, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        receiptServer.start();
        registry.add("fl.server-url", () -> "http://127.0.0.1:" + receiptServer.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        receiptServer.stop(0);
    }

    private ResultActions push(String method, String content) throws Exception {
        // The content argument is itself a JSON string, embedded as a string value inside the
        // outer request JSON.
        return mockMvc.perform(post("/flDataCallBack/getLastOrderNo").contentType(MediaType.APPLICATION_JSON)
                .content(JSONObject.toJSONString(Map.of("dataitem_methodname", method, "dataitem_content", content))));
    }

    private static String bill(String billCode) {
        // push_msgid is derived from the bill code so that a receipt can be matched to its bill;
        // for example, bill abc gets m-abc.
        return JSONObject.toJSONString(Map.of("fromrefentid", "F1", "fromentname", "甲医院", "torefentid", "T1",
                "toentname", "乙中心", "push_msgid", "m-" + billCode, "bill_code", billCode));
    }

    private int rows(String billCode) {
        // Counts stored rows for a bill code, and the random codes keep each test's rows separate.
        return jdbcTemplate.queryForObject("select count(*) from fl_data_callback where bill_code = ?", Integer.class, billCode);
    }

    @Test
    void localBillIsKeptOnceAndEachPushIsReceipted() throws Exception {
        String billCode = UUID.randomUUID().toString();
        push("push_download_localbill", "{\"bill\":" + bill(billCode) + "}")
                .andExpect(jsonPath("$.msg_code").value(0))
                .andExpect(jsonPath("$.msg_info").value("请求成功"));
        // The same bill pushed again is answered without being stored a second time.
        push("push_download_localbill", "{\"bill\":" + bill(billCode) + "}")
                .andExpect(jsonPath("$.msg_info").value("数据重复推送，不再进行保存"));

        assertEquals(1, rows(billCode));
        assertEquals("甲医院", jdbcTemplate.queryForObject(
                "select fromentname from fl_data_callback where bill_code = ?", String.class, billCode));
        // The last receipt comes from the duplicate push, showing that it is still receipted with
        // msgtype 2 and status 1.
        JSONObject receipt = RECEIPTS.get(RECEIPTS.size() - 1);
        assertEquals("m-" + billCode, receipt.getString("push_msgid"));
        assertEquals(2, receipt.getIntValue("msgtype"));
        assertEquals("1", receipt.getString("status"));
    }

    @Test
    void remoteBillIsReadUnderResultAndReceiptedAsType1() throws Exception {
        String billCode = UUID.randomUUID().toString();
        // An upbill push nests the bill one level deeper, under result.
        push("push_download_upbill", "{\"result\":{\"bill\":" + bill(billCode) + "}}")
                .andExpect(jsonPath("$.msg_info").value("请求成功"));
        assertEquals(1, rows(billCode));
        assertEquals(1, RECEIPTS.get(RECEIPTS.size() - 1).getIntValue("msgtype"));
    }

    @Test
    void failedReceiptRollsTheBillBack() {
        String billCode = UUID.randomUUID().toString();
        // Only this push sees a 500 status, and the finally block restores 200 so that later tests
        // are unaffected.
        receiptStatus = 500;
        try {
            // The receipt failure surfaces as an exception out of MockMvc instead of as an error
            // body.
            assertThrows(Exception.class, () -> push("push_download_localbill", "{\"bill\":" + bill(billCode) + "}"));
        } finally {
            receiptStatus = 200;
        }
        // No row remains, so storing the bill and sending its receipt roll back together.
        assertEquals(0, rows(billCode));
    }
}
