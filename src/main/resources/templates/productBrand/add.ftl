<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>添加品牌</title></head><body>
<h1>添加品牌</h1>
<p>保存 /product/product_relative/productBrand/save (JSON: name, logo, orderSort)</p>
<p><a href="/index">返回首页</a></p>
</body></html>
