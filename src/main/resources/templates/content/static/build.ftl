<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>静态化</title></head>
<body>
<h1>静态化</h1>
<#macro options nodes label><#list nodes as n><option value="${n.id?c}">${(n[label])!}</option><@options n.children![] label/></#list></#macro>
<form method="post" action="/content/static/build">
<p>类型 <select name="buildType"><#list buildTypes![] as t><option>${t}</option></#list></select></p>
<p>文章分类 <select name="articleCategoryId"><option value="">全部</option><@options articleCategorys![] "name"/></select></p>
<p>商品分类 <select name="productCategoryId"><option value="">全部</option><@options productCategorys![] "catName"/></select></p>
<p>开始 <input name="beginDate" value="${defaultBeginDate?string('yyyy年MM月dd日')}"> 结束 <input name="endDate" value="${defaultEndDate?string('yyyy年MM月dd日')}"></p>
<p>起始 <input name="first" value="0"> 每批 <input name="count" value="50"></p>
<p><button type="submit">生成</button></p>
</form>
<p>商品评价: /content/static/rate?id=, /content/static/moreRate?id= (JSON)</p>
<p><a href="/index">返回首页</a></p>
</body>
</html>
