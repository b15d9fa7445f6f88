<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>登录</title>
<script src="/webjars/jsencrypt/3.3.2/bin/jsencrypt.min.js"></script>
</head>
<body>
<h1>登录</h1>
<#if error??><p>${error}</p></#if>
<form method="post" action="/login/sign_in" onsubmit="var rsa = new JSEncrypt(); rsa.setPublicKey('${publicKey?js_string}'); this.loginPassword.value = rsa.encrypt(document.getElementById('password').value);">
    <p><label>登录名 <input name="loginName"></label></p>
    <p><label>密码 <input type="password" id="password"></label></p>
    <input type="hidden" name="loginPassword">
    <p><label><input type="checkbox" name="rememberMe"> 记住我</label></p>
    <p><button type="submit">登录</button></p>
</form>
</body>
</html>
