<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>广告位</title></head>
<body>
<h1>新增广告位</h1>
<form method="post" action="/adPosition/save">
<p>名称 <input name="name"> 商家 <input name="shopId" value="1"> 模板 <input name="templateId" value="1"></p>
<p><button type="submit">保存</button></p>
</form>
<p><a href="/adPosition/list">广告位列表 (JSON)</a> | <a href="/adPosition/id">商家模板的广告位 (JSON)</a></p>
<p><a href="/index">返回首页</a></p>
</body>
</html>
