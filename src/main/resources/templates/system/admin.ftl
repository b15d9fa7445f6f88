<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>管理员</title></head>
<body>
<h1>管理员</h1>
<p><a href="/system/admin/list?pageNum=1&amp;pageSize=20">管理员列表 (JSON)</a>; 新增 /system/admin/add, 修改 /system/admin/update, 删除 /system/admin/remove (JSON)</p>
<p><a href="/index">返回首页</a></p>
</body>
</html>
