<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>模板</title></head>
<body>
<h1>模板</h1>
<#macro rows list><#list list![] as t><li>${t.id?c} ${(t.name)!} ${(t.templatePath)!} <a href="/portal/template/edit?id=${t.id?c}">修改</a> <a href="/portal/template/delete?id=${t.id?c}">删除</a></li></#list></#macro>
<h2>手机模板</h2><ul><@rows mobileTemplates/></ul>
<h2>电脑模板</h2><ul><@rows pcTemplates/></ul>
<form method="post" action="/portal/template/save">
<p>手机首页 <select name="mobileTemplateId"><#list mobileTemplates![] as t><option value="${t.id?c}"<#if t.id == mobileTemplateId!0> selected</#if>>${(t.name)!}</option></#list></select>
电脑首页 <select name="pcTemplateId"><#list pcTemplates![] as t><option value="${t.id?c}"<#if t.id == pcTemplateId!0> selected</#if>>${(t.name)!}</option></#list></select>
<button type="submit">保存</button></p>
</form>
<p><a href="/portal/template/list">模板列表 (JSON)</a> | <a href="/portal/template/add">新增</a> | <a href="/index">返回首页</a></p>
</body>
</html>
