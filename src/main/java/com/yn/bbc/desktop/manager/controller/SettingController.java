/*
 * Serves the admin page for site-wide settings and reads and writes them as key/value rows that
 * belong to one site record. selectAll loads the site record for the fixed key "ynbbc", creating
 * it on first use, and flattens its setting rows into one JSON map. setting takes a submitted
 * form, finds the site record by its webKey parameter, and inserts or updates one row per known
 * key. Each known key lives in exactly one typed column of its row: short text, integer, decimal
 * or long text. Both methods use the same four key groups, so a new key must be added to the
 * matching group in both places before it can be saved and read back.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.server.system.api.setting.entity.SystemSetting;
import com.yn.bbc.server.system.api.setting.entity.SystemWeb;
import com.yn.bbc.server.system.api.setting.service.SystemSettingService;
import com.yn.bbc.server.system.api.setting.service.SystemWebService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/system/setting")
public class SettingController {

	/**
	 * Finds, creates and updates the site record whose id links all setting rows.
	 */
	@Resource(name = "systemWebService")
	private SystemWebService systemWebService;
	
	/**
	 * Reads and writes the individual setting rows, each tied to a site record through its webId.
	 */
	@Resource(name = "systemSettingService")
	private SystemSettingService systemSettingService;
	
	/**
	 * 系统配置视图
	 * @return String
	 */
	@RequestMapping("/view")
	public String system() {
		// Returned as a view name, not as a response body, because this handler has no
		// ResponseBody.
		return "system/systemSetting";
	}
	
	/**
	 * 获取web key值及其配置
	 * @return Map<String,Object> 
	 */
	@RequestMapping("/selectAll")
	public @ResponseBody Map<String, Object> selectAll(){
		// Response body for the settings page. It always holds webKey and webId, plus one entry
		// for each stored row whose key falls in a known group.
		Map<String,Object> map = new HashMap<String, Object>();
		// Only this site key is read here, while setting takes the key from the submitted form, so
		// the page has to post back the webKey returned here for its changes to be stored.
		String webKey ="ynbbc";
		SystemWeb systemWeb = systemWebService.selectAll(webKey);
		// On first use the site record is created, and only its key and id are returned, with no
		// setting values, since a new record has no rows yet.
		if (systemWeb == null) {
			SystemWeb systemWebNew = new SystemWeb();
			systemWebNew.setWebKey(webKey);
			systemWebService.save(systemWebNew);
			map.put("webKey", systemWebNew.getWebKey());
			map.put("webId", systemWebNew.getId());
			return map;
		}
		map.put("webKey", systemWeb.getWebKey());
		map.put("webId", systemWeb.getId());
		// The result is iterated directly, so the service is expected to return a list, possibly
		// empty, never null.
		List<SystemSetting> systemSettings = systemSettingService.selectAllByWebId(systemWeb.getId());
		for (SystemSetting systemSetting : systemSettings) {
			// Keys in this group are read from the str column. A row whose key is in none of the
			// four groups is skipped, and if two rows share a key the later one overwrites the
			// earlier in the map.
			if ("siteName".equals(systemSetting.getSettingKey()) || "siteUrl".equals(systemSetting.getSettingKey()) || "logo".equals(systemSetting.getSettingKey())
					|| "certtext".equals(systemSetting.getSettingKey()) || "memberPassword".equals(systemSetting.getSettingKey()) || "disabledUsername".equals(systemSetting.getSettingKey())
					|| "imageUploadPath".equals(systemSetting.getSettingKey()) || "fileUploadPath".equals(systemSetting.getSettingKey()) || "mediaUploadPath".equals(systemSetting.getSettingKey())
					|| "deductStockNodeType".equals(systemSetting.getSettingKey()) || "isSiteEnabled".equals(systemSetting.getSettingKey()) || "isRegisterEnabled".equals(systemSetting.getSettingKey())
					|| "isShowMarketPrice".equals(systemSetting.getSettingKey()) || "isReviewEnabled".equals(systemSetting.getSettingKey()) || "isReviewCheck".equals(systemSetting.getSettingKey())
					|| "isConsultationEnabled".equals(systemSetting.getSettingKey()) || "isConsultationCheck".equals(systemSetting.getSettingKey()) || "picSmall".equals(systemSetting.getSettingKey())
					|| "picMiddle".equals(systemSetting.getSettingKey()) || "picLarge".equals(systemSetting.getSettingKey())) {
				map.put(systemSetting.getSettingKey(), systemSetting.getStr());
				
			}
			else if ("usernameMinLength".equals(systemSetting.getSettingKey()) || "usernameMaxLength".equals(systemSetting.getSettingKey()) || "passwordMinLength".equals(systemSetting.getSettingKey())
					|| "passwordMaxLength".equals(systemSetting.getSettingKey()) || "registerPoint".equals(systemSetting.getSettingKey()) || "intervalForSendingCaptcha".equals(systemSetting.getSettingKey())
					|| "accountLockCount".equals(systemSetting.getSettingKey()) || "accountLockTime".equals(systemSetting.getSettingKey()) || "stockAlertCount".equals(systemSetting.getSettingKey())) {
				// Length, count, point and time keys are read from the integer num column.
				map.put(systemSetting.getSettingKey(), systemSetting.getNum());
			}
			else if ("defaultMarketPriceScale".equals(systemSetting.getSettingKey())|| "defaultPointScale".equals(systemSetting.getSettingKey())) {
				// Only the two scale keys are read from the decimal column.
				map.put(systemSetting.getSettingKey(), systemSetting.getSettingDecimal());			
			}
			else if ("siteCloseMessage".equals(systemSetting.getSettingKey())) {
				// The close message is the only key read from the long-text column.
				map.put(systemSetting.getSettingKey(), systemSetting.getText());					
			}
		}
		return map;
	}
	
	/**
	 * 修改配置
	 * @param request
	 * @return boolean
	 */
	@RequestMapping("/setting")
	public @ResponseBody boolean setting(HttpServletRequest request) {
		
		// Stays null unless the form carries a webKey that matches an existing site record. In
		// that case nothing is written, but true is still returned.
		SystemWeb systemWeb = null;
		Map<String,String > map = new HashMap<String,String>();
		// Copies every request parameter into a plain map, keeping the first value of a
		// multi-valued parameter. webKey and unknown parameters are copied too, but they match no
		// group below and so are ignored.
		for (String key : request.getParameterMap().keySet()) {
			String val = request.getParameter(key);
			if ("webKey".equals(key)) {
				systemWeb = systemWebService.selectAll(val);
			}
			map.put(key, val);
		}
		if (systemWeb != null) {
			// Fetched once before the loop. Each parameter name occurs once in the map, so a row
			// saved as new during this request is never looked up again.
			List<SystemSetting> systemSettings = systemSettingService.selectAllByWebId(systemWeb.getId());
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				
				// A fresh row is built for every parameter but is saved only when its key is new.
				// Otherwise the stored row is reloaded and only its typed column is changed.
				SystemSetting systemSettingNew = new SystemSetting();
				systemSettingNew.setWebId(systemWeb.getId());
				
				// siteName and siteUrl are copied onto the site record itself, which is written
				// back after the loop. They are also stored as str rows by the block below.
				if ("siteName".equals(key)) {
					systemWeb.setSiteName(value);
				}
				if ("siteUrl".equals(key)) {
					systemWeb.setSiteUrl(value);
				}
				if ("siteName".equals(key) || "siteUrl".equals(key) || "logo".equals(key)
						|| "certtext".equals(key) || "memberPassword".equals(key) || "disabledUsername".equals(key)
						|| "imageUploadPath".equals(key) || "fileUploadPath".equals(key) || "mediaUploadPath".equals(key)
						|| "deductStockNodeType".equals(key) || "isSiteEnabled".equals(key) || "isRegisterEnabled".equals(key)
						|| "isShowMarketPrice".equals(key) || "isReviewEnabled".equals(key) || "isReviewCheck".equals(key)
						|| "isConsultationEnabled".equals(key) || "isConsultationCheck".equals(key) || "picSmall".equals(key) 
						|| "picMiddle".equals(key) || "picLarge".equals(key)) {
					
					// A null list means no rows are known, so every key in the group is inserted
					// without a lookup.
					if (systemSettings == null) {
						System.out.println("11111111111");
						systemSettingNew.setSettingKey(key);
						systemSettingNew.setStr(value);
						systemSettingService.save(systemSettingNew);
							
					}else {
						System.out.println("2222222222");
						boolean found = false;
						Long id = null;
						// The search has no break, so if several rows share the key, the id of the
						// last one is the one updated.
						for (SystemSetting systemSetting : systemSettings) {
							String keyTemp = systemSetting.getSettingKey();
							System.out.println("keyTempid:"+systemSetting.getId());
							System.out.println("keyTempstr:"+systemSetting.getStr());
							System.out.println("keyTemp:"+keyTemp);
							System.out.println("key:"+key);
							if (key.equals(keyTemp)) {
								found = true;
								id = systemSetting.getId();
							}
						}
						if (!found) {
							System.out.println("333333333333333");
							systemSettingNew.setSettingKey(key);
							systemSettingNew.setStr(value);
							systemSettingService.save(systemSettingNew);
						}else {
							System.out.println("44444444444");
							// Reloads the row by id before changing it, so its other stored
							// columns keep their values.
							SystemSetting systemSetting = systemSettingService.selectAllById(id);
							systemSetting.setStr(value);
							systemSettingService.update(systemSetting);
						}
					}
				}
				else if ("usernameMinLength".equals(key) || "usernameMaxLength".equals(key) || "passwordMinLength".equals(key)
						|| "passwordMaxLength".equals(key) || "registerPoint".equals(key) || "intervalForSendingCaptcha".equals(key)
						|| "accountLockCount".equals(key) || "accountLockTime".equals(key) || "stockAlertCount".equals(key)) {
					
					if (systemSettings == null) {
						systemSettingNew.setSettingKey(key);
						// toNum turns an empty or whitespace-only value into null. It throws
						// NumberFormatException on non-numeric text, and that exception propagates
						// out of setting.
						systemSettingNew.setNum(toNum(value));
						systemSettingService.save(systemSettingNew);
						
					}else {
						boolean found = false;
						Long id = null;
						for (SystemSetting systemSetting : systemSettings) {
							String keyTemp = systemSetting.getSettingKey();
							if (key.equals(keyTemp)) {
								found = true;
								id = systemSetting.getId();
							}
						}
						if (!found) {
							systemSettingNew.setSettingKey(key);
							systemSettingNew.setNum(toNum(value));
							systemSettingService.save(systemSettingNew);
						}else {
							SystemSetting systemSetting = systemSettingService.selectAllById(id);
							systemSetting.setNum(toNum(value));
							systemSettingService.update(systemSetting);
						}
					}
				}
				else if ("defaultMarketPriceScale".equals(key)|| "defaultPointScale".equals(key)) {
					
					if (systemSettings == null) {
						systemSettingNew.setSettingKey(key);
						// Blank input stores null. Otherwise " 1.50 " is trimmed and stored as
						// 1.50, keeping its scale of 2.
						systemSettingNew.setSettingDecimal(toDecimal(value));
						systemSettingService.save(systemSettingNew);
					}else {
						boolean found = false;
						Long id = null;
						for (SystemSetting systemSetting : systemSettings) {
							String keyTemp = systemSetting.getSettingKey();
							if (key.equals(keyTemp)) {
								found = true;
								id = systemSetting.getId();
							}
						}
						if (!found) {
							systemSettingNew.setSettingKey(key);
							systemSettingNew.setSettingDecimal(toDecimal(value));
							systemSettingService.save(systemSettingNew);
						}else {
							SystemSetting systemSetting = systemSettingService.selectAllById(id);
							systemSetting.setSettingDecimal(toDecimal(value));
							systemSettingService.update(systemSetting);
						}
					}
				}
				else if ("siteCloseMessage".equals(key)) {
					
					if (systemSettings == null) {
						systemSettingNew.setSettingKey(key);
						// The close message is stored as submitted, without trimming or parsing.
						systemSettingNew.setText(value);
						systemSettingService.save(systemSettingNew);
						
					}else {
						boolean found = false;
						Long id = null;
						for (SystemSetting systemSetting : systemSettings) {
							String keyTemp = systemSetting.getSettingKey();
							if (key.equals(keyTemp)) {
								found = true;
								id = systemSetting.getId();
							}
						}
						if (!found) {
							systemSettingNew.setSettingKey(key);
							systemSettingNew.setText(value);
							systemSettingService.save(systemSettingNew);
						}else {
							SystemSetting systemSetting = systemSettingService.selectAllById(id);
							systemSetting.setText(value);
							systemSettingService.update(systemSetting);
						}
					}
		
				}
		
			}
			// Saves the siteName and siteUrl changes. It runs on every call that found the record,
			// even when neither key was submitted.
			systemWebService.update(systemWeb);
			
		}
		
		// Returned whether or not a site record was found and anything was written.
		return true;
	}

	/**
	 * An empty field gives no value; "5.0" or "5.5" gives 5. Text that is no number is refused.
	 */
	private static Integer toNum(String value) {
		// Values beyond the int range are not rejected: intValue keeps only the low-order 32 bits
		// of the integer part.
		BigDecimal decimal = toDecimal(value);
		return decimal == null ? null : decimal.intValue();
	}

	private static BigDecimal toDecimal(String value) {
		// Leading and trailing whitespace is removed before parsing, so " 2.5 " gives 2.5. Null,
		// empty or whitespace-only input gives null rather than an exception.
		return StringUtils.isBlank(value) ? null : new BigDecimal(value.trim());
	}
}
