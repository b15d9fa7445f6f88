<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改广告</title></head>
<body>
<h1>修改广告</h1>
<p>${(ad.id?c)!} ${(ad.name)!} 模板 ${(ad.templateId?c)!} 广告位 ${(ad.adPositionId?c)!} ${(ad.image)!} ${(ad.url)!}</p>
<p>广告位:</p>
<ul><#list adPositions![] as p><li>${p.id?c} ${(p.name)!}</li></#list></ul>
<p>保存: POST /portal/ad/update (JSON); <a href="/portal/ad/delete?id=${(ad.id?c)!}">删除</a></p>
<p><a href="/portal/ad/view">广告</a> | <a href="/index">返回首页</a></p>
</body>
</html>
