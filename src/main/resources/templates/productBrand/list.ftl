<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>品牌</title></head><body>
<h1>品牌</h1>
<p>JSON: <a href="/product/product_relative/productBrand/list">全部品牌</a> | <a href="/product/product_relative/productBrand/page?pageNum=1&amp;pageSize=20">分页</a> | /product/product_relative/productBrand/del/{id}</p>
<p><a href="/product/product_relative/productBrand/add">添加品牌</a> | 编辑 /product/product_relative/productBrand/edit/{id}</p>
<p><a href="/index">返回首页</a></p>
</body></html>
