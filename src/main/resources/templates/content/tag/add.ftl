<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>添加标签</title></head><body>
<h1>添加标签</h1>
<p>保存 /content/tag/save (JSON: tagName, tagType); 批量 /content/tag/batch_save (JSON: tagNames, type)</p>
<p><a href="/index">返回首页</a></p>
</body></html>
