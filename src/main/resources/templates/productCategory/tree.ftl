<#macro tree cats><ul><#list cats as c><li>${c.id}: ${(c.catName)!} (${(c.level)!})<#if (c.children)?has_content><@tree c.children/></#if></li></#list></ul></#macro>
<@tree (productCategory.data)![]/>
