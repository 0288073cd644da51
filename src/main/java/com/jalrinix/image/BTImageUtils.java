/*
 * Image helpers: make creates a blank ARGB image of the given size, and read decodes a stream with
 * ImageIO, printing the error and returning null on IOException.
 */
package com.jalrinix.image;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class BTImageUtils {
	public static BufferedImage make(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	public static BufferedImage read(InputStream in) {
		try {
			return ImageIO.read(in);
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return null;
	}
}
