<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新增商家</title></head><body>
<h1>新增商家</h1>
<form method="post" action="/api/shop/createShop">
<input name="shopName" placeholder="商家名"> <input name="typeId" placeholder="分类id"> <input name="account" placeholder="账户名">
<input type="password" name="password" placeholder="密码"> <input name="mobile" placeholder="手机"> <button type="submit">新增</button>
</form>
<p>JSON: <a href="/shop/shop_type/listPage">商家分类</a> | <a href="/index">返回首页</a></p>
</body></html>
