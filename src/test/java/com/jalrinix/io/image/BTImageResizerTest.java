package com.jalrinix.io.image;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BTImageResizerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File png(String name, int w, int h) throws Exception {
		File f = tmp.newFile(name);
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	@Test
	public void derivedSideFollowsEachImage() throws Exception {
		BTImageResizer resizer = new BTImageResizer(200, -1);
		File wide = resizer.resizeTo(png("wide.png", 400, 300), tmp.newFile("wide-out.png"));
		File square = resizer.resizeTo(png("square.png", 300, 300), tmp.newFile("square-out.png"));
		assertEquals(150, ImageIO.read(wide).getHeight());
		assertEquals(200, ImageIO.read(square).getHeight());
	}
}
