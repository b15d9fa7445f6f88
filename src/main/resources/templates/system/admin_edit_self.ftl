<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>个人资料</title></head>
<body>
<h1>个人资料</h1>
<p>编号: ${(current_admin.id)!}</p>
<p>登录名: ${(current_admin.name)!}</p>
<p><a href="/get_current_admin">当前管理员 (JSON)</a>; 修改 /update_current_admin (JSON)</p>
<p><a href="/index">返回首页</a></p>
</body>
</html>
