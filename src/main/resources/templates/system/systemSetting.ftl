<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统设置</title></head>
<body>
<h1>系统设置</h1>
<p><a href="/system/setting/selectAll">全部设置 (JSON)</a></p>
<form method="post" action="/system/setting/setting">
<input type="hidden" name="webKey" value="ynbbc">
<p>网站名称 <input name="siteName"></p>
<p>网站网址 <input name="siteUrl"></p>
<p>用户名最短 <input name="usernameMinLength" value="2"></p>
<p>积分比例 <input name="defaultPointScale" value="1"></p>
<p>关闭说明 <textarea name="siteCloseMessage"></textarea></p>
<p><button type="submit">保存</button></p>
</form>
<p><a href="/index">返回首页</a></p>
</body>
</html>
