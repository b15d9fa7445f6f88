<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>首页</title></head>
<body>
<p><#list navigations![] as n><a href="${(n.url)!}">${(n.name)!}</a> </#list></p>
<#list ads![] as a><p><a href="${(a.url)!}"><img src="${(a.image)!}" alt="${(a.name)!}"></a></p></#list>
<#list postPositions![] as p><h2><a href="${(p.url)!}">${(p.name)!}</a></h2></#list>
</body>
</html>
