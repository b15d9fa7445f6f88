<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改模板</title></head>
<body>
<h1>修改模板</h1>
<form method="post" action="/portal/template/update">
<input type="hidden" name="id" value="${(template.id?c)!}">
<p>名称 <input name="name" value="${(template.name)!}"></p>
<p>类型 <select name="templateType"><#list templateTypes![] as t><option<#if t == (template.templateType)!''> selected</#if>>${t}</option></#list></select>
平台 <select name="templatePlatform"><#list templatePlatforms![] as p><option<#if p == (template.templatePlatform)!''> selected</#if>>${p}</option></#list></select></p>
<p>模板文件 <input name="templatePath" value="${(template.templatePath)!}"></p>
<p>静态页 <input name="staticPath" value="${(template.staticPath)!}"></p>
<p>状态 ${(template.templateState)!}</p>
<p><button type="submit">保存</button></p>
</form>
<p><a href="/portal/template/view">模板</a> | <a href="/index">返回首页</a></p>
</body>
</html>
