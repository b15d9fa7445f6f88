<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商家消息</title></head><body>
<h1>商家消息</h1>
<p>JSON: <a href="/api/shop/listMessagePage?pageNum=1&amp;pageSize=20">全部消息</a> | <a href="/api/shop/listMessagePageByShopId?shopId=45">商家45的消息</a> | /api/shop/getMessage?id= | /api/shop/readMessage?id= | /api/shop/removeMessage?id= | /api/shop/sendMsgByShopId</p>
<p><a href="/shop/shop/addMessage">发送消息</a> | 查看 /shop/shop/editMessage?id= | <a href="/index">返回首页</a></p>
</body></html>
