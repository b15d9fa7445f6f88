/*
 * Drives the console's sign-in through MockMvc: the login page, redirects for anonymous requests,
 * where a sign-in lands, logout, the remember-me cookie, error messages, lockout after wrong
 * passwords or disabling, and which sections each role reaches. The tests use `mvc` and the
 * helpers `signIn`, `admin`, `session`, `json` and `encrypt` from ConsoleTest. A signed-in state
 * lives in the MockHttpSession passed along, so each step that must see it reuses the same session
 * object.
 */
package com.yn.bbc.desktop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.hamcrest.Matchers;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class SignInTest extends ConsoleTest {

    @Test
    public void theConsoleStartsAndSendsStrangersToTheLoginPage() throws Exception {
        // The page is recognised by its `loginPassword` field, the same parameter name the sign-in
        // post sends.
        mvc.perform(get("/login")).andExpect(status().isOk())
                .andExpect(content().string(Matchers.containsString("name=\"loginPassword\"")));
        // Without a session, a protected page sends the request back to `/login`.
        mvc.perform(get("/index")).andExpect(redirectedUrl("/login"));
    }

    @Test
    public void signInLandsOnTheIndexOrTheSavedUrlAndLogoutEndsTheSession() throws Exception {
        MockHttpSession session = new MockHttpSession();
        MvcResult signIn = signIn(session, "admin", "admin123");
        // A fresh session has no earlier page saved, so the sign-in goes to `/index`.
        assertEquals("/index", signIn.getResponse().getRedirectedUrl());
        mvc.perform(get("/index").session(session)).andExpect(content().string(Matchers.containsString("当前管理员: admin")));
        mvc.perform(get("/logout").session(session)).andExpect(redirectedUrl("/login"));
        // The same session object fails after logout, which shows logout ends the signed-in state
        // and does not just redirect.
        mvc.perform(get("/index").session(session)).andExpect(redirectedUrl("/login"));

        MockHttpSession saved = new MockHttpSession();
        // The refused request to this page is remembered in the `saved` session, so the later
        // sign-in with that session returns there instead of `/index`.
        mvc.perform(get("/system/admin/view").session(saved)).andExpect(redirectedUrl("/login"));
        assertEquals("/system/admin/view", signIn(saved, "admin", "admin123").getResponse().getRedirectedUrl());
    }

    @Test
    public void rememberMeSetsItsCookie() throws Exception {
        MvcResult signIn = mvc.perform(post("/login/sign_in").param("rememberMe", "")
                .param("loginName", "editor").param("loginPassword", encrypt("editor123"))).andReturn();
        // A `rememberMe` cookie whose value is `deleteMe` does not pass; a cookie with another
        // value must be among the Set-Cookie headers.
        assertTrue(signIn.getResponse().getHeaders("Set-Cookie").stream().anyMatch(c -> c.startsWith("rememberMe=") && !c.startsWith("rememberMe=deleteMe")));
    }

    @Test
    public void signInErrorsShowTheirMessageOnTheLoginPage() throws Exception {
        // An unknown name, a wrong password and an empty name all give one message, so the page
        // never says which part was wrong.
        assertEquals("用户名或密码错误", error("nobody", "admin123"));
        assertEquals("用户名或密码错误", error("admin", "wrong"));
        assertEquals("用户名或密码错误", error("", "admin123"));
    }

    @Test
    public void everySignInIsCheckedAfterPasswordChangesWrongPasswordsAndDisabling() throws Exception {
        MockHttpSession admin = admin();
        // A new account is used so its failure count starts from nothing; its id is read from
        // `data.id` of the JSON answer.
        long id = json(admin, post("/system/admin/add").contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"locked\",\"password\":\"locked123\"}")).getJSONObject("data").getLongValue("id");
        MockHttpSession own = session("locked", "locked123");
        // The account changes its own password through its own session, sending its own id.
        json(own, post("/update_current_admin").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"password\":\"changed123\"}"));
        mvc.perform(get("/logout").session(own));
        assertEquals("用户名或密码错误", error("locked", "locked123"));
        assertEquals("/index", signIn(new MockHttpSession(), "locked", "changed123").getResponse().getRedirectedUrl());

        // Five wrong tries in a row come after the successful sign-in above.
        for (int i = 0; i < 5; i++) {
            assertEquals("用户名或密码错误", error("locked", "wrong"));
        }
        // After those five failures even the right password is refused, with the too-many-tries
        // message.
        assertEquals("密码输入错误次数过多，禁止登录", error("locked", "changed123"));
        json(admin, post("/system/admin/update").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"enabled\":false}"));
        // With the failure count still reached, the disabled message is the one shown.
        assertEquals("用户已被锁定，请联系管理员", error("locked", "changed123"));
    }

    @Test
    public void eachAdminReachesOnlyTheSectionsOfItsRolesAndTheSessionGetsTheOrgId() throws Exception {
        MockHttpSession editor = session("editor", "editor123");
        mvc.perform(get("/product/product/add").session(editor)).andExpect(status().isOk());
        mvc.perform(get("/content/tag/add").session(editor)).andExpect(status().isOk());
        mvc.perform(get("/system/admin/view").session(editor)).andExpect(status().isUnauthorized());
        mvc.perform(get("/trade/order/view").session(editor)).andExpect(status().isUnauthorized());
        // The session holds the org id as a Long, so `1L` is compared, not `1`.
        assertEquals(1L, editor.getAttribute("orgId"));

        MockHttpSession admin = admin();
        for (String page : new String[] {"/system/admin/view", "/trade/order/view", "/shop/shop_type/view", "/portal/ad/view"}) {
            mvc.perform(get(page).session(admin)).andExpect(status().isOk());
        }
        assertNull(admin.getAttribute("orgId"));
    }

    private String error(String name, String password) throws Exception {
        // Each call starts from a fresh session and reads the `error` model attribute of the
        // sign-in answer.
        return (String) signIn(new MockHttpSession(), name, password).getModelAndView().getModel().get("error");
    }
}
