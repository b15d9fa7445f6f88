<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>编辑分类</title></head><body>
<h1>编辑分类</h1>
<p>分类 ${(id)!}: <a href="/product/product_relative/productCategory/initCat?id=${(id?c)!}">表单数据 (JSON)</a>; 修改 /product/product_relative/productCategory/update (JSON)</p>
<p><a href="/index">返回首页</a></p>
</body></html>
