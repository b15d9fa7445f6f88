<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商品</title></head><body>
<h1>商品</h1>
<#include "/productCategory/tree.ftl">
<p>JSON: <a href="/product/product/list?pageNum=1&amp;pageSize=20">商品列表</a> | <a href="/product/product/relatedItem?pageNum=1&amp;pageSize=20">关联商品</a> | <a href="/product/product/listByStore?shopId=1">按店铺</a> | /product/product/productsByPId?id= | /product/product/onsale?ids= | /product/product/instock?ids= | /product/product/del/{id}</p>
<p><a href="/product/product/add">添加商品</a> | 编辑 /product/product/edit/{id}</p>
<p><a href="/index">返回首页</a></p>
</body></html>
