<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${(article.title)!}</title></head>
<body>
<h1>${(article.title)!}</h1>
<p>${(article.createTime?string('yyyy-MM-dd HH:mm'))!}</p>
<div>${(article.content)!}</div>
</body>
</html>
