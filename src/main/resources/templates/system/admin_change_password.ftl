<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改密码</title></head>
<body>
<h1>修改密码</h1>
<p>登录名: ${(current_admin.name)!}</p>
<p>新密码经 /update_current_admin (JSON: id, password) 保存</p>
<p><a href="/index">返回首页</a></p>
</body>
</html>
