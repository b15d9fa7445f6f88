<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>进驻申请</title></head><body>
<h1>进驻申请</h1>
<p>JSON: <a href="/api/shop/listEnterapplyPage?status=pending&amp;pageNum=1&amp;pageSize=20">待处理申请</a> | <a href="/api/shop/listEnterapplyPage">全部申请</a> | /api/shop/getEnterapply?id=</p>
<p>处理 /shop/shop/editEnterapply?id= | <a href="/index">返回首页</a></p>
</body></html>
