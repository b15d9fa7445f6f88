/*
 * Tests the shop back office through MockMvc as the admin session that signIn opens before each
 * test: shop pages, shop types, entry applications, accounts, certifications, bank accounts,
 * operators, messages and quota. The helpers build on one another: call posts form pairs, ok
 * asserts code "200", data and values dig into the envelope, and refused expects "400". Names,
 * accounts and mobile numbers come from unique(), so tests do not clash over duplicates.
 * Verification codes are read from the Store's Code records instead of any reply, so each send
 * must happen before code() is called. Shop 45 and shop types 1 and 2 are existing data that
 * several tests rely on.
 */
package com.yn.bbc.desktop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.stub.thirdparty.SmsServiceImpl.Code;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class ShopTest extends ConsoleTest {
    /**
     * Starting from a nanoTime remainder makes values differ between runs, and the remainder keeps
     * the start to at most eight digits, so "139" plus the counter stays near a mobile number's
     * length.
     */
    private static final AtomicLong COUNT = new AtomicLong(System.nanoTime() % 100000000);
    private MockHttpSession admin;

    @Before
    public void signIn() throws Exception {
        admin = admin();
    }

    /** Posts the parameters (name, value, ...); the JSON envelope. */
    private JSONObject call(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(url);
        // Parameters are read as name/value pairs, so an odd count fails on params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return json(admin, request);
    }

    private JSONObject ok(String url, String... params) throws Exception {
        JSONObject answer = call(url, params);
        // The server's message is the failure text, so a failed assertion shows why the call was
        // refused.
        assertEquals(answer.getString("message"), "200", answer.getString("code"));
        return answer;
    }

    private JSONObject data(String url, String... params) throws Exception {
        return ok(url, params).getJSONObject("data");
    }

    private JSONArray values(String url, String... params) throws Exception {
        return data(url, params).getJSONArray("values");
    }

    private void refused(String url, String... params) throws Exception {
        assertEquals("400", call(url, params).getString("code"));
    }

    private JSONObject postJson(String url, String body) throws Exception {
        return json(admin, post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private static String unique(String prefix) {
        return prefix + COUNT.incrementAndGet();
    }

    /** The latest code "sent" (printed) to the mobile or e-mail address. */
    private static String code(String to) {
        // Codes are filtered by recipient and the last one is taken as the latest; with none sent,
        // get(-1) throws.
        List<Code> sent = Store.of(Code.class).where("to", to);
        return sent.get(sent.size() - 1).getCode();
    }

    private String texted() throws Exception {
        String mobile = unique("139");
        // Sends a code to a fresh number and returns the number for a later code() lookup.
        ok("/api/shop/verificationCodeSend", "mobile", mobile);
        return mobile;
    }

    /** createShop's answer (shopId, accountId, account, mobile, shopName); password "pw1". */
    private JSONObject shop() throws Exception {
        // shopName, account and mobile are unique because createShop refuses an account already
        // taken.
        return data("/api/shop/createShop", "shopName", unique("shop"), "typeId", "1", "account", unique("acc"),
                "password", "pw1", "mobile", unique("138"));
    }

    private String apply(String shopName, String account) throws Exception {
        String mobile = texted();
        // The code is read right after the send, so it matches this application's mobile.
        return data("/api/shop/applyShopByCode", "shopName", shopName, "typeId", "2", "account", account, "password", "secret",
                "mobile", mobile, "verificationCode", code(mobile)).getString("applyId");
    }

    private void signsIn(String account, String password) throws Exception {
        assertEquals(account, data("/api/shop/oauthLogin", "account", account, "password", password).getString("account"));
    }

    private String page(String url) throws Exception {
        // Fails unless the page answers 200, then returns the rendered body.
        return mvc.perform(get(url).session(admin)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    @Test
    public void everyShopPageOpensWithItsData() throws Exception {
        // Creates an application, a message and a certification to obtain ids for the edit pages
        // below.
        String applyId = apply("Applied shop", unique("a"));
        ok("/api/shop/sendMsgByShopId", "shopId", "45", "title", "Paged title");
        JSONArray messages = values("/api/shop/listMessagePageByShopId", "shopId", "45");
        String messageId = messages.getJSONObject(messages.size() - 1).getString("id");
        ok("/api/shop/applyCompanyCertification", "shopId", "45", "name", "Certified Ltd");
        String certificationId = data("/api/shop/getCertification", "shopId", "45").getJSONObject("certification").getString("id");

        // Each of the three sections must serve the same entry, shop and message views.
        for (String section : new String[] {"/shop/shop/", "/shop/shop_account/", "/shop/shop_certification/"}) {
            for (String view : new String[] {"Enterapply", "addShop", "Message", "addMessage"}) {
                assertTrue(page(section + view).contains("<h1>"));
            }
            assertTrue(page(section + "editEnterapply?id=" + applyId).contains("Applied shop"));
            assertTrue(page(section + "editShop?id=45").contains("Shop 45"));
            assertTrue(page(section + "editMessage?id=" + messageId).contains("Paged title"));
        }
        assertTrue(page("/shop/shop/view").contains("listShopPageView"));
        assertTrue(page("/shop/shop_account/view").contains("listAccountPage"));
        assertTrue(page("/shop/shop/quotaApply").contains("applyApproval"));
        assertTrue(page("/shop/shop_certification/view").contains("listCertificationPage"));
        // certificationStatus picks the selected option on the handling page.
        String handle = page("/shop/shop_certification/editCertification?id=" + certificationId + "&certificationStatus=refused");
        assertTrue(handle.contains("Certified Ltd") && handle.contains("PERSON COMPANY") && handle.contains("<option selected>refused"));
        assertTrue(page("/shop/shop_type/view").contains("listPage"));
        assertTrue(page("/shop/shop_type/edit?id=1").contains("Flagship store"));
    }

    @Test
    public void shopTypesAreListedEditedAndSaved() throws Exception {
        // A save without id creates a type; the second save with that id changes only remark and
        // keeps the name.
        String id = postJson("/shop/shop_type/save", "{\"name\":\"Outlet\"}").getJSONObject("data").getString("id");
        postJson("/shop/shop_type/save", "{\"id\":" + id + ",\"remark\":\"Last season\"}");
        assertTrue(page("/shop/shop_type/edit?id=" + id).contains("Outlet Last season"));
        assertTrue(values("/shop/shop_type/listPage").stream().anyMatch(t -> id.equals(((JSONObject) t).getString("id"))));
    }

    @Test
    public void anEntryApplicationByCodeIsApprovedIntoAShop() throws Exception {
        String account = unique("applicant");
        String id = apply("New shop", account);
        // A new application appears among the pending ones.
        assertTrue(values("/api/shop/listEnterapplyPage", "status", "pending").stream()
                .anyMatch(a -> id.equals(((JSONObject) a).getString("id"))));
        // Approving turns the application into a shop and returns its id.
        String shopId = data("/api/shop/handleEnterapply", "id", id, "status", "approved").getString("shopId");
        assertEquals("approved", data("/api/shop/getEnterapply", "id", id).getString("status"));
        assertEquals("New shop", data("/api/shop/getShopViewVO", "shopId", shopId).getString("shopName"));
        // The applicant's account can then sign in with the password from the application.
        signsIn(account, "secret");
    }

    @Test
    public void shopsAreCreatedShownEditedAndClosed() throws Exception {
        JSONObject created = shop();
        String id = created.getString("shopId");
        // Filtered by its unique name, the new shop is the first row.
        assertEquals(id, values("/api/shop/listShopPageView", "shopName", created.getString("shopName")).getJSONObject(0).getString("id"));
        assertEquals(created.getString("account"), data("/api/shop/getShopDetailVO", "shopId", id).getJSONObject("account").getString("account"));
        postJson("/api/shop/updateShopBase", "{\"id\":" + id + ",\"typeId\":2}");
        ok("/api/shop/updateShopLogo", "shopId", id, "logo", "/logo.png");
        ok("/api/shop/updateShopName", "shopId", id, "shopName", "Renamed");
        // "1" reports one shop closed; an unknown id reports "0" in
        // handledUnknownAndTakenRecordsAreRefused.
        assertEquals("1", ok("/api/shop/closeShop", "id", id).getString("data"));
        JSONObject shop = data("/api/shop/getShopViewVO", "shopId", id);
        // Each change made above is visible in the shop view, including type 2 and closed.
        assertEquals("Renamed 2 /logo.png true", shop.getString("shopName") + " " + shop.getString("typeId") + " "
                + shop.getString("logo") + " " + shop.getString("closed"));
    }

    @Test
    public void accountsSignInAndChangeOrFindTheirPasswords() throws Exception {
        JSONObject shop = shop();
        String account = shop.getString("account");
        String id = shop.getString("accountId");
        String mobile = shop.getString("mobile");
        assertEquals(shop.getString("shopId"), data("/api/shop/oauthLogin", "account", account, "password", "pw1").getString("shopId"));
        assertEquals(account, data("/api/shop/getShopAccountIndex", "accountId", id).getJSONObject("account").getString("account"));

        // The passwords change in order pw1 to pw5, each route checked by a sign-in, because
        // changePassword needs the current one.
        ok("/api/shop/changePassword", "accountId", id, "oldPassword", "pw1", "newPassword", "pw2");
        signsIn(account, "pw2");
        ok("/api/shop/resetPassWordSend", "accountId", id);
        // resetPassWordSend sent the code to the shop's own mobile, which code(mobile) reads.
        ok("/api/shop/resetPassWord", "accountId", id, "password", "pw3", "verificationCode", code(mobile));
        signsIn(account, "pw3");
        ok("/api/shop/resetPassWordNoCode", "accountId", id, "password", "pw4");
        signsIn(account, "pw4");
        ok("/api/shop/findPswByMobileSend", "account", account, "mobile", mobile);
        ok("/api/shop/findPswByMobile", "account", account, "verificationCode", code(mobile), "password", "pw5");
        signsIn(account, "pw5");

        String email = account + "@example.com";
        ok("/api/shop/updateAccountEmail", "accountId", id, "email", email);
        ok("/api/shop/findPswByEmailSend", "account", account, "email", email);
        // The e-mailed code holds the time and key joined by "&key=", so link[0] is the time and
        // link[1] the key.
        String[] link = code(email).split("&key=");
        ok("/api/shop/findPswByEmailCheck", "account", account, "email", email, "time", link[0], "key", link[1]);
    }

    @Test
    public void accountContactsChangeAndCodesAreChecked() throws Exception {
        String id = shop().getString("accountId");
        String mobile = texted();
        ok("/api/shop/checkSms", "mobile", mobile, "verificationCode", code(mobile));
        // The code checked just before is read again, so checkSms is expected to leave it usable.
        ok("/api/shop/updateAccountMobile", "accountId", id, "mobile", mobile, "verificationCode", code(mobile));
        ok("/api/shop/updateAccountName", "accountId", id, "name", "Clerk Li");
        ok("/api/shop/smsSendByAccountId", "accountId", id);
        // After the mobile change, smsSendByAccountId sends to the new number, so code(mobile)
        // finds that code.
        ok("/api/shop/checkSmsByAccount", "accountId", id, "verificationCode", code(mobile));
        // getOperator gives the account's shop, and the shop's account list starts with this
        // account.
        JSONObject account = values("/api/shop/listAccountPage", "shopId", data("/api/shop/getOperator", "accountId", id).getString("shopId")).getJSONObject(0);
        assertEquals(mobile + " Clerk Li", account.getString("mobile") + " " + account.getString("name"));
    }

    @Test
    public void certificationsAreAppliedForAndHandled() throws Exception {
        String shopId = shop().getString("shopId");
        ok("/api/shop/applyPersonCertification", "shopId", shopId, "name", "Wang Wu", "idNumber", "110101");
        String id = data("/api/shop/getCertification", "shopId", shopId).getJSONObject("certification").getString("id");
        assertTrue(values("/api/shop/listCertificationPage", "status", "pending").stream()
                .anyMatch(c -> id.equals(((JSONObject) c).getString("id"))));
        ok("/api/shop/handleCertification", "id", id, "status", "approved");
        JSONObject certification = data("/api/shop/getCertification", "shopId", shopId).getJSONObject("certification");
        // The certification keeps its PERSON type and takes the handled status.
        assertEquals("PERSON approved", certification.getString("type") + " " + certification.getString("status"));
    }

    @Test
    public void bankAccountsAreSavedByCodeAddedChangedAndRemoved() throws Exception {
        String shopId = shop().getString("shopId");
        String mobile = texted();
        // The first bank needs a code sent to the posted mobile; addBank below needs none.
        ok("/api/shop/saveBankByCode", "shopId", shopId, "bankName", "ICBC", "mobile", mobile, "verificationCode", code(mobile));
        String id = data("/api/shop/addBank", "shopId", shopId, "bankName", "BOC").getString("id");
        ok("/api/shop/updateBank", "id", id, "accountName", "Owner");
        assertEquals("Owner", data("/api/shop/getBank", "id", id).getString("accountName"));
        assertEquals(2, ok("/api/shop/listBankByShopId", "shopId", shopId).getJSONArray("data").size());
        ok("/api/shop/removeBank", "id", id);
        // With BOC removed, the ICBC account saved by code is the only one left.
        assertEquals("ICBC", ok("/api/shop/listBankByShopId", "shopId", shopId).getJSONArray("data").getJSONObject(0).getString("bankName"));
    }

    @Test
    public void operatorsAreAddedChangedAndRemoved() throws Exception {
        String shopId = shop().getString("shopId");
        ok("/api/shop/addOperator", "shopId", shopId, "account", unique("op"), "password", "p", "operatorId", "7");
        ok("/api/shop/addOperator", "shopId", shopId, "account", unique("op"), "password", "p");
        // Three accounts: the shop owner first, then the two operators in the order added.
        JSONArray operators = ok("/api/shop/listOperatorByShopId", "shopId", shopId).getJSONArray("data");
        String id = operators.getJSONObject(1).getString("id");
        ok("/api/shop/updateOperator", "accountId", id, "name", "Cashier");
        assertEquals("Cashier", data("/api/shop/getOperator", "accountId", id).getString("name"));
        // "opertorId" is the parameter name this endpoint is called with.
        ok("/api/shop/removeOperator", "accountId", id, "opertorId", "7");
        ok("/api/shop/removeOperatorNoId", "accountId", operators.getJSONObject(2).getString("id"));
        // Both operators are removed, by the two different routes, leaving only the owner.
        assertEquals(1, ok("/api/shop/listOperatorByShopId", "shopId", shopId).getJSONArray("data").size());
    }

    @Test
    public void messagesAreSentReadAndRemoved() throws Exception {
        JSONObject one = shop();
        String two = shop().getString("shopId");
        // Names are comma-separated with a space, and they include the existing Shop 45.
        ok("/api/shop/sendMsgByShopNames", "shopNames", one.getString("shopName") + ", Shop 45", "title", "Holiday");
        ok("/api/shop/sendMsgByShopId", "shopId", two, "title", "Audit");
        assertEquals("Holiday", values("/api/shop/listMessagePageByShopId", "shopId", one.getString("shopId")).getJSONObject(0).getString("title"));
        String id = values("/api/shop/listMessagePageByShopId", "shopId", two).getJSONObject(0).getString("id");
        assertTrue(values("/api/shop/listMessagePage").stream().anyMatch(m -> id.equals(((JSONObject) m).getString("id"))));
        ok("/api/shop/readMessage", "id", id);
        assertEquals("true", data("/api/shop/getMessage", "id", id).getString("read"));
        ok("/api/shop/removeMessage", "id", id);
        // After removal the second shop has no messages left.
        assertEquals(0, data("/api/shop/listMessagePageByShopId", "shopId", two).getLongValue("totalCount"));
    }

    @Test
    public void quotaApplicationsAreApprovedIntoTheShopsQuota() throws Exception {
        // Takes shop 45's first pending quota application through a JSON body.
        JSONObject apply = postJson("/api/shop/quota/applyList", "{\"shopId\":45,\"status\":\"pending\"}").getJSONObject("data")
                .getJSONArray("values").getJSONObject(0);
        double before = data("/api/shop/quota/getQuota", "shopId", "45").getDoubleValue("amount");
        ok("/api/shop/quota/applyApproval", "applyId", apply.getString("id"), "result", "true");
        // Approval adds the applied amount to the quota; for example 100 plus 50 gives 150, within
        // 0.001 for doubles.
        assertEquals(before + apply.getDoubleValue("amount"), data("/api/shop/quota/getQuota", "shopId", "45").getDoubleValue("amount"), 0.001);
        // An application already handled is refused a second time.
        refused("/api/shop/quota/applyApproval", "applyId", apply.getString("id"), "result", "false");
    }

    @Test
    public void wrongCodesAndPasswordsAreRefused() throws Exception {
        JSONObject shop = shop();
        String account = shop.getString("account");
        String id = shop.getString("accountId");
        String mobile = texted();
        // Picks a six-digit code that differs from the one actually sent.
        String wrong = code(mobile).equals("000000") ? "111111" : "000000";
        refused("/api/shop/applyShopByCode", "account", unique("x"), "mobile", mobile, "verificationCode", wrong);
        refused("/api/shop/saveBankByCode", "shopId", "45", "bankName", "B", "mobile", mobile, "verificationCode", wrong);
        refused("/api/shop/updateAccountMobile", "accountId", id, "mobile", mobile, "verificationCode", wrong);
        // The account's own mobile was never sent a code, so the code sent to the other number is
        // refused.
        refused("/api/shop/checkSmsByAccount", "accountId", id, "verificationCode", code(mobile));
        refused("/api/shop/resetPassWord", "accountId", id, "password", "x", "verificationCode", code(mobile));
        // The posted mobile is not the account's, so the send is refused.
        refused("/api/shop/findPswByMobileSend", "account", account, "mobile", mobile);
        refused("/api/shop/findPswByEmailCheck", "account", account, "email", "no@example.com", "time", "1", "key", "k");
        refused("/api/shop/oauthLogin", "account", account, "password", "pw2");
        refused("/api/shop/changePassword", "accountId", id, "oldPassword", "pw2", "newPassword", "x");
        // After all the refusals the password is still pw1.
        signsIn(account, "pw1");
    }

    @Test
    public void handledUnknownAndTakenRecordsAreRefused() throws Exception {
        JSONObject shop = shop();
        // Reusing an account already taken refuses the new shop.
        refused("/api/shop/createShop", "shopName", "Twin", "account", shop.getString("account"));
        String id = apply("Refused shop", unique("r"));
        // Refusing an application creates no shop, so shopId is null.
        assertEquals(null, data("/api/shop/handleEnterapply", "id", id, "status", "refused").getString("shopId"));
        // An application already handled cannot be approved.
        refused("/api/shop/handleEnterapply", "id", id, "status", "approved");
        // One unknown name refuses the whole send, and the check below shows the existing shop
        // received nothing.
        refused("/api/shop/sendMsgByShopNames", "shopNames", shop.getString("shopName") + ",No such shop", "title", "T");
        assertEquals(0, data("/api/shop/listMessagePageByShopId", "shopId", shop.getString("shopId")).getLongValue("totalCount"));
        // The shop's own account is refused by both operator removal routes.
        refused("/api/shop/removeOperator", "accountId", shop.getString("accountId"), "opertorId", "7");
        refused("/api/shop/removeOperatorNoId", "accountId", shop.getString("accountId"));
        // An unknown shop is not an error; the call succeeds and reports "0".
        assertEquals("0", ok("/api/shop/closeShop", "id", "999999").getString("data"));
    }
}
