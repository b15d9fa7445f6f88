<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>标签</title></head><body>
<h1>标签</h1>
<p>${(tag.id)!} ${(tag.tagName)!} ${(tag.tagType)!} 关联数 ${(tag.relCount)!}</p>
<p><a href="/index">返回首页</a></p>
</body></html>
