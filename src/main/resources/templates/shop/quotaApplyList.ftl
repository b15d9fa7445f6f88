<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>配额申请</title></head><body>
<h1>配额申请</h1>
<p>JSON (POST): /api/shop/quota/applyList (请求体 {"status":"pending","pageNum":1,"pageSize":20}) | /api/shop/quota/getQuota?shopId=</p>
<form method="post" action="/api/shop/quota/applyApproval"><input name="applyId" placeholder="申请id"> <select name="result"><option value="true">通过</option><option value="false">拒绝</option></select> <button type="submit">审批</button></form>
<p><a href="/index">返回首页</a></p>
</body></html>
