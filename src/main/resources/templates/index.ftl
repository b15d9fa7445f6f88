<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>后台管理</title></head>
<body>
<h1>后台管理</h1>
<p>当前管理员: ${(current_admin.name)!} | <a href="/edit_self_message">个人资料</a> | <a href="/change_password">修改密码</a> | <a href="/logout">退出</a></p>
<h2>系统</h2>
<p><a href="/system/admin/view">管理员</a> | <a href="/system/setting/view">系统设置</a></p>
<h2>商家</h2>
<p><a href="/shop/shop/view">商家</a> | <a href="/shop/shop_account/view">商家账户</a> | <a href="/shop/shop/Enterapply">进驻申请</a> | <a href="/shop/shop/Message">商家消息</a> | <a href="/shop/shop/quotaApply">配额申请</a> | <a href="/shop/shop_certification/view">商家认证</a> | <a href="/shop/shop_type/view">商家分类</a></p>
<h2>门户</h2>
<p><a href="/portal/template/view">模板</a> | <a href="/portal/ad/view">广告</a> | <a href="/adPosition/add">广告位</a></p>
<h2>内容</h2>
<p><a href="/content/tag/view">标签</a> | <a href="/content/static/view">静态化</a></p>
<h2>商品</h2>
<p><a href="/product/product/view">商品</a> | <a href="/product/product/stock">库存</a> | <a href="/product/product_relative/productCategory/view">分类</a> | <a href="/product/product_relative/productBrand/brandList">品牌</a></p>
<h2>交易</h2>
<p><a href="/trade/order/view">订单</a> | <a href="/trade/order/paymentList">收款单</a> | <a href="/trade/order/deliveryList">发货单</a></p>
</body>
</html>
