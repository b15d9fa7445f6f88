<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商家进货价格</title></head><body>
<h1>商家进货价格</h1>
<p>商家: ${(shopId)!}</p>
<#include "/productCategory/tree.ftl">
<p>JSON: <a href="/product/product/getUnProductDtoArgs?shopId=${(shopId?c)!}">未定价SKU</a> | <a href="/product/product/getProductDtoArgs?shopId=${(shopId?c)!}">已定价</a> | /product/product/saveShopPrice | /product/product/updateShopPrice | /product/product/delShopPrice?shopId=&amp;skuId=</p>
<p><a href="/index">返回首页</a></p>
</body></html>
