/*
 * Scales an image file to fit inside a width by height box, keeping its aspect ratio and never
 * enlarging it. The result is written in the format named by the source file's extension, or as
 * png when there is no extension.
 */
package com.yn.bbc.desktop.manager.utils;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;

/**
 * 图片缩放: writes the image scaled to fit width x height, in the source's format.
 */
public class ImageUtils {

	public static void zoom(File src, File dest, Integer width, Integer height) {
		try {
			BufferedImage image = ImageIO.read(src);
			if (image == null) {
				throw new IllegalArgumentException("not an image: " + src.getName());
			}
			// The smaller ratio keeps the aspect ratio, and the cap at 1.0 leaves small images at
			// their own size. Example: 800x400 into a 200x200 box gives min(0.25, 0.5) = 0.25, so
			// 200x100.
			double scale = Math.min(1.0, Math.min((double) width / image.getWidth(), (double) height / image.getHeight()));
			// Rounding can give 0 for a very thin image, so each side is kept at least 1 pixel.
			int w = Math.max(1, (int) Math.round(image.getWidth() * scale));
			int h = Math.max(1, (int) Math.round(image.getHeight() * scale));
			BufferedImage zoomed = new BufferedImage(w, h, image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics = zoomed.createGraphics();
			graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			graphics.drawImage(image, 0, 0, w, h, null);
			graphics.dispose();
			String format = FilenameUtils.getExtension(src.getName());
			ImageIO.write(zoomed, format.isEmpty() ? "png" : format, dest);
		} catch (IOException e) {
			// Read and write failures surface as an unchecked exception that keeps the cause.
			throw new IllegalStateException(e);
		}
	}
}
