/*
 * Accepts file, media and image uploads onto local disk under one configured directory, and serves
 * tokens and records for uploads that go straight to object storage. Each local endpoint walks the
 * multipart files and builds the target path from the upload path, the scope, the current yyyyMM
 * and the base name from the name parameter. It checks that this target stays under the base, then
 * either writes the part directly or appends chunks to a per-session temp file, which is moved
 * into place when the last chunk arrives. The relative URL is written to the response, and for
 * images a record is saved through ImageRecordService, with optional -s/-m/-l thumbnails beside
 * the file.
 */
package com.yn.bbc.desktop.manager.controller;

import com.alibaba.dubbo.common.utils.StringUtils;
import com.yn.bbc.desktop.manager.utils.ImageUtils;
import com.yn.bbc.server.attach.api.dto.args.ImageRecordArgs;
import com.yn.bbc.server.attach.api.service.ImageRecordService;
import com.yn.bbc.server.attach.api.service.OssService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Iterator;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

@RequestMapping(value = "/upload")
@Controller
public class UploadController {

	/**
	 * 4096 bytes, used both as the BufferedOutputStream size and as the copy buffer in
	 * saveOrAppendFile.
	 */
	private static final int BUF_SIZE = 1024 * 4;
	/**
	 * These suffixes are appended to the absolute thumbnail path and also to the URL in image
	 * records, so both must match, e.g. goods/<yyyyMM>/a.jpg becomes goods/<yyyyMM>/a.jpg-s.
	 */
	private static final String SMALL_SUFFIX = "-s";			//小图
	private static final String MIDDLE_SUFFIX = "-m";			//中图
	private static final String LARGE_SUFFIX = "-l";				//大图

	/**
	 * Concatenated directly with "scope/..." and "temp/...", so it must end with a separator;
	 * without one, every target misses the base that isInsideBase appends a separator to, and the
	 * file is skipped.
	 */
	@Value("${ynbbc.upload.path}")
	private String uploadPath;
	
	/**
	 * Shared by the local image path and the object-storage record endpoint.
	 */
	@Resource
	private ImageRecordService imageRecordService;
	@Resource
	private OssService ossService;

	/**
	 * The small, middle and large getters supply the width and height passed to ImageUtils.zoom:
	 * 100, 300 and 800.
	 */
	private Integer getSmallWidth() {
		return 100;
	}

	private Integer getSmallHeight() {
		return 100;
	}

	private void generateSmallImg(File srcFile, File destFile) {
		ImageUtils.zoom(srcFile, destFile, this.getSmallWidth(), this.getSmallHeight());
	}

	private Integer getMiddleWidth() {
		return 300;
	}

	private Integer getMiddleHeight() {
		return 300;
	}

	private void generateMiddleImg(File srcFile, File destFile) {
		ImageUtils.zoom(srcFile, destFile, this.getMiddleWidth(), this.getMiddleHeight());
	}

	private Integer getLargeWidth() {
		return 800;
	}

	private Integer getLargeHeight() {
		return 800;
	}

	private void generateLargeImg(File srcFile, File destFile) {
		ImageUtils.zoom(srcFile, destFile, this.getLargeWidth(), this.getLargeHeight());
	}

	/**
	 * Reads srcFile three times, so it must run only after the upload is complete; outputs sit
	 * beside it, e.g. /up/x/a.jpg-m.
	 */
	private void generateThumbnail(File srcFile) {
		this.generateSmallImg(srcFile, new File(srcFile.getAbsolutePath() + SMALL_SUFFIX));
		this.generateMiddleImg(srcFile, new File(srcFile.getAbsolutePath() + MIDDLE_SUFFIX));
		this.generateLargeImg(srcFile, new File(srcFile.getAbsolutePath() + LARGE_SUFFIX));
	}

	private String getFilePath() {
		return uploadPath;
	}

	private String getMediaPath() {
		return uploadPath;
	}

	private String getImagePath() {
		return uploadPath;
	}

	//只保留文件名部分，防止通过路径跳出上传目录
	private String safeFileName(String name) {
		return name == null ? null : new File(name).getName();
	}

	//目标文件必须位于上传目录之内
	private boolean isInsideBase(File file, String basePath) throws IOException {
		// An empty base falls back to the working directory; the canonical form resolves ".."
		// segments before comparing.
		String base = new File(StringUtils.isEmpty(basePath) ? "." : basePath).getCanonicalPath();
		// The trailing separator stops a sibling such as /data/up2/x from matching base /data/up.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	@SuppressWarnings("unused")
	@RequestMapping(value = "/local/file/{scope}", method = RequestMethod.POST)
	@ResponseBody
	public void uploadFile(@PathVariable("scope") String scope
			, String name, Integer chunks, Integer chunk, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The resolver is built only to test isMultipart; a non-multipart request returns with an
		// empty body.
		CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(request.getSession().getServletContext());
		if (!multipartResolver.isMultipart(request)) {
			return;
		}
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		Iterator<String> iter = multiRequest.getFileNames();
		String fileUrl = "";
		File localFile = null;
		String type = null;
		// localFile, type and fileUrl are overwritten on each pass, and every part targets the
		// same name parameter, so only the last accepted part is reported and recorded.
		while (iter.hasNext()) {
			//一次遍历所有文件
			MultipartFile file = multiRequest.getFile(iter.next());
			if (null == file || StringUtils.isBlank(file.getOriginalFilename())) {
				continue;
			}
			type = file.getContentType();
			scope = StringUtils.isEmpty(scope) ? "default" : scope;
			// Relative URL prefix, e.g. "default/<yyyyMM>/"; the same string is joined to the base
			// path to give the disk location.
			String prefixUrl = scope + "/" + DateFormatUtils.format(new Date(), "yyyyMM") + "/";
			String prefix = this.getFilePath() + prefixUrl;
			//如果传过来的是文件块，则将文件块添加到临时文件，然后在复制到localFile中
			File targetFile = new File(prefix + this.safeFileName(name));
			// Parts whose resolved path leaves the upload directory are skipped silently.
			if (!this.isInsideBase(targetFile, this.getFilePath())) {
				continue;
			}
			localFile = targetFile;
			this.ensurePath(localFile);
			//如果chunks大于1，则表示文件需要分块上传
			if (null != chunks && chunks > 1 && null != chunk) {
				// The session id, scope and name key the temp file, so uploads of one name from
				// different sessions write to separate files; chunks of one upload must arrive in
				// order, since each is appended.
				File tempFile = new File(this.getFilePath() + "temp/temp_" + request.getSession().getId() + "_" + scope + "_" + this.safeFileName(name));
				this.ensurePath(tempFile);
				//文件块为0表示是第一块数据，需要覆盖已有文件
				this.saveOrAppendFile(file.getInputStream(), tempFile, chunk != 0);
				//如果文件块已经上传完毕，则将临时文件转移到localFile中
				if (chunks - chunk == 1) {
					// REPLACE_EXISTING overwrites an earlier upload with the same name, scope and
					// month.
					Files.move(tempFile.toPath(), localFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					fileUrl = prefixUrl + localFile.getName();
				}
			} else {
				file.transferTo(localFile);
				fileUrl = prefixUrl + localFile.getName();
			}
		}
		//以消息的方式发送文本文件地址
		response.getWriter().write(fileUrl);
		if(StringUtils.isNotEmpty(fileUrl) && null != localFile){
			// For "file", saveLocalAttachRecord has no branch, so no record is written.
			this.saveLocalAttachRecord("file", scope, localFile.getName(), name, type, localFile.length(), fileUrl);
		}
	}

	@SuppressWarnings("unused")
	@RequestMapping(value = "/local/media/{scope}", method = RequestMethod.POST)
	@ResponseBody
	public void uploadMedia(@PathVariable("scope") String scope, String name, Integer chunks, Integer chunk, HttpServletRequest request, HttpServletResponse response) throws IOException {
		CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(request.getSession().getServletContext());
		if (!multipartResolver.isMultipart(request)) {
			return;
		}
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		Iterator<String> iter = multiRequest.getFileNames();
		String fileUrl = "";
		File localFile = null;
		String type = null;
		while (iter.hasNext()) {
			MultipartFile file = multiRequest.getFile(iter.next());
			if (null == file || StringUtils.isBlank(file.getOriginalFilename())) {
				continue;
			}
			type = file.getContentType();
			scope = StringUtils.isEmpty(scope) ? "default" : scope;
			String prefixUrl = scope + "/" + DateFormatUtils.format(new Date(), "yyyyMM") + "/";
			String prefix = this.getMediaPath() + prefixUrl;
			File targetFile = new File(prefix + this.safeFileName(name));
			if (!this.isInsideBase(targetFile, this.getMediaPath())) {
				continue;
			}
			localFile = targetFile;
			this.ensurePath(localFile);
			if (null != chunks && chunks > 1 && null != chunk) {
				File tempFile = new File(this.getMediaPath() + "temp/temp_" + request.getSession().getId() + "_" + scope + "_" + this.safeFileName(name));
				this.ensurePath(tempFile);
				this.saveOrAppendFile(file.getInputStream(), tempFile, chunk != 0);
				if (chunks - chunk == 1) {
					Files.move(tempFile.toPath(), localFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					fileUrl = prefixUrl + localFile.getName();
				}
			} else {
				file.transferTo(localFile);
				fileUrl = prefixUrl + localFile.getName();
			}
		}
		response.getWriter().write(fileUrl);
		if(StringUtils.isNotEmpty(fileUrl) && null != localFile){
			this.saveLocalAttachRecord("media", scope, localFile.getName(), name, type, localFile.length(), fileUrl);
		}
	}

	@SuppressWarnings("unused")
	@RequestMapping(value = "/local/image/{scope}", method = RequestMethod.POST)
	@ResponseBody
	public void uploadImage(@PathVariable("scope") String scope, boolean needThumbnail, String name, Integer chunks, Integer chunk, HttpServletRequest request, HttpServletResponse response) throws IOException {
		CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(request.getSession().getServletContext());
		if (!multipartResolver.isMultipart(request)) {
			return;
		}
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		Iterator<String> iter = multiRequest.getFileNames();
		String fileUrl = "";
		File localFile = null;
		// Computed once before the loop, so all parts share one month directory.
		String prefixUrl = scope + "/" + DateFormatUtils.format(new Date(), "yyyyMM") + "/";
		String prefix = this.getImagePath() + prefixUrl;
		String type = null;
		while (iter.hasNext()) {
			MultipartFile file = multiRequest.getFile(iter.next());
			if (null == file || StringUtils.isBlank(file.getOriginalFilename())) {
				continue;
			}
			type = file.getContentType();
			scope = StringUtils.isEmpty(scope) ? "default" : scope;
			File targetFile = new File(prefix + this.safeFileName(name));
			if (!this.isInsideBase(targetFile, this.getImagePath())) {
				continue;
			}
			localFile = targetFile;
			this.ensurePath(localFile);
			if (null != chunks && chunks > 1 && null != chunk) {
				File tempFile = new File(this.getImagePath() + "temp/temp_" + request.getSession().getId() + "_" + scope + "_" + this.safeFileName(name));
				this.ensurePath(tempFile);
				this.saveOrAppendFile(file.getInputStream(), tempFile, chunk != 0);
				if (chunks - chunk == 1) {
					Files.move(tempFile.toPath(), localFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					fileUrl = prefixUrl + localFile.getName();
				}
			} else {
				file.transferTo(localFile);
				fileUrl = prefixUrl + localFile.getName();
			}
		}
		response.getWriter().write(fileUrl);
		if(StringUtils.isNotEmpty(fileUrl) && null != localFile){
			this.saveLocalAttachRecord("image", scope, localFile.getName(), name, type, localFile.length(), fileUrl);
			// The record above already carries the suffixed thumbnail URLs; the files themselves
			// are written after it is saved.
			if(needThumbnail){
				this.generateThumbnail(localFile);
			}
		}
	}

	/**
	 * Writes in to localFile and closes both streams, including the caller's input. It appends
	 * only when asked and the file exists; otherwise it truncates, so chunk 0 restarts the temp
	 * file.
	 */
	private void saveOrAppendFile(InputStream in, File localFile, boolean append) throws IOException {
		OutputStream out = null;
		try {
			if (append && localFile.exists()) {
				out = new BufferedOutputStream(new FileOutputStream(localFile, true), BUF_SIZE);
			} else {
				out = new BufferedOutputStream(new FileOutputStream(localFile), BUF_SIZE);
			}
			byte[] buffer = new byte[BUF_SIZE];
			int len = 0;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			throw e;
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					throw e;
				}
			}
			if (null != out) {
				try {
					out.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
	}

	/**
	 * Creates every missing parent directory of the target.
	 */
	private void ensurePath(File file) {
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
	}
	
	/**
	 * Only "image" builds a record, with storage fixed to "localFileSystem"; size is the length on
	 * disk after the write or move.
	 */
	private void saveLocalAttachRecord(String prefixType, String scope, String key, String name, String type, Long size, String url){
		if("image".equals(prefixType)){
			ImageRecordArgs record = new ImageRecordArgs();
			record.setStorage("localFileSystem");
			record.setScope(scope);
			record.setImageKey(key);
			record.setImageName(name);
			record.setImageType(type);
			record.setSize(size);
			record.setUrl(url);
			record.setSmallImageUrl(url + SMALL_SUFFIX);
			record.setMediumImageUrl(url + MIDDLE_SUFFIX);
			record.setLargeImageUrl(url + LARGE_SUFFIX);
			imageRecordService.save(record);
		} else if("media".equals(prefixType)){
		}
	}
	
	@ResponseBody
	@RequestMapping(value="/oss/token/{type}/{space}")
	public void getUploadToken(@PathVariable("type") String type, @PathVariable("space") String space, HttpServletRequest request, HttpServletResponse response) throws IOException{
		// Lets scripts from any origin read the token and the date header.
		response.setHeader("Access-Control-Allow-Origin", "*");
		response.setHeader("Access-Control-Expose-Headers", "date");
		response.getWriter().write(ossService.getUploadToken().getData());
	}

	@SuppressWarnings("unused")
	@ResponseBody
	@RequestMapping(value="/oss/record", method=RequestMethod.POST)
	public void saveOssAttachRecord(boolean needThumbnail, String prefixType, String storage, String scope, String key, String name, String type, Long size, String url, HttpServletRequest request, HttpServletResponse response){
		// The client supplies storage, key and URL for a file already in object storage;
		// thumbnails are requested from ossService by key instead of being made locally.
		if("image".equals(prefixType)){
			System.out.println(key);
			ImageRecordArgs record = new ImageRecordArgs();
			record.setStorage(storage);
			record.setScope(scope);
			record.setImageKey(key);
			record.setImageName(name);
			record.setImageType(type);
			record.setSize(size);
			record.setUrl(url);
			record.setSmallImageUrl(url + SMALL_SUFFIX);
			record.setMediumImageUrl(url + MIDDLE_SUFFIX);
			record.setLargeImageUrl(url + LARGE_SUFFIX);
			imageRecordService.save(record);
			if(needThumbnail){
				ossService.generateThumbnail(key);
			}
		} else if("media".equals(prefixType)){
		}
	}
	
}
