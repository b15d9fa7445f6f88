<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商家分类</title></head><body>
<h1>商家分类</h1>
<p>${(data.id?c)!} ${(data.name)!} ${(data.remark)!}</p>
<p>保存: POST JSON {"id":${(data.id?c)!"null"},"name":"","remark":""} 到 /shop/shop_type/save</p>
<p><a href="/shop/shop_type/view">商家分类</a> | <a href="/index">返回首页</a></p>
</body></html>
