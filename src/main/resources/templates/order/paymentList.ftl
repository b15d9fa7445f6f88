<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>收款单</title></head><body>
<h1>收款单</h1>
<p>JSON: <a href="/trade/order/payment_page?pageNum=1&amp;pageSize=20">收款单列表</a> (sn, startTime, endTime) | 查看 /trade/order/payment/view/{id}</p>
<p><a href="/index">返回首页</a></p>
</body></html>
