<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增模板</title></head>
<body>
<h1>新增模板</h1>
<p>类型: <#list templateTypes![] as t>${t} </#list>; 平台: <#list templatePlatforms![] as p>${p} </#list></p>
<form method="post" action="/portal/template/save">
<p>手机首页模板 <input name="mobileTemplateId"> 电脑首页模板 <input name="pcTemplateId"> <button type="submit">保存</button></p>
</form>
<p><a href="/portal/template/view">模板</a> | <a href="/index">返回首页</a></p>
</body>
</html>
