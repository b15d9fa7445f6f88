/*
 * Drives the catalogue sections through signed-in requests: tags, brands, categories, products
 * with their SKUs and stock, and per-shop SKU prices. Each test creates records whose names carry
 * its own prefix (t22, b23, c24, p25) so that name filters pick them out from other data. Each
 * test then reads, updates and deletes them, checking the envelope's data or text on the rendered
 * page. The last test checks the answers to unknown ids and bad input.
 */
package com.yn.bbc.desktop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.hamcrest.Matchers;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

/** Tags, brands, categories, products and shop prices (jobs 22 to 26). */
public class CatalogueTest extends ConsoleTest {
    /**
     * Base paths of the four sections; tests append the action, as in P + "del/" + id.
     */
    private static final String P = "/product/product/", C = "/product/product_relative/productCategory/",
            B = "/product/product_relative/productBrand/", T = "/content/tag/";

    /**
     * Posts the body as JSON and returns the parsed envelope; json has already asserted HTTP 200.
     */
    private JSONObject postJson(MockHttpSession session, String url, String body) throws Exception {
        return json(session, post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Checks only that the page renders with 200 and contains the text; pages are checked by their
     * text, not their model.
     */
    private void page(MockHttpSession session, String url, String text) throws Exception {
        mvc.perform(get(url).session(session)).andExpect(status().isOk()).andExpect(content().string(Matchers.containsString(text)));
    }

    /**
     * Returns data.values, the rows of a paged answer; a page with no match gives an empty array.
     */
    private JSONArray values(MockHttpSession session, String url) throws Exception {
        return json(session, get(url)).getJSONObject("data").getJSONArray("values");
    }

    @Test
    public void tagsAreSavedRelatedAndRemoved() throws Exception {
        MockHttpSession admin = admin();
        page(admin, T + "view", "标签");
        page(admin, T + "add", "batch_save");
        // save answers with the new id as data, while batch_save answers true.
        long id = postJson(admin, T + "save", "{\"tagName\":\"t22a\",\"tagType\":\"product\"}").getLongValue("data");
        assertEquals(true, postJson(admin, T + "batch_save", "{\"tagNames\":[\"t22b\",\"t22c\"],\"type\":\"article\"}").get("data"));
        // Only t22 names are counted, since type article may hold other tags: t22b and t22c match,
        // while t22a was saved as type product.
        assertEquals(2, json(admin, get(T + "getAllByType?type=article")).getJSONArray("data").stream()
                .filter(t -> ((JSONObject) t).getString("tagName").startsWith("t22")).count());
        // Relating the tag to relId 7 then shows on its view page as one relation.
        assertEquals(true, postJson(admin, T + "batch_save_ref", "{\"tagIds\":[" + id + "],\"relId\":7}").get("data"));
        page(admin, T + "view/" + id, "关联数 1");
        // update answers with 1 changed row, and filtering by the new name finds the same id
        // first.
        assertEquals(1, postJson(admin, T + "update", "{\"id\":" + id + ",\"tagName\":\"t22z\"}").getIntValue("data"));
        assertEquals(id, values(admin, T + "page?pageNum=1&pageSize=5&tagName=t22z").getJSONObject(0).getLongValue("id"));
        // del is a GET with the id in the path; afterwards the name filter finds nothing.
        assertEquals(1, json(admin, get(T + "del/" + id)).getIntValue("data"));
        assertEquals(0, values(admin, T + "page?tagName=t22z").size());
    }

    @Test
    public void brandsAreSavedPagedUpdatedAndRemoved() throws Exception {
        MockHttpSession admin = admin();
        page(admin, B + "brandList", "品牌");
        page(admin, B + "add", "save");
        // After an update that sends only the name, the edit page still shows logo b.png, so
        // omitted fields keep their values.
        long id = postJson(admin, B + "save", "{\"name\":\"b23\",\"logo\":\"b.png\"}").getLongValue("data");
        assertEquals(1, postJson(admin, B + "update", "{\"id\":" + id + ",\"name\":\"b23x\"}").getIntValue("data"));
        page(admin, B + "edit/" + id, "b23x b.png");
        assertEquals(id, values(admin, B + "page?pageNum=1&pageSize=5&name=b23x").getJSONObject(0).getLongValue("id"));
        // list answers with a plain array of all brands, not a page.
        assertTrue(json(admin, get(B + "list")).getJSONArray("data").toString().contains("b23x"));
        assertEquals(1, json(admin, get(B + "del/" + id)).getIntValue("data"));
        assertEquals(0, values(admin, B + "page?name=b23x").size());
    }

    @Test
    public void categoriesNestAndKeepTheirBrandsAndProps() throws Exception {
        MockHttpSession admin = admin();
        page(admin, C + "add", "batch_insert");
        // propIds and brandIds travel as JSON text inside the JSON body, and initCat returns them
        // the same way, e.g. "[1,2]".
        long id = postJson(admin, C + "save", "{\"catName\":\"c24\",\"orderSort\":\"1\",\"propIds\":\"[1,2]\",\"brandIds\":\"[]\"}").getLongValue("data");
        // A form post with three catName values, the middle one empty, under the new parent and
        // with brand 5. The tree below expects c24a and c24b as the first two children, so the
        // empty name adds none between them.
        mvc.perform(post(C + "batch_insert").session(admin).param("parentId", "" + id).param("catName", "c24a", "", "c24b").param("brandIds", "5"))
                .andExpect(status().isOk());
        // initCat returns the category, its propIds and brandIds, and the whole tree, from which
        // the new root is picked by id.
        JSONObject form = json(admin, get(C + "initCat?id=" + id)).getJSONObject("data");
        assertEquals("c24", form.getJSONObject("cat").getString("catName"));
        assertEquals("[1,2]", form.getString("propIds"));
        assertEquals("[]", form.getString("brandIds"));
        JSONObject tree = form.getJSONArray("productCategory").stream().map(c -> (JSONObject) c)
                .filter(c -> c.getLongValue("id") == id).findFirst().get();
        assertEquals("c24a", tree.getJSONArray("children").getJSONObject(0).getString("catName"));
        // A child of a root sits at level 2.
        assertEquals(2, tree.getJSONArray("children").getJSONObject(1).getIntValue("level"));
        long child = tree.getJSONArray("children").getJSONObject(1).getLongValue("id");
        // Brand 5 from the batch insert is stored on the child.
        assertEquals("[5]", json(admin, get(C + "initCat?id=" + child)).getJSONObject("data").getString("brandIds"));
        // rootList holds only top-level categories: c24 appears but c24a does not.
        String roots = json(admin, get(C + "rootList")).getString("data");
        assertTrue(roots.contains("c24") && !roots.contains("c24a"));

        // Updating propIds to "[2]" replaces the earlier [1,2] rather than adding to it.
        assertEquals(1, postJson(admin, C + "update", "{\"id\":" + id + ",\"catName\":\"c24x\",\"propIds\":\"[2]\"}").getIntValue("data"));
        assertEquals("[2]", json(admin, get(C + "initCat?id=" + id)).getJSONObject("data").getString("propIds"));
        page(admin, C + "view", "c24x");
        page(admin, C + "edit/" + id, "initCat?id=" + id);
        // Deleting the second child takes c24b out of the full list.
        assertEquals(1, json(admin, get(C + "del/" + child)).getIntValue("data"));
        assertTrue(!json(admin, get(C + "list")).getString("data").contains("c24b"));
    }

    @Test
    public void productsAreSavedListedPutOnSaleUpdatedAndRemoved() throws Exception {
        MockHttpSession admin = admin();
        page(admin, P + "view", "商品");
        page(admin, P + "add", "name=\"data\"");
        // Products are posted as a form whose "data" parameter holds the JSON. productSkuDtoArgs
        // lists the SKUs, here one red SKU priced 10 with stock 5.
        long id = json(admin, post(P + "save").param("data", "{\"title\":\"p25\",\"shopId\":25,\"parentId\":101,\"productSkuDtoArgs\":"
                + "[{\"title\":\"p25 red\",\"specInfo\":\"Red\",\"price\":10,\"stock\":5}]}")).getLongValue("data");
        // onsale takes comma-separated ids and answers with how many changed; only after it does
        // the state=onsale filter find the product.
        assertEquals(1, json(admin, get(P + "onsale?ids=" + id)).getIntValue("data"));
        assertEquals(id, values(admin, P + "list?title=p25&state=onsale").getJSONObject(0).getLongValue("id"));
        assertEquals(1, values(admin, P + "listByStore?shopId=25").size());
        assertEquals(1, values(admin, P + "relatedItem?title=p25").size());
        assertTrue(json(admin, get(P + "productsByPId?id=101")).getString("data").contains("p25"));
        // The SKU's id is read from stockList so that the update can address that SKU.
        JSONObject sku = values(admin, P + "stockList?productId=" + id).getJSONObject(0);

        // The update sends only the SKU id and price 12. The edit page then shows the old title,
        // spec and stock 5 beside the new price, so fields left out keep their values.
        assertEquals(1, json(admin, post(P + "update").param("data", "{\"id\":" + id + ",\"title\":\"p25b\",\"productSkuDtoArgs\":"
                + "[{\"id\":" + sku.get("id") + ",\"price\":12}]}")).getIntValue("data"));
        page(admin, P + "edit/" + id, "p25 red Red 12 库存 5");
        page(admin, P + "stock", "stockList");
        // Stock records are viewed and listed by skuId, here 469.
        page(admin, P + "stockView/469", "skuId=469");
        assertEquals(469, values(admin, P + "stockView/list?skuId=469").getJSONObject(0).getIntValue("skuId"));
        // instock takes the product off sale, so the onsale filter no longer finds it.
        assertEquals(1, json(admin, get(P + "instock?ids=" + id)).getIntValue("data"));
        assertEquals(0, values(admin, P + "list?title=p25&state=onsale").size());
        // Deleting a product also removes its SKUs from stockList.
        assertEquals(1, json(admin, get(P + "del/" + id)).getIntValue("data"));
        assertEquals(0, values(admin, P + "list?title=p25").size());
        assertEquals(0, values(admin, P + "stockList?productId=" + id).size());
    }

    @Test
    public void shopPricesAreSetPerSkuAndShop() throws Exception {
        MockHttpSession admin = admin();
        page(admin, P + "shopPriceMain?shopId=26", "getUnProductDtoArgs?shopId=26");
        // Before prices are set, SKU 469 is among the shop's unpriced SKUs.
        assertTrue(json(admin, get(P + "getUnProductDtoArgs?shopId=26")).getString("data").contains("\"id\":469"));
        // The prices go as a JSON array in "data"; the entry for SKU 471 has no price. Afterwards
        // only one priced row exists, at the updated 70, and 471 is still listed as unpriced.
        assertEquals(true, json(admin, post(P + "saveShopPrice")
                .param("data", "[{\"shopId\":26,\"skuId\":469,\"price\":80},{\"shopId\":26,\"skuId\":471}]")).get("data"));
        assertEquals(true, json(admin, post(P + "updateShopPrice").param("data", "[{\"shopId\":26,\"skuId\":469,\"price\":70}]")).get("data"));
        JSONArray prices = json(admin, get(P + "getProductDtoArgs?shopId=26")).getJSONObject("data").getJSONArray("productDtoArgs");
        assertEquals(1, prices.size());
        assertEquals(70, prices.getJSONObject(0).getIntValue("price"));
        String unpriced = json(admin, get(P + "getUnProductDtoArgs?shopId=26")).getString("data");
        assertTrue(!unpriced.contains("\"id\":469") && unpriced.contains("\"id\":471"));
        // delShopPrice answers true when it removed a price and false when none was left.
        assertEquals(true, json(admin, get(P + "delShopPrice?shopId=26&skuId=469")).get("data"));
        assertEquals(false, json(admin, get(P + "delShopPrice?shopId=26&skuId=469")).get("data"));
    }

    @Test
    public void refusedAndUnknownRequests() throws Exception {
        MockHttpSession admin = admin();
        // an unknown tag type inserts nothing; relating an unknown tag is refused
        assertEquals("500", postJson(admin, T + "batch_save", "{\"tagNames\":[\"t22q\"],\"type\":\"nope\"}").getString("code"));
        assertEquals(0, values(admin, T + "page?tagName=t22q").size());
        assertEquals("400", postJson(admin, T + "batch_save_ref", "{\"tagIds\":[99999],\"relId\":1}").getString("code"));
        // state changes count only the products that exist; a product that is not there is not updated
        assertEquals(1, json(admin, get(P + "onsale?ids=101,99999")).getIntValue("data"));
        assertEquals(0, json(admin, post(P + "update").param("data", "{\"id\":99999,\"title\":\"x\"}")).getIntValue("data"));
        // a product that is not there is not deleted
        assertEquals(0, json(admin, get(P + "del/99999")).getIntValue("data"));
        // a parent id that is not a number ends the save
        assertEquals("500", postJson(admin, C + "save", "{\"catName\":\"c24q\",\"parentId\":\"x\"}").getString("code"));
        // The list has no c24q, so nothing was stored before the failure.
        assertTrue(!json(admin, get(C + "list")).getString("data").contains("c24q"));
    }
}
