<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>订单</title></head><body>
<h1>订单</h1>
<p>JSON: <a href="/trade/order/page?pageNum=1&amp;pageSize=20">订单列表</a> | 订单 /trade/order/getOrderById?id= | 全部 /trade/order/getOrderAllById?id= | 明细 /trade/order/getItemList?id=</p>
<p>合并操作 (ids=): /trade/order/batch_confirm | batch_cancel | batch_complete | batch_pay | batch_deliver | batch_orderMemo (memo=)</p>
<p><a href="/trade/order/add">新增测试订单</a> | 查看 /trade/order/view/{id} | <a href="/index">返回首页</a></p>
</body></html>
