<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>标签</title></head><body>
<h1>标签</h1>
<p>JSON: <a href="/content/tag/page?pageNum=1&amp;pageSize=20">标签列表</a> | <a href="/content/tag/getAllByType?type=product">商品标签</a> | 关联 /content/tag/batch_save_ref | 修改 /content/tag/update | 删除 /content/tag/del/{id}</p>
<p><a href="/content/tag/add">添加标签</a> | 查看 /content/tag/view/{id}</p>
<p><a href="/index">返回首页</a></p>
</body></html>
