<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商品分类</title></head><body>
<h1>商品分类</h1>
<#include "/productCategory/tree.ftl">
<p>JSON: <a href="/product/product_relative/productCategory/list">分类树</a> | <a href="/product/product_relative/productCategory/rootList">一级分类</a> | <a href="/product/product_relative/productCategory/initCat">表单数据</a> | /product/product_relative/productCategory/del/{id}</p>
<p><a href="/product/product_relative/productCategory/add">添加分类</a> | 编辑 /product/product_relative/productCategory/edit/{id}</p>
<p><a href="/index">返回首页</a></p>
</body></html>
