/*
 * Drives the order section end to end. Every test makes orders through save and moves them through
 * confirm, cancel, complete, pay, refund, deliver and return, checking status fields, the order
 * log, payments and deliveries. A fresh admin session is signed in before each test, and every
 * helper posts in it. The last three tests check that each change is refused with code 400 from
 * states it may not leave, and how batch calls report mixed outcomes.
 */
package com.yn.bbc.desktop.manager;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class OrderTest extends ConsoleTest {
    /**
     * The session all helpers post in; it is replaced before each test.
     */
    private MockHttpSession admin;

    @Before
    public void signIn() throws Exception {
        admin = admin();
    }

    /** A post of the parameters (name, value, ...). */
    private MockHttpServletRequestBuilder request(String url, String... params) {
        // Parameters come as name and value pairs, and repeating a name such as "ids" sends
        // several values. An odd count fails with an index error on the last name.
        MockHttpServletRequestBuilder request = post(url).session(admin);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return request;
    }

    private JSONObject call(String url, String... params) throws Exception {
        return json(admin, request(url, params));
    }

    /**
     * Returns the raw body, for answers that are plain text rather than the envelope, such as
     * batch_pay and batch_deliver.
     */
    private String text(String url, String... params) throws Exception {
        return mvc.perform(request(url, params)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    private JSONArray values(String url, String... params) throws Exception {
        return call(url, params).getJSONObject("data").getJSONArray("values");
    }

    private JSONObject order(String id) throws Exception {
        return call("/trade/order/getOrderById", "id", id).getJSONObject("data");
    }

    /** Creates the test order; it is then the newest of the order list. */
    private JSONObject newOrder() throws Exception {
        // The body of save is ignored. The new order is found as the only row of page 1 with size
        // 1, that is the newest order.
        text("/trade/order/save");
        return values("/trade/order/page", "pageNum", "1", "pageSize", "1").getJSONObject(0);
    }

    private String newConfirmedOrder() throws Exception {
        String id = newOrder().getString("id");
        call("/trade/order/confirm/" + id);
        return id;
    }

    @Test
    public void anOrderIsReadWithItsItemsMemberCompaniesAndLog() throws Exception {
        JSONObject created = newOrder();
        String id = created.getString("id");
        String bn = created.getString("bn");
        // The view page shows the order's bn, the member "testuser", the logistics company and the
        // "create" log entry.
        mvc.perform(get("/trade/order/view/" + id).session(admin)).andExpect(status().isOk())
                .andExpect(content().string(containsString(bn))).andExpect(content().string(containsString("testuser")))
                .andExpect(content().string(containsString("顺丰速运"))).andExpect(content().string(containsString("create")));
        assertEquals(id, values("/trade/order/page", "bn", bn).getJSONObject(0).getString("id"));
        // getOrderAllById bundles member, order and items; the order made by save has two items.
        JSONObject all = call("/trade/order/getOrderAllById", "id", id).getJSONObject("data");
        assertEquals("testuser", all.getJSONObject("member").getString("name"));
        assertEquals(bn, all.getJSONObject("order").getString("bn"));
        assertEquals(2, all.getJSONArray("orderItemVos").size());
        JSONArray items = call("/trade/order/getItemList", "id", id).getJSONArray("data");
        // Item 0 is SKU 471, and each item carries the order id as oid.
        assertEquals(471L, items.getJSONObject(0).getLongValue("skuId"));
        assertEquals(id, items.getJSONObject(1).getString("oid"));
        assertEquals("create", values("/trade/order/orderLogPage/" + id).getJSONObject(0).getString("behavior"));
        mvc.perform(get("/trade/order/view").session(admin)).andExpect(content().string(containsString("/trade/order/page")));
    }

    @Test
    public void anOrderIsCreatedAndUpdated() throws Exception {
        mvc.perform(get("/trade/order/add").session(admin)).andExpect(content().string(containsString("/trade/order/save")));
        JSONObject created = newOrder();
        String id = created.getString("id");
        // A new order starts unconfirmed.
        assertEquals("unconfirmed", created.getString("status"));
        assertEquals(1, call("/trade/order/update", "id", id, "receiverName", "李四").getIntValue("data"));
        JSONObject order = order(id);
        assertEquals("李四", order.getString("receiverName"));
        // Changing the receiver leaves the payment at 80.
        assertEquals(80, order.getIntValue("payment"));
        // The log entry after "create" records the update and the signed-in admin's name.
        JSONObject log = values("/trade/order/orderLogPage/" + id).getJSONObject(1);
        assertEquals("update by admin", log.getString("behavior") + " by " + log.getString("opName"));
    }

    @Test
    public void ordersAreConfirmedCancelledCompletedAndAnnotated() throws Exception {
        String a = newOrder().getString("id");
        String b = newOrder().getString("id");
        assertEquals(1, call("/trade/order/confirm/" + a).getIntValue("data"));
        assertEquals("confirmed", order(a).getString("status"));
        call("/trade/order/cancelConfirm/" + a);
        assertEquals("unconfirmed", order(a).getString("status"));
        // After cancelConfirm, a is unconfirmed again and b is new, so both are confirmed and the
        // count is 2.
        assertEquals(2, call("/trade/order/batch_confirm", "ids", a, "ids", b).getIntValue("data"));
        call("/trade/order/complete/" + a);
        assertEquals("completed", order(a).getString("status"));
        // b, confirmed by the batch, can be cancelled.
        assertEquals(1, call("/trade/order/batch_cancel", "ids", b).getIntValue("data"));
        assertEquals("cancelled", order(b).getString("status"));
        String c = newConfirmedOrder();
        assertEquals(1, call("/trade/order/batch_complete", "ids", c).getIntValue("data"));

        call("/trade/order/orderMemo/" + a, "memo", "加急");
        assertEquals("加急", order(a).getString("shopMemo"));
        assertEquals(2, call("/trade/order/batch_orderMemo", "ids", b, "ids", c, "memo", "核对").getIntValue("data"));
        assertEquals("核对", order(c).getString("shopMemo"));
        // c's log holds create, confirm and complete before this, so the memo is entry 3, read as
        // "memo: 核对".
        assertEquals("memo: 核对", values("/trade/order/orderLogPage/" + c).getJSONObject(3).getString("behavior"));
    }

    @Test
    public void anOrderIsPaidAndRefundedAndItsPaymentsListed() throws Exception {
        JSONObject created = newOrder();
        String id = created.getString("id");
        String bn = created.getString("bn");
        // pay takes a JSON object in "data". Paying 80 against a payment of 80 makes the order
        // paid.
        assertEquals(1, call("/trade/order/pay", "data", "{\"id\":" + id + ",\"payedFee\":80,\"memo\":\"现金\"}").getIntValue("data"));
        JSONObject order = order(id);
        assertEquals("paid", order.getString("paymentStatus"));
        assertEquals(80, order.getIntValue("payedFee"));
        // The order's paymentId leads to the payment record, of type CONSUME, with the memo as its
        // description.
        JSONObject payment = call("/trade/order/payment/view/" + order.getString("paymentId")).getJSONObject("data");
        assertEquals("CONSUME", payment.getString("paymentType"));
        assertEquals("现金", payment.getString("description"));
        assertEquals("145 testuser admin", payment.get("accountId") + " " + payment.get("accountName") + " " + payment.get("operatorName"));
        // The payment is found by its own bn as sn, and one payment is listed under the order's
        // bn.
        assertEquals(payment.getString("id"), values("/trade/order/payment_page", "sn", payment.getString("bn")).getJSONObject(0).getString("id"));
        assertEquals(1, values("/trade/order/payment_page/" + bn).size());

        // Refunding 30 of 80 adds a refund of 30 and a second payment entry. It sets the status to
        // refunded and leaves payedFee at 80 - 30 = 50.
        assertEquals(1, call("/trade/order/refund", "data", "{\"id\":" + id + ",\"refundFee\":30}").getIntValue("data"));
        JSONArray refunds = values("/trade/order/refund_page/" + bn);
        assertEquals(1, refunds.size());
        assertEquals(30, refunds.getJSONObject(0).getIntValue("money"));
        assertEquals(2, values("/trade/order/payment_page/" + bn).size());
        assertEquals("refunded", order(id).getString("paymentStatus"));
        assertEquals(50, order(id).getIntValue("payedFee"));

        String other = newOrder().getString("id");
        assertThat(text("/trade/order/batch_pay", "ids", other), containsString("支付成功"));
        assertEquals("paid", order(other).getString("paymentStatus"));
        mvc.perform(get("/trade/order/paymentList").session(admin)).andExpect(content().string(containsString("/trade/order/payment_page")));
    }

    @Test
    public void anOrderIsDeliveredAndReturned() throws Exception {
        String id = newConfirmedOrder();
        String bn = order(id).getString("bn");
        // deliver answers with a boolean, and the order becomes shipped.
        assertEquals(true, call("/trade/order/deliver", "data", "{\"orderId\":" + id + ",\"dlycorpId\":1,\"logiNo\":\"SF1\"}").getBoolean("data"));
        assertEquals("shipped", order(id).getString("shippingStatus"));
        // The delivery is found both by the order id and by the order's bn as sn.
        String delivery = values("/trade/order/LogisticDeliverydPage/" + id).getJSONObject(0).getString("id");
        assertEquals(delivery, values("/trade/order/delivery_page", "sn", bn, "pageNum", "1", "pageSize", "10").getJSONObject(0).getString("id"));
        JSONObject detail = call("/trade/order/delivery/view/" + delivery).getJSONObject("data").getJSONArray("deliveryDetailDtoArgs").getJSONObject(0);
        assertEquals(2, detail.getIntValue("quantity"));

        // A return keeps its memo and marks the order returned.
        assertEquals(true, call("/trade/order/returns", "data", "{\"orderId\":" + id + ",\"logiNo\":\"SF2\",\"memo\":\"破损\"}").getBoolean("data"));
        assertEquals("破损", values("/trade/order/logisticReturnPage/" + id).getJSONObject(0).getString("memo"));
        assertEquals("returned", order(id).getString("shippingStatus"));

        String a = newConfirmedOrder();
        String b = newConfirmedOrder();
        // batch_deliver answers with text naming each delivery as "d" plus the order's bn plus "
        // delivered".
        String said = text("/trade/order/batch_deliver", "ids", a, "ids", b);
        assertThat(said, containsString("d" + order(a).getString("bn") + " delivered"));
        assertThat(said, containsString("d" + order(b).getString("bn") + " delivered"));
        mvc.perform(get("/trade/order/deliveryList").session(admin)).andExpect(content().string(containsString("/trade/order/delivery_page")));
    }

    @Test
    public void stateChangesOnlyFromTheStatesTheyLeave() throws Exception {
        String id = newOrder().getString("id");
        // An unconfirmed order cannot be completed or unconfirmed; both answer 400.
        assertEquals("400", call("/trade/order/complete/" + id).getString("code"));
        assertEquals("400", call("/trade/order/cancelConfirm/" + id).getString("code"));
        call("/trade/order/confirm/" + id);
        // A second confirm answers 400, with a message that mentions "confirmed".
        JSONObject again = call("/trade/order/confirm/" + id);
        assertEquals("400", again.getString("code"));
        assertThat(again.getString("message"), containsString("confirmed"));
        String fresh = newOrder().getString("id");
        // A batch holding one order that is already confirmed and one fresh order confirms only
        // the fresh one: the count is 1, with no error.
        assertEquals(1, call("/trade/order/batch_confirm", "ids", id, "ids", fresh).getIntValue("data"));
        call("/trade/order/complete/" + id);
        // A completed order cannot be cancelled, an unknown id cannot be confirmed, and the status
        // stays completed.
        assertEquals("400", call("/trade/order/cancel/" + id).getString("code"));
        assertEquals("400", call("/trade/order/confirm/999999").getString("code"));
        assertEquals("completed", order(id).getString("status"));

        call("/trade/order/orderMemo/" + id, "memo", "");
        // After an empty memo, shopMemo reads 卖家备注 rather than an empty string.
        assertEquals("卖家备注", order(id).getString("shopMemo"));
    }

    @Test
    public void aCancelledOrderIsNotPaidNorMoreRefundedThanPaid() throws Exception {
        String id = newOrder().getString("id");
        call("/trade/order/cancel/" + id);
        // A cancelled order cannot be paid and stays unpaid.
        assertEquals("400", call("/trade/order/pay", "data", "{\"id\":" + id + ",\"payedFee\":80}").getString("code"));
        assertEquals("unpaid", order(id).getString("paymentStatus"));
        String other = newOrder().getString("id");
        // The message counts 1 success and lists the failed ids, the cancelled order and 999999,
        // in request order, separated by a comma.
        assertEquals("1张订单支付成功,这些订单:" + id + ",999999支付失败", text("/trade/order/batch_pay", "ids", id, "ids", other, "ids", "999999"));

        String paid = newOrder().getString("id");
        call("/trade/order/pay", "data", "{\"id\":" + paid + ",\"payedFee\":20}");
        // Paying 20 of 80 makes the order partPaid.
        assertEquals("partPaid", order(paid).getString("paymentStatus"));
        // A refund of 30 exceeds the 20 paid, so it is refused and payedFee stays 20.
        assertEquals("400", call("/trade/order/refund", "data", "{\"id\":" + paid + ",\"refundFee\":30}").getString("code"));
        assertEquals(20, order(paid).getIntValue("payedFee"));
    }

    @Test
    public void onlyConfirmedOrdersShipAndOnlyShippedOnesReturn() throws Exception {
        String id = newOrder().getString("id");
        String bn = order(id).getString("bn");
        // deliver and returns on an unconfirmed order answer 400, while batch_deliver reports "bn
        // is not confirmed" in its text.
        assertEquals("400", call("/trade/order/deliver", "data", "{\"orderId\":" + id + "}").getString("code"));
        assertEquals("400", call("/trade/order/returns", "data", "{\"orderId\":" + id + "}").getString("code"));
        assertThat(text("/trade/order/batch_deliver", "ids", id), containsString(bn + " is not confirmed"));

        call("/trade/order/confirm/" + id);
        call("/trade/order/deliver", "data", "{\"orderId\":" + id + "}");
        // A shipped order cannot be delivered again.
        assertEquals("400", call("/trade/order/deliver", "data", "{\"orderId\":" + id + "}").getString("code"));
        // Bounds one minute either side of now, in GMT+8. Start past and end future find the new
        // delivery, start future finds nothing, and end past finds nothing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String past = format.format(new Date(System.currentTimeMillis() - 60000));
        String future = format.format(new Date(System.currentTimeMillis() + 60000));
        assertEquals(1, values("/trade/order/delivery_page", "sn", bn, "startTime", past, "endTime", future).size());
        assertEquals(0, values("/trade/order/delivery_page", "sn", bn, "startTime", future).size());
        assertEquals(0, values("/trade/order/delivery_page", "sn", bn, "endTime", past).size());
    }
}
