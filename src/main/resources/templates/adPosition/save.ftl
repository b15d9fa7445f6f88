<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>广告位</title></head>
<body>
<h1>广告位已保存</h1>
<#if adPosition??><p>广告位 ${(adPosition.data.id)!}: ${(adPosition.data.name)!}</p></#if>
<form method="post" action="/adPosition/update">
<p>编号 <input name="id"> 名称 <input name="name"> 商家 <input name="shopId" value="1"> 模板 <input name="templateId" value="1"></p>
<p><button type="submit">修改</button></p>
</form>
<p><a href="/adPosition/list">广告位列表 (JSON)</a> | <a href="/adPosition/add">新增广告位</a> | <a href="/index">返回首页</a></p>
</body>
</html>
