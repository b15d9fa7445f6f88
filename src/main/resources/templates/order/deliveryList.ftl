<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>发货单</title></head><body>
<h1>发货单</h1>
<p>JSON: <a href="/trade/order/delivery_page?pageNum=1&amp;pageSize=20">发货单列表</a> (sn, startTime, endTime) | 查看 /trade/order/delivery/view/{id}</p>
<p><a href="/index">返回首页</a></p>
</body></html>
