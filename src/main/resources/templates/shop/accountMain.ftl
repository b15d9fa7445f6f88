<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商家账户</title></head><body>
<h1>商家账户</h1>
<p>JSON: <a href="/api/shop/listAccountPage?pageNum=1&amp;pageSize=20">账户列表</a> | <a href="/api/shop/listOperatorByShopId?shopId=45">商家45的操作员</a> | /api/shop/getShopAccountIndex?accountId= | /api/shop/getOperator?accountId= | /api/shop/addOperator | /api/shop/updateOperator | /api/shop/removeOperator | /api/shop/changePassword | /api/shop/resetPassWord | /api/shop/updateAccountMobile | /api/shop/updateAccountEmail | /api/shop/updateAccountName</p>
<p><a href="/shop/shop/view">商家</a> | <a href="/index">返回首页</a></p>
</body></html>
