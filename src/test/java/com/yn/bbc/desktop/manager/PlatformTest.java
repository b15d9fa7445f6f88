/*
 * Integration tests for behaviour shared across the console, driven through MockMvc and an
 * injected JmsTemplate. They cover queue listeners, the JSON envelope with its string code and
 * data fields, dates rendered in GMT+8, the HTML error view, handler logging and the orgId
 * attachment seen by OrgIdProbe. The OutputCapture rule collects standard output so tests can
 * search what listeners and logging print. Sessions come from the inherited admin() and session()
 * helpers. OrgIdProbe.lastOrgId is one static field, so each assertion on it reflects only the
 * latest RPC call.
 */
package com.yn.bbc.desktop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.desktop.manager.global.DtoMappingJackson2HttpMessageConverter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.context.PropertyPlaceholderAutoConfiguration;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.boot.test.util.EnvironmentTestUtils;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.mock.http.MockHttpOutputMessage;
import org.springframework.mock.web.MockHttpSession;

public class PlatformTest extends ConsoleTest {

    /**
     * Collects everything written to System.out during each test; the queue and logging tests
     * search this text.
     */
    @Rule
    public OutputCapture output = new OutputCapture();

    @Autowired
    private JmsTemplate jmsTemplate;

    @Test
    public void aMessageOnTheQueueIsPrintedByOneListener() throws Exception {
        jmsTemplate.convertAndSend("mytest.queue", "parcel-7");
        // The listener prints on another thread after convertAndSend returns, so the test polls up
        // to 100 times at 100 ms, about 10 seconds at most, and stops as soon as the text appears.
        for (int i = 0; i < 100 && !output.toString().contains("queue:parcel-7"); i++) {
            Thread.sleep(100);
        }
        // (?s) lets .* span newlines in the captured output, and the character class accepts
        // either of two listener prefixes, so the test passes whichever consumer took the message.
        assertTrue(output.toString().matches("(?s).*队列模式模式[一二]queue:parcel-7.*"));
    }

    @Test
    public void jsonAnswersComeInTheEnvelopeWithGmt8DatesAndErrorsWithTheirCode() throws Exception {
        MockHttpSession admin = admin();
        JSONObject page = json(admin, get("/system/admin/list"));
        assertEquals("200", page.getString("code"));
        // A lower bound rather than an exact count, because other tests may add admins.
        assertTrue(page.getJSONObject("data").getLongValue("totalCount") >= 2);

        String createTime = json(admin, get("/product/product/productsByPId").param("id", "101"))
                .getJSONArray("data").getJSONObject(0).getString("createTime");
        // The expected value is the seed instant parsed in the default zone and then formatted in
        // GMT+8; on a UTC machine 10:00 becomes "2024-01-12 18:00:00".
        SimpleDateFormat gmt8 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmt8.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // the stand-in reads its seed's dates in this machine's zone
        assertEquals(gmt8.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-01-12 10:00:00")), createTime);

        // An unknown order id is refused with code "400" and no data.
        JSONObject refused = json(admin, post("/trade/order/confirm/999999"));
        assertEquals("400", refused.getString("code"));
        assertNull(refused.get("data"));
        // The body "{" is malformed JSON, and the reply is code "500" rather than the "400" of the
        // refused confirm above.
        assertEquals("500", json(admin, post("/system/admin/remove").contentType(MediaType.APPLICATION_JSON).content("{")).getString("code"));
        // An unknown order requested with Accept text/html renders the error/error view instead of
        // a JSON envelope.
        mvc.perform(get("/trade/order/view/999999").session(admin).accept(MediaType.TEXT_HTML)).andExpect(view().name("error/error"));
    }

    @Test
    public void theConfiguredDateFormatAndZoneAreUsed() throws Exception {
        // A bare context holding only placeholder support and the converter, so the two properties
        // added below are the only configuration the converter sees.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        EnvironmentTestUtils.addEnvironment(context, "spring.jackson.date-format=yyyy/MM/dd HH:mm", "spring.jackson.time-zone=UTC");
        context.register(PropertyPlaceholderAutoConfiguration.class, DtoMappingJackson2HttpMessageConverter.class);
        context.refresh();
        MockHttpOutputMessage out = new MockHttpOutputMessage();
        // Date(0) is the epoch, which with pattern yyyy/MM/dd HH:mm in UTC is "1970/01/01 00:00";
        // in GMT+8 it would read 08:00, so the assertion shows the zone property is applied.
        context.getBean(DtoMappingJackson2HttpMessageConverter.class).write(new Date(0), MediaType.APPLICATION_JSON, out);
        context.close();
        assertTrue(out.getBodyAsString().contains("\"1970/01/01 00:00\""));
    }

    @Test
    public void eachLoggedHandlerCallIsWrittenWithItsDescriptionAndAdmin() throws Exception {
        // The tag id does not exist; only the log line for the call is checked, carrying the
        // handler's description and the signed-in admin's name.
        json(admin(), post("/content/tag/del/999999"));
        assertTrue(output.toString().contains("删除标签 by admin"));
    }

    @Test
    public void callsFromEachSessionCarryItsOrgIdAndARoleChangeReachesTheOpenSession() throws Exception {
        MockHttpSession admin = admin();
        json(admin, get("/get_current_admin"));
        // Calls from the admin session carry no orgId attachment, so the probe reads null.
        assertNull(OrgIdProbe.lastOrgId);

        // Creates a second admin tied to orgId 5, with no roles yet.
        long id = json(admin, post("/system/admin/add").contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"branch\",\"password\":\"branch123\",\"orgId\":5}")).getJSONObject("data").getLongValue("id");
        MockHttpSession branch = null;
        // Two fresh sign-ins check that each new session carries orgId 5, not only the first one.
        for (int i = 0; i < 2; i++) {
            branch = session("branch", "branch123");
            // Without roles the new admin gets 401 on the product page.
            mvc.perform(get("/product/product/add").session(branch)).andExpect(status().isUnauthorized());
            json(branch, get("/get_current_admin"));
            assertEquals("5", OrgIdProbe.lastOrgId);
        }
        // Grants a role holding the product authority to the admin created above.
        json(admin, post("/system/admin/update").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"roles\":[{\"name\":\"catalogue\",\"authorities\":[\"product\"]}]}"));
        // The session opened before the update now gets 200, so the role change reaches an open
        // session without a new sign-in.
        mvc.perform(get("/product/product/add").session(branch)).andExpect(status().isOk());
    }
}
