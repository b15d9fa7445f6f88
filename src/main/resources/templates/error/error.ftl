<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>错误</title></head>
<body>
<h1>错误</h1>
<p>${(msg)!}</p>
<p>${(error)!}</p>
<p><a href="/index">返回首页</a></p>
</body>
</html>
