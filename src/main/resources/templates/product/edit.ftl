<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>编辑商品</title></head><body>
<h1>编辑商品</h1>
<#assign p = (product.data)!{}>
<p>${(p.id)!} ${(p.title)!} ${(p.price)!} ${(p.state)!} ${(p.createTime?string("yyyy-MM-dd HH:mm:ss"))!}</p>
<ul><#list (p.productSkuDtoArgs)![] as s><li>SKU ${s.id}: ${(s.title)!} ${(s.specInfo)!} ${(s.price)!} 库存 ${(s.stock)!}</li></#list></ul>
<p>品牌: <#list (productBrands.data)![] as b>${b.id}:${(b.name)!} </#list></p>
<p>属性: <#list (productProps.data)![] as r>${r.id}:${(r.name)!} </#list></p>
<#include "/productCategory/tree.ftl">
<form method="post" action="/product/product/update"><p>data (JSON)<br><textarea name="data" rows="8" cols="80"></textarea></p><button type="submit">修改</button></form>
<p><a href="/index">返回首页</a></p>
</body></html>
