<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商家</title></head><body>
<h1>商家</h1>
<p>JSON: <a href="/api/shop/listShopPageView?pageNum=1&amp;pageSize=20">商家列表</a> | /api/shop/getShopViewVO?shopId= | /api/shop/getShopDetailVO?shopId= | /api/shop/closeShop?id= | <a href="/api/shop/listBankByShopId?shopId=45">商家45的银行账户</a></p>
<p><a href="/shop/shop/addShop">新增商家</a> | 编辑 /shop/shop/editShop?id= | <a href="/shop/shop/Enterapply">进驻申请</a> | <a href="/shop/shop/Message">商家消息</a> | <a href="/shop/shop/quotaApply">配额申请</a> | <a href="/index">返回首页</a></p>
</body></html>
