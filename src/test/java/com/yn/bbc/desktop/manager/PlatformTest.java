package com.yn.bbc.desktop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.mock.web.MockHttpSession;

public class PlatformTest extends ConsoleTest {

    @Rule
    public OutputCapture output = new OutputCapture();

    @Autowired
    private JmsTemplate jmsTemplate;

    @Test
    public void aMessageOnTheQueueIsPrintedByOneListener() throws Exception {
        jmsTemplate.convertAndSend("mytest.queue", "parcel-7");
        for (int i = 0; i < 100 && !output.toString().contains("queue:parcel-7"); i++) {
            Thread.sleep(100);
        }
        assertTrue(output.toString().matches("(?s).*队列模式模式[一二]queue:parcel-7.*"));
    }

    @Test
    public void callsFromASessionHoldingAnOrgIdCarryIt() throws Exception {
        MockHttpSession admin = admin();
        json(admin, get("/get_current_admin"));
        assertNull(OrgIdProbe.lastOrgId);

        MockHttpSession editor = session("editor", "editor123");
        mvc.perform(get("/product/product/add").session(editor));
        json(editor, get("/get_current_admin"));
        assertEquals("1", OrgIdProbe.lastOrgId);
    }
}
