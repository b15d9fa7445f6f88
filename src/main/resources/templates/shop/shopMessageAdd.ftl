<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商家消息</title></head><body>
<h1>商家消息</h1>
<#if data??><p>${data.id?c} 商家 ${(data.shopId?c)!} 已读 ${(data.read?c)!}</p></#if>
<form method="post" action="/api/shop/sendMsgByShopNames">
<input name="shopNames" placeholder="商家名,逗号分隔"> <input name="title" value="${(data.title)!}"> <textarea name="content">${(data.content)!}</textarea> <button type="submit">发送</button>
</form>
<p><a href="/shop/shop/Message">商家消息</a> | <a href="/index">返回首页</a></p>
</body></html>
