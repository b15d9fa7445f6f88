<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新增订单</title></head><body>
<h1>新增测试订单</h1>
<form method="post" action="/trade/order/save"><button type="submit">生成测试订单</button></form>
<p><a href="/trade/order/view">订单列表</a> | <a href="/index">返回首页</a></p>
</body></html>
