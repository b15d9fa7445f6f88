<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>商家认证</title></head><body>
<h1>商家认证</h1>
<p>JSON: <a href="/api/shop/listCertificationPage?status=pending&amp;pageNum=1&amp;pageSize=20">待处理认证</a> | <a href="/api/shop/getCertification?shopId=45">商家45的认证</a> | /api/shop/applyPersonCertification | /api/shop/applyCompanyCertification</p>
<p>处理 /shop/shop_certification/editCertification?id= | <a href="/index">返回首页</a></p>
</body></html>
