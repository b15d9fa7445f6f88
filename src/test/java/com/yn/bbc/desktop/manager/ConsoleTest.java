package com.yn.bbc.desktop.manager;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The console as its users run it: the stand-in backend started first in this JVM (once, on free
 * ports), then the console's context; requests go through its filters, signed in as a browser is.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ConsoleTest {

    static {
        try {
            String dubbo = "dubbo://localhost:" + freePort();
            String broker = "tcp://localhost:" + freePort();
            System.setProperty("stub.dubbo.port", dubbo.substring(dubbo.lastIndexOf(':') + 1));
            System.setProperty("stub.broker.url", broker);
            System.setProperty("ynbbc.backend.url", dubbo);
            System.setProperty("spring.activemq.broker-url", broker);
            System.setProperty("ynbbc.upload.path", Files.createTempDirectory("upload").toString() + "/");
            System.setProperty("stub.static.dir", Files.createTempDirectory("static").toString() + "/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new ClassPathXmlApplicationContext("META-INF/spring/stub.xml");
    }

    @Autowired
    protected MockMvc mvc;

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Encrypts as the login page does, with the key that the page hands out. */
    protected String encrypt(String password) throws Exception {
        String key = (String) mvc.perform(get("/login")).andReturn().getModelAndView().getModel().get("publicKey");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(key))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes("UTF-8")));
    }

    /** Posts the login form in the session. */
    protected MvcResult signIn(MockHttpSession session, String name, String password) throws Exception {
        return mvc.perform(post("/login/sign_in").session(session)
                .param("loginName", name).param("loginPassword", encrypt(password))).andReturn();
    }

    /** A session signed in as the given admin (seed: admin/admin123 has every section, editor/editor123 product and content). */
    protected MockHttpSession session(String name, String password) throws Exception {
        MockHttpSession session = new MockHttpSession();
        signIn(session, name, password);
        return session;
    }

    protected MockHttpSession admin() throws Exception {
        return session("admin", "admin123");
    }

    /** Performs the request in the session, expects 200 and returns the JSON envelope (code, message, data). */
    protected JSONObject json(MockHttpSession session, MockHttpServletRequestBuilder request) throws Exception {
        String body = mvc.perform(request.session(session)).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        return JSON.parseObject(body);
    }
}
