/*
 * Drives regeneration of static pages for the mobile index, articles and mobile product details,
 * and serves rate lists for product pages. The view handler fills the build form with the build
 * types, a default seven-day date window and the article and product category trees. The client
 * then POSTs to build repeatedly. Each call covers one page of at most count items and returns the
 * next offset in "first", until "isCompleted" is true. Article batches are selected through
 * setFilter, and product batches through a page request whose dates are reformatted by
 * changeFormat. The rate handlers share one QueryDTO across several ratePage calls, and each call
 * swaps in new filters.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.server.article.api.entity.Article;
import com.yn.bbc.server.article.api.service.ArticleCategoryService;
import com.yn.bbc.server.article.api.service.ArticleService;
import com.yn.bbc.server.article.api.service.StaticService;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.ProductDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductIdsPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductRateDtoArgs;
import com.yn.bbc.server.market.product.api.enums.Result;
import com.yn.bbc.server.market.product.api.service.ProductCategoryService;
import com.yn.bbc.server.market.product.api.service.ProductPropService;
import com.yn.bbc.server.market.product.api.service.ProductRateService;
import com.yn.bbc.server.market.product.api.service.ProductService;
import com.yn.bbc.server.system.api.portal.service.TemplateService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/content/static")
public class StaticController {

	@Resource(name = "staticService")
	private StaticService staticService;

	@Resource(name = "productService")
	private ProductService productService;

	@Resource(name = "productPropService")
	private ProductPropService productPropService;

	@Resource(name = "productRateService")
	private ProductRateService productRateService;

	@Resource(name = "templateService")
	private TemplateService templateService;

	@Resource(name = "articleService")
	private ArticleService articleService;

	@Resource(name = "articleCategoryService")
	private ArticleCategoryService articleCategoryService;
	
	@Resource(name = "productCategoryService")
	ProductCategoryService productCategoryService;

	/**
	 * These are the choices posted to build; other does no work and reports completion at once.
	 */
	public enum BuildType {
		mobileIndex, article, mobileDetail, other
	}

	/**
	 * Output pattern used by changeFormat for the product query's time bounds.
	 */
	private static String dateTimeformat_pattern = "yyyy-MM-dd HH:mm:ss";

	@RequestMapping("view")
	public String page(ModelMap model) {
		QueryDTO queryDTO = new QueryDTO();
		Filters filters = new Filters();
		// Only published article categories are offered in the category tree.
		filters.add(Filter.equalsTo("ifPub", true));
		queryDTO.setFilters(filters);
		model.addAttribute("buildTypes", BuildType.values());
		model.addAttribute("defaultBeginDate", addDays(new Date(), -7));
		model.addAttribute("defaultEndDate", new Date());
		model.addAttribute("articleCategorys", articleCategoryService.categoryTree(queryDTO).getData());
		model.addAttribute("productCategorys", productCategoryService.queryCategoryTree().getData());
		return "content/static/build";
	}

	@RequestMapping(value = "/build", method = RequestMethod.POST)
	@ResponseBody
	public Map<String, Object> build(BuildType buildType, Long articleCategoryId, Long productCategoryId,
			String beginDate, String endDate, Integer first, Integer count) {
		long startTime = System.currentTimeMillis();
		// These defaults protect the paging arithmetic. A count of 0 would divide by zero in first
		// / count, so any non-positive count becomes 50, and a missing or negative offset becomes
		// 0.
		if (first == null || first < 0) {
			first = 0;
		}
		if (count == null || count <= 0) {
			count = 50;
		}
		int buildCount = 0;
		boolean isCompleted = false;
		// The mobile index is built by one call with argument 1L, so it finishes in a single
		// request.
		if (buildType == BuildType.mobileIndex) {
			buildCount = staticService.buildMobileIndex(1L);
			isCompleted = true;
		} else if (buildType == BuildType.article) {
			QueryDTO queryDTO = setFilter(articleCategoryId, beginDate, endDate, first, count);
			List<Article> articles = articleService.list(queryDTO).getData().getValues();
			for (Article article : articles) {
				buildCount += staticService.buildArticle(article);
			}
			first = first + articles.size();
			// An article run continues only when the page came back full and the new offset is
			// below the total, which is read by a second list call with the same query. Example:
			// count 50 and a total of 120. Call one returns 50, so first becomes 50 and the run is
			// not completed. Call two moves first to 100. Call three returns 20, so the run is
			// completed.
			if (articles.size() == count && first < articleService.list(queryDTO).getData().getTotalCount()) {
				isCompleted = false;
			} else {
				isCompleted = true;
			}
		} else if (buildType == BuildType.mobileDetail) {
			ProductIdsPageRequestDTO productIdsPageRequestDTO = new ProductIdsPageRequestDTO();
			// The page number is derived from the offset: first 100 with count 50 asks for page 3.
			productIdsPageRequestDTO.setPageNum(first / count + 1);
			productIdsPageRequestDTO.setPageSize(count);
			productIdsPageRequestDTO.setCatId(productCategoryId);
			// Dates are parsed with the input pattern and sent as "yyyy-MM-dd HH:mm:ss" strings at
			// midnight of that day. An empty date sends null.
			productIdsPageRequestDTO.setStartTime(changeFormat(beginDate, "yyyy年MM月dd日"));
			productIdsPageRequestDTO.setEndTime(changeFormat(endDate, "yyyy年MM月dd日"));
			List<Long> productIds = productService.idsByQuery(productIdsPageRequestDTO).getData().getValues();
			for (Long id : productIds) {
				ProductDtoArgs product = productService.getByProductId(id).getData();
				buildCount += staticService.buildMobileDetail(product);
			}
			first = first + productIds.size();
			// Any short page finishes a product run. A full final page leaves isCompleted false,
			// so one more call, which returns an empty page, ends the run.
			if (productIds.size() != count) {
				isCompleted = true;
			}
		} else if (buildType == BuildType.other) {
			isCompleted = true;
		}
		long endTime = System.currentTimeMillis();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("first", first);
		map.put("buildCount", buildCount);
		map.put("buildTime", endTime - startTime);
		map.put("isCompleted", isCompleted);
		return map;
	}

	/**
	 * Builds the article page query. The category filter matches the ids that findChildren returns
	 * for the chosen category, and each date bound is added only when a date is given. Paging uses
	 * the same first / count + 1 rule as the product branch.
	 */
	private QueryDTO setFilter(Long articleCategoryId, String beginDate, String endDate, Integer first,
			Integer count) {
		QueryDTO queryDTO = new QueryDTO();
		Filters filters = new Filters();
		if (null != articleCategoryId) {
			filters.add(Filter.in("categoryId", articleCategoryService.findChildren(articleCategoryId).getData()));
		}
		if (null != beginDate && !"".equals(beginDate)) {
			filters.add(Filter.greaterEqualsThan("createTime", strToDate(beginDate, "yyyy年MM月dd日")));
		}
		if (null != endDate && !"".equals(endDate)) {
			filters.add(Filter.lessEqualsThan("createTime", strToDate(endDate, "yyyy年MM月dd日")));
		}
		queryDTO.setPageNum(first / count + 1);
		queryDTO.setPageSize(count);
		queryDTO.setFilters(filters);
		return queryDTO;
	}

	/**
	 * Returns null for null or empty input, and also when parsing fails after the stack trace is
	 * printed, so callers cannot tell a malformed date from a missing one.
	 */
	private Date strToDate(String date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			if (null == date || "".equals(date)) {
				return null;
			}
			return sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null where strToDate does, so an empty date sets no bound.
	 */
	private String changeFormat(String date, String format) {
		Date parsed = strToDate(date, format);
		return parsed == null ? null : DateFormatUtils.format(parsed, dateTimeformat_pattern);
	}

	/**
	 * Shifts by days * 86400 seconds; for example, -7 moves back 604800 seconds.
	 */
	private Date addDays(Date date, Integer days) {
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		c.add(Calendar.SECOND, days * 24 * 3600);
		return c.getTime();
	}

	@RequestMapping("/rate")
	@ResponseBody
	public Map<String, Object> rate(Long id, Integer pageSize, Integer pageNum) {
		// The total query filters only on productId and uses a fixed page 1 of size 10.
		QueryDTO queryDTO = new QueryDTO();
		Filters filters = new Filters();
		queryDTO.setPageNum(1);
		queryDTO.setPageSize(10);
		filters.add(Filter.equalsTo("productId", id));
		queryDTO.setFilters(filters);

		Map<String, Object> data = new HashMap<String, Object>();
		// "total" must be read first. Each ratePage call below replaces the filters on this same
		// queryDTO.
		data.put("total", productRateService.list(queryDTO).getData());
		data.put("good", ratePage(queryDTO, Result.good, null, id));
		data.put("neutral", ratePage(queryDTO, Result.neutral, null, id));
		data.put("bad", ratePage(queryDTO, Result.bad, null, id));
		data.put("isRatePic", ratePage(queryDTO, null, true, id));
		return data;
	}

	/**
	 * Returns the same four lists as rate but without the total. Each ratePage call here passes a
	 * result or the picture flag, so every call sets its own filters on the fresh QueryDTO.
	 */
	@RequestMapping("/moreRate")
	@ResponseBody
	public Map<String, Object> moreRate(Long id) {
		QueryDTO queryDTO = new QueryDTO();
		queryDTO.setPageNum(1);
		queryDTO.setPageSize(10);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("good", ratePage(queryDTO, Result.good, null, id));
		data.put("neutral", ratePage(queryDTO, Result.neutral, null, id));
		data.put("bad", ratePage(queryDTO, Result.bad, null, id));
		data.put("isRatePic", ratePage(queryDTO, null, true, id));
		return data;
	}

	/**
	 * Replaces the query's filters with productId plus either the result or isRatePic = true. Only
	 * whether the flag is null matters; its value is never read. If both arguments are set, the
	 * isRatePic filter wins. If neither is set, the query keeps the filters it already had.
	 */
	private PageData<ProductRateDtoArgs> ratePage(QueryDTO queryDTO, Result result, Boolean isRatePic, Long id) {
		if (result != null) {
			Filters filters = new Filters();
			filters.add(Filter.equalsTo("productId", id));
			filters.add(Filter.equalsTo("result", result));
			queryDTO.setFilters(filters);
		}
		if (isRatePic != null) {
			Filters filters = new Filters();
			filters.add(Filter.equalsTo("productId", id));
			filters.add(Filter.equalsTo("isRatePic", true));
			queryDTO.setFilters(filters);
		}
		return productRateService.list(queryDTO).getData();
	}
}
