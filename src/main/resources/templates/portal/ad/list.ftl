<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>广告</title></head>
<body>
<h1>广告</h1>
<#list templates![] as t>
<p>${(t.name)!}: <a href="/portal/ad/list?templateId=${t.id?c}">广告列表 (JSON)</a> | <a href="/portal/ad/add?templateId=${t.id?c}">新增广告</a></p>
</#list>
<p>修改 /portal/ad/edit?id=, 删除 /portal/ad/delete?id=, 批量删除 /portal/ad/deletes?ids= (JSON)</p>
<p><a href="/index">返回首页</a></p>
</body>
</html>
