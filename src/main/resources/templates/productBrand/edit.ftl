<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>编辑品牌</title></head><body>
<h1>编辑品牌</h1>
<p>${(brand.data.id)!} ${(brand.data.name)!} ${(brand.data.logo)!} ${(brand.data.orderSort)!}</p>
<p>修改 /product/product_relative/productBrand/update (JSON)</p>
<p><a href="/index">返回首页</a></p>
</body></html>
