<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商家分类</title></head><body>
<h1>商家分类</h1>
<p>JSON: <a href="/shop/shop_type/listPage?pageNum=1&amp;pageSize=20">分类列表</a></p>
<p><a href="/shop/shop_type/edit">新增分类</a> | 编辑 /shop/shop_type/edit?id= | <a href="/index">返回首页</a></p>
</body></html>
