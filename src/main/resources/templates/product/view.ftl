<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>库存记录</title></head><body>
<h1>库存记录</h1>
<p>SKU: ${(id)!}</p>
<p><a href="/product/product/stockView/list?skuId=${(id?c)!}&amp;pageNum=1&amp;pageSize=20">库存记录 (JSON)</a></p>
<p><a href="/index">返回首页</a></p>
</body></html>
