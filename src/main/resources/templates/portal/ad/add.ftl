<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增广告</title></head>
<body>
<h1>新增广告: ${(template.name)!}</h1>
<p>广告位:</p>
<ul><#list adPositions![] as p><li>${p.id?c} ${(p.name)!}</li></#list></ul>
<p>保存: POST /portal/ad/save (JSON: name, templateId, adPositionId, image, url)</p>
<p><a href="/portal/ad/view">广告</a> | <a href="/index">返回首页</a></p>
</body>
</html>
