/*
 * Drives the admin endpoints through signed-in sessions and reads the code and data envelope
 * returned by json. One test adds, renames, lists and removes an admin and checks that bad input
 * is refused. The other signs in as a newly added admin and checks that it reads and changes only
 * its own profile.
 */
package com.yn.bbc.desktop.manager;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONObject;

import org.hamcrest.Matchers;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

public class AdminTest extends ConsoleTest {

    /**
     * Sends the body as JSON in the session. json also asserts HTTP 200, so refusals are told
     * apart by the envelope's code, not by the status.
     */
    private JSONObject postJson(MockHttpSession session, String url, String body) throws Exception {
        return json(session, post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    public void adminsArePagedAddedUpdatedAndRemoved() throws Exception {
        MockHttpSession admin = admin();
        mvc.perform(get("/system/admin/view").session(admin)).andExpect(status().isOk());
        Long id = postJson(admin, "/system/admin/add", "{\"name\":\"clerk\",\"password\":\"clerk123\"}").getJSONObject("data").getLong("id");
        assertEquals("cashier", postJson(admin, "/system/admin/update", "{\"id\":" + id + ",\"name\":\"cashier\"}")
                .getJSONObject("data").getString("name"));
        JSONObject page = json(admin, get("/system/admin/list").param("pageNum", "1").param("pageSize", "100")).getJSONObject("data");
        // The page also holds other admins, so it is filtered by name; the renamed admin must
        // appear exactly once. The next line checks that a listed admin carries no password.
        assertEquals(1, page.getJSONArray("values").stream().filter(a -> "cashier".equals(((JSONObject) a).getString("name"))).count());
        assertEquals(null, page.getJSONArray("values").getJSONObject(0).get("password"));

        // Only ids that exist are counted: [id, 99999] removes 1, and an empty list removes 0.
        assertEquals(1, postJson(admin, "/system/admin/remove", "[" + id + ", 99999]").getIntValue("data"));
        assertEquals(0, postJson(admin, "/system/admin/remove", "[]").getIntValue("data"));
        // The password "x" is refused with code 400, as is renaming admin 2 to the taken name
        // "admin".
        assertEquals("400", postJson(admin, "/system/admin/add", "{\"name\":\"editor\",\"password\":\"x\"}").getString("code"));
        assertEquals("400", postJson(admin, "/system/admin/update", "{\"id\":2,\"name\":\"admin\"}").getString("code"));
        // Exactly one admin fewer than before the removal, so the refused add and update stored
        // nothing.
        assertEquals(page.getLongValue("totalCount") - 1,
                json(admin, get("/system/admin/list")).getJSONObject("data").getLongValue("totalCount"));
    }

    @Test
    public void anAdminReadsAndUpdatesOnlyItsOwnProfile() throws Exception {
        MockHttpSession admin = admin();
        Long id = postJson(admin, "/system/admin/add", "{\"name\":\"owner\",\"password\":\"owner123\"}").getJSONObject("data").getLong("id");
        MockHttpSession owner = session("owner", "owner123");
        assertEquals(id, json(owner, get("/get_current_admin")).getJSONObject("data").getLong("id"));
        mvc.perform(get("/edit_self_message").session(owner)).andExpect(content().string(Matchers.containsString("owner")));
        mvc.perform(get("/change_password").session(owner)).andExpect(status().isOk());

        // The owner renames itself, and get_current_admin then shows the new name in the same
        // session.
        postJson(owner, "/update_current_admin", "{\"id\":" + id + ",\"name\":\"holder\"}");
        assertEquals("holder", json(owner, get("/get_current_admin")).getJSONObject("data").getString("name"));
        // Sending another admin's id through update_current_admin fails with code 500. The admin's
        // own name stays "admin".
        assertEquals("500", postJson(owner, "/update_current_admin", "{\"id\":1,\"name\":\"taken\"}").getString("code"));
        assertEquals("admin", json(admin, get("/get_current_admin")).getJSONObject("data").getString("name"));
    }
}
