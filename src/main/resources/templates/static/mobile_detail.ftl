<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${(product.title)!}</title></head>
<body>
<h1>${(product.title)!}</h1>
<p>价格: ${(product.price)!} | 页面: ${mobilePath!}</p>
<#list productProps![] as prop><p>${(prop.name)!}: <#list prop.propValues![] as v><#if propValueIds?seq_contains(v.id)>${(v.value)!} </#if></#list></p></#list>
<ul><#list (product.productSkuDtoArgs)![] as s><li>${(s.title)!} ${(s.specInfo)!} ${(s.price)!}</li></#list></ul>
<p>相关: <#list productRelates![] as r>${(r.title)!} </#list></p>
</body>
</html>
