<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>编辑商家</title></head><body>
<h1>编辑商家</h1>
<p>${(data.id?c)!} ${(data.shopName)!} 分类 ${(data.typeId?c)!} logo ${(data.logo)!}</p>
<form method="post" action="/api/shop/updateShopName"><input type="hidden" name="shopId" value="${(data.id?c)!}"><input name="shopName" value="${(data.shopName)!}"> <button type="submit">改名</button></form>
<form method="post" action="/api/shop/updateShopLogo"><input type="hidden" name="shopId" value="${(data.id?c)!}"><input name="logo" value="${(data.logo)!}"> <button type="submit">改logo</button></form>
<p>全部修改 /api/shop/updateShopBase (JSON) | <a href="/shop/shop/view">商家</a> | <a href="/index">返回首页</a></p>
</body></html>
