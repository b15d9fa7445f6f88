/*
 * Tests the portal and content pages as the admin session: site settings, ads, ad positions,
 * templates and the static page builder. model() reads the ModelAndView of view handlers, while
 * json(), postJson() and ads() read the JSON envelope of data handlers. The build tests read the
 * generated files back from the directory named by the stub.static.dir system property. Several
 * tests change shared data, such as ads added to template 1 or template 1's path. Assertions
 * therefore compare against lists read just before the change rather than fixed counts, and the
 * missing-template test restores the path in a finally block.
 */
package com.yn.bbc.desktop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.system.api.portal.entity.AdPosition;
import com.yn.bbc.server.system.api.portal.entity.Template;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class PortalTest extends ConsoleTest {

    private Map<String, Object> model(MockHttpSession session, MockHttpServletRequestBuilder request) throws Exception {
        // getModelAndView() is null when the handler writes a body instead of rendering a view, so
        // this helper suits only view endpoints.
        return mvc.perform(request.session(session)).andReturn().getModelAndView().getModel();
    }

    private JSONObject postJson(MockHttpSession session, String url, String body) throws Exception {
        return json(session, post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private JSONArray ads(MockHttpSession session) throws Exception {
        // The ads of template 1, taken from the values array of the paged envelope.
        return json(session, get("/portal/ad/list").param("templateId", "1")).getJSONObject("data").getJSONArray("values");
    }

    @Test
    public void settingsAreSavedAndReadEachInTheColumnOfItsType() throws Exception {
        MockHttpSession admin = admin();
        // Opened only to check that the settings view renders.
        model(admin, get("/system/setting/view"));
        assertEquals("ynbbc", json(admin, get("/system/setting/selectAll")).getJSONObject("data").getString("webKey"));
        // Two saves in a row, so the second overwrites the first and siteName ends as "Shop B".
        for (String name : new String[] {"Shop A", "Shop B"}) {
            json(admin, post("/system/setting/setting").param("webKey", "ynbbc").param("siteName", name)
                    .param("usernameMinLength", "3").param("defaultPointScale", "1.5").param("siteCloseMessage", "closed"));
        }
        // "x" cannot be read as the integer setting, and the reply is code "500".
        assertEquals("500", json(admin, post("/system/setting/setting").param("webKey", "ynbbc").param("usernameMinLength", "x")).getString("code"));
        JSONObject settings = json(admin, get("/system/setting/selectAll")).getJSONObject("data");
        assertEquals("Shop B 3 1.5 closed", settings.get("siteName") + " " + settings.get("usernameMinLength") + " "
                + settings.get("defaultPointScale") + " " + settings.get("siteCloseMessage"));
        // "4.0" is accepted for the integer setting and read back as 4. The empty
        // defaultPointScale keeps 1.5, and siteCloseMessage, not sent at all, stays "closed".
        assertEquals(true, json(admin, post("/system/setting/setting").param("webKey", "ynbbc").param("siteName", "Shop C")
                .param("usernameMinLength", "4.0").param("defaultPointScale", "")).get("data"));
        settings = json(admin, get("/system/setting/selectAll")).getJSONObject("data");
        assertEquals("Shop C 4 1.5 closed", settings.get("siteName") + " " + settings.get("usernameMinLength") + " "
                + settings.get("defaultPointScale") + " " + settings.get("siteCloseMessage"));
    }

    @Test
    public void adsAreAddedListedEditedAndDeleted() throws Exception {
        MockHttpSession admin = admin();
        assertTrue(model(admin, get("/portal/ad/view")).get("templates").toString().contains("手机首页"));
        assertTrue(model(admin, get("/portal/ad/add").param("templateId", "1")).get("adPositionsJson").toString().contains("首页横幅"));
        for (int i = 0; i < 2; i++) {
            // The same ad is saved twice, posting shopId 9 each time.
            postJson(admin, "/portal/ad/save", "{\"name\":\"Spring sale\",\"templateId\":1,\"shopId\":9}");
        }
        JSONArray ads = ads(admin);
        // The newest ad sits last in the list, and its shopId is 1, not the posted 9.
        assertEquals(1, ads.getJSONObject(ads.size() - 1).getIntValue("shopId"));
        long id = ads.getJSONObject(ads.size() - 1).getLongValue("id");
        assertTrue(model(admin, get("/portal/ad/edit").param("id", "" + id)).get("adJson").toString().contains("Spring sale"));
        postJson(admin, "/portal/ad/update", "{\"id\":" + id + ",\"name\":\"Summer sale\",\"templateId\":1}");
        // Reuses the old list size to index the same last ad, since an update adds no row.
        assertEquals("Summer sale", ads(admin).getJSONObject(ads.size() - 1).getString("name"));

        assertTrue(json(admin, post("/portal/ad/delete").param("id", "" + id)).getBooleanValue("data"));
        // If ids are sequential, id - 1 is the first ad saved above. The batch reports false
        // because id is already deleted, yet the size check below shows both ads are gone from the
        // list read after the two saves.
        assertFalse(json(admin, post("/portal/ad/deletes").param("ids", "" + (id - 1), "" + id)).getBooleanValue("data"));
        assertEquals(ads.size() - 2, ads(admin).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void adPositionsAreSavedUpdatedAndDeleted() throws Exception {
        MockHttpSession admin = admin();
        model(admin, get("/adPosition/add"));
        // Saved through form parameters; /adPosition/id then lists every position with the new one
        // last.
        model(admin, post("/adPosition/save").param("name", "Footer").param("shopId", "1").param("templateId", "1"));
        JSONArray positions = json(admin, get("/adPosition/id")).getJSONArray("data");
        JSONObject footer = positions.getJSONObject(positions.size() - 1);
        assertEquals("Footer", footer.getString("name"));
        Map<String, Object> page = model(admin, post("/adPosition/update").param("id", footer.getString("id")).param("name", "Sidebar").param("templateId", "1"));
        // The update view puts a ResponseDTO under "adPosition", which needs the unchecked cast.
        assertEquals("Sidebar", ((ResponseDTO<AdPosition>) page.get("adPosition")).getData().getName());
        assertTrue(json(admin, get("/adPosition/list")).getString("data").contains("Sidebar"));
        model(admin, post("/adPosition/delete").param("id", footer.getString("id")));
        JSONArray left = json(admin, get("/adPosition/id")).getJSONArray("data");
        assertEquals(positions.size() - 1, left.size());
        // The first position is unchanged, so the delete removed only the new one.
        assertEquals(positions.getJSONObject(0), left.getJSONObject(0));
        assertFalse(left.toString().contains("Sidebar"));
    }

    @Test
    public void templatesAreBoundToTheShopEditedAndDeleted() throws Exception {
        MockHttpSession admin = admin();
        // Binds mobile template 1 and PC template 2 to the shop; the reply itself is not read.
        mvc.perform(post("/portal/template/save").session(admin).param("mobileTemplateId", "1").param("pcTemplateId", "2"));
        Map<String, Object> page = model(admin, get("/portal/template/view"));
        assertEquals("1 2", page.get("mobileTemplateId") + " " + page.get("pcTemplateId"));
        // The PC template list excludes the mobile template.
        assertFalse(page.get("pcTemplates").toString().contains("手机首页"));
        assertEquals(2, ((List<?>) model(admin, get("/portal/ad/view")).get("templates")).size());
        model(admin, get("/portal/template/add"));

        Template pc = (Template) model(admin, get("/portal/template/edit").param("id", "2")).get("template");
        Template updated = (Template) model(admin, post("/portal/template/update").param("id", "2").param("name", "PC home")).get("template");
        // Only the name was posted, yet the state reads "noUsed" and the static path keeps its
        // value from before the edit.
        assertEquals("PC home noUsed " + pc.getStaticPath(), updated.getName() + " " + updated.getTemplateState() + " " + updated.getStaticPath());

        // pageSize 1 returns one value, while totalCount still counts every template.
        JSONObject list = json(admin, get("/portal/template/list").param("pageNum", "1").param("pageSize", "1")).getJSONObject("data");
        assertEquals(1, list.getJSONArray("values").size());
        json(admin, post("/portal/template/delete").param("id", "2"));
        // Unpaged, the total drops by exactly one after deleting template 2.
        assertEquals(list.getIntValue("totalCount") - 1, json(admin, get("/portal/template/list")).getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    public void adsAndAdPositionsWithoutNameOrTemplateAreRefused() throws Exception {
        MockHttpSession admin = admin();
        // Missing name, missing templateId, and a form save without a name are each refused with
        // "400".
        assertEquals("400", postJson(admin, "/portal/ad/save", "{\"templateId\":1}").getString("code"));
        assertEquals("400", postJson(admin, "/portal/ad/update", "{\"id\":1,\"name\":\"Sale\"}").getString("code"));
        assertEquals("400", json(admin, post("/adPosition/save").param("templateId", "1")).getString("code"));
    }

    /** Builds a batch of two from begin (if any) to January 31st, 2024; gives "buildCount first isCompleted". */
    private String build(MockHttpSession session, String type, int first, String begin, String category) throws Exception {
        // count is always 2, and endDate is sent only when beginDate is given, so an empty begin
        // means no date range. For example "2 2 false" means two pages built, the next batch
        // starts at 2, and the build is not complete.
        JSONObject data = json(session, post("/content/static/build").param("buildType", type).param("first", "" + first).param("count", "2")
                .param("beginDate", begin).param("endDate", begin.isEmpty() ? "" : "2024年01月31日").param("articleCategoryId", category)).getJSONObject("data");
        return data.get("buildCount") + " " + data.get("first") + " " + data.get("isCompleted");
    }

    private File page(String path) {
        // The path is appended directly, so the property must end with a separator.
        return new File(System.getProperty("stub.static.dir") + path);
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(page(path).toPath()), "UTF-8");
    }

    @Test
    public void theBuildPageOffersThePublishedArticleCategoriesAsATree() throws Exception {
        Object tree = model(admin(), get("/content/static/view")).get("articleCategorys");
        // The tree has one root with id 1 and a single child with id 2 that has no children.
        assertTrue(tree.toString().matches("\\[ArticleCategory\\(id=1, name=新闻, .*children=\\[ArticleCategory\\(id=2, .*children=\\[\\]\\)\\]\\)\\]"));
    }

    @Test
    public void theMobileIndexIsBuiltWithTheShopsAdsNavigationsAndPostPositions() throws Exception {
        MockHttpSession admin = admin();
        // The new ad goes to template 1, and the built mobile index must show it.
        postJson(admin, "/portal/ad/save", "{\"name\":\"Winter sale\",\"templateId\":1}");
        // The mobile index is a single page, so one build gives "1 0 true".
        assertEquals("1 0 true", build(admin, "mobileIndex", 0, "", ""));
        String index = read("mobile/index.html");
        assertTrue(index.contains("Winter sale") && index.contains("新闻") && index.contains("今日推荐"));
    }

    @Test
    public void articlesOfACategoryAndItsChildrenAreBuiltInBatches() throws Exception {
        MockHttpSession admin = admin();
        // Category 1 and its child over January: the first batch builds 2 and reports next first
        // 2. The second batch builds only 1, fewer than the count of 2, and is complete.
        assertEquals("2 2 false", build(admin, "article", 0, "2024年01月01日", "1"));
        assertEquals("1 3 true", build(admin, "article", 2, "2024年01月01日", "1"));
        assertTrue(read("article/1.html").contains("开业公告") && read("article/3.html").contains("新品预告"));
        // Article 4 falls outside the category or range, so no file is written.
        assertFalse(page("article/4.html").exists());
    }

    @Test
    public void productDetailPagesAreBuiltInBatchesUntilAShortOne() throws Exception {
        MockHttpSession admin = admin();
        assertEquals("2 2 false", build(admin, "mobileDetail", 0, "2024年01月01日", ""));
        // Starting at 2, nothing is left, so the batch builds 0 and reports complete; a batch
        // shorter than 2 ends the build.
        assertEquals("0 2 true", build(admin, "mobileDetail", 2, "2024年01月01日", ""));
        // Without dates the first batch also builds two pages; only the start of the answer is
        // checked.
        assertTrue(build(admin, "mobileDetail", 0, "", "").startsWith("2 2 "));
        // The detail page path holds a date folder and the product id.
        String detail = read("mobile/product/20240110/101.html");
        assertTrue(detail.contains("Cotton shirt") && detail.contains("Colour: Red") && detail.contains("Linen shirt"));
        assertFalse(detail.contains("Blue"));
    }

    @Test
    public void aProductsRatesAreCountedByResultAndPicture() throws Exception {
        MockHttpSession admin = admin();
        JSONObject rates = json(admin, get("/content/static/rate").param("id", "101")).getJSONObject("data");
        // Product 101 has three rates, one bad and one with a picture; moreRate reports a single
        // good rate.
        assertEquals(3, rates.getJSONObject("total").getIntValue("totalCount"));
        assertEquals("Late delivery", rates.getJSONObject("bad").getJSONArray("values").getJSONObject(0).getString("content"));
        assertEquals(1, rates.getJSONObject("isRatePic").getIntValue("totalCount"));
        assertEquals(1, json(admin, get("/content/static/moreRate").param("id", "101")).getJSONObject("data").getJSONObject("good").get("totalCount"));
    }

    @Test
    public void buildsWithNothingToBuildOrAMissingPageTemplateReportNothingBuilt() throws Exception {
        MockHttpSession admin = admin();
        // An unknown build type builds nothing and reports complete.
        assertEquals("0 0 true", build(admin, "other", 0, "", ""));
        // No article in category 1 falls between January 20th and 31st.
        assertEquals("0 0 true", build(admin, "article", 0, "2024年01月20日", "1"));
        // Points template 1 at a page template that does not exist.
        model(admin, post("/portal/template/update").param("id", "1").param("templatePath", "static/none.ftl"));
        try {
            assertEquals("0 0 true", build(admin, "mobileIndex", 0, "", ""));
        } finally {
            // Restores the path so the other build tests still find the index template.
            model(admin, post("/portal/template/update").param("id", "1").param("templatePath", "static/index.ftl"));
        }
    }
}
