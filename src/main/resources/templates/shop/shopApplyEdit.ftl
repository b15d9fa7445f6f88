<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>处理进驻申请</title></head><body>
<h1>处理进驻申请</h1>
<p>${(data.id?c)!} ${(data.shopName)!} 类型 ${(data.typeId?c)!} 账户 ${(data.account)!} 手机 ${(data.mobile)!} 状态 ${(data.status)!} ${(data.remark)!} 商家 ${(data.shopId?c)!}</p>
<form method="post" action="/api/shop/handleEnterapply">
<input type="hidden" name="id" value="${(data.id?c)!}">
<select name="status"><option value="approved">通过</option><option value="refused">拒绝</option></select>
<input name="remark" placeholder="备注"> <button type="submit">处理</button>
</form>
<p><a href="/shop/shop/Enterapply">进驻申请</a> | <a href="/index">返回首页</a></p>
</body></html>
