<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>添加商品</title></head><body>
<h1>添加商品</h1>
<form method="post" action="/product/product/save"><p>data (JSON: 商品与 productSkuDtoArgs)<br><textarea name="data" rows="8" cols="80"></textarea></p><button type="submit">保存</button></form>
<p><a href="/index">返回首页</a></p>
</body></html>
