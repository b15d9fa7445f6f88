<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>库存</title></head><body>
<h1>库存</h1>
<#include "/productCategory/tree.ftl">
<p>JSON: <a href="/product/product/stockList?pageNum=1&amp;pageSize=20">SKU库存列表</a> | 库存记录 /product/product/stockView/{skuId}</p>
<p><a href="/index">返回首页</a></p>
</body></html>
