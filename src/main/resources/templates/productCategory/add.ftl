<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>添加分类</title></head><body>
<h1>添加分类</h1>
<p><a href="/product/product_relative/productCategory/initCat">表单数据 (JSON)</a>; 单个保存 /product/product_relative/productCategory/save (JSON)</p>
<form method="post" action="/product/product_relative/productCategory/batch_insert"><p>上级 <input name="parentId"> 名称 <input name="catName"> <input name="catName"> 图片 <input name="catLogo"> 排序 <input name="orderSort"></p><p>品牌id <input name="brandIds"> 属性id <input name="propIds"></p><button type="submit">保存</button></form>
<p><a href="/index">返回首页</a></p>
</body></html>
