<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>订单</title></head><body>
<#assign o=(order.data)!{}><#assign id=(o.id?c)!"">
<h1>订单 ${(o.bn)!}</h1>
<p>状态 ${(o.status)!} | 付款 ${(o.paymentStatus)!} 已付 ${(o.payedFee)!} / ${(o.payment)!} | 发货 ${(o.shippingStatus)!} | 备注 ${(o.shopMemo)!}</p>
<p>会员 ${(member.name)!} ${(member.mobile)!} | 收货人 ${(o.receiverName)!} ${(o.receiverAddress)!}</p>
<ul><#list orderItems![] as i><li>${(i.title)!} ${(i.spec)!} ${(i.price)!} × ${(i.quantity)!} 已发 ${(i.sendnum)!} 库存 ${(i.store)!}</li></#list></ul>
<p>物流公司: <#list (logisticDlycorp.data)![] as c>${c.id} ${(c.name)!}; </#list></p>
<p><a href="/trade/order/confirm/${id}">确认</a> | <a href="/trade/order/cancelConfirm/${id}">取消确认</a> | <a href="/trade/order/cancel/${id}">取消</a> | <a href="/trade/order/complete/${id}">完成</a></p>
<form method="post" action="/trade/order/orderMemo/${id}"><input name="memo"><button>备注</button></form>
<#list ["pay","deliver","returns","refund"] as a><form method="post" action="/trade/order/${a}"><textarea name="data" cols="60"><#if a=="pay">{"id":${id},"payedFee":${(o.payment?c)!0},"memo":""}<#elseif a=="refund">{"id":${id},"refundFee":${(o.payedFee?c)!0},"memo":""}<#else>{"orderId":${id},"dlycorpId":1,"logiNo":"","memo":""}</#if></textarea><button>${a}</button></form></#list>
<ul><#list orderLog![] as l><li>${(l.createTime?string('yyyy-MM-dd HH:mm:ss'))!} ${(l.behavior)!} ${(l.opName)!}</li></#list></ul>
<p>JSON: <a href="/trade/order/payment_page/${(o.bn)!}">收款</a> | <a href="/trade/order/refund_page/${(o.bn)!}">退款</a> | <a href="/trade/order/LogisticDeliverydPage/${id}">发货</a> | <a href="/trade/order/logisticReturnPage/${id}">退货</a> | <a href="/trade/order/orderLogPage/${id}">日志</a></p>
<p><a href="/trade/order/view">订单</a> | <a href="/index">返回首页</a></p>
</body></html>
