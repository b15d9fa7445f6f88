<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>处理认证</title></head><body>
<h1>处理认证</h1>
<p>${(data.id?c)!} 商家 ${(data.shopId?c)!} 类型 ${(data.type)!} ${(data.name)!} ${(data.idNumber)!} 状态 ${(data.status)!} ${(data.remark)!}</p>
<p>类型: <#list CertificationTypeEnum![] as t>${t} </#list></p>
<form method="post" action="/api/shop/handleCertification">
<input type="hidden" name="id" value="${(data.id?c)!}">
<select name="status"><#list ["approved", "refused"] as s><option<#if s == (certificationStatus!"")> selected</#if>>${s}</option></#list></select>
<input name="remark" placeholder="备注"> <button type="submit">处理</button>
</form>
<p><a href="/shop/shop_certification/view">商家认证</a> | <a href="/index">返回首页</a></p>
</body></html>
