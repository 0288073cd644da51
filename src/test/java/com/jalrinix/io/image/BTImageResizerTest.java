/*
 * Checks BTImageResizer scaling. A side given as -1 is derived from each image's own aspect ratio.
 * A stream input is resized and written to a new PNG file whose pixels keep their colour.
 */
package com.jalrinix.io.image;

import static org.junit.Assert.assertEquals;

import com.jalrinix.image.BTImageUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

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
		// With width 200 and height -1, a 400x300 image scales by 200/400 to 150 high, while a
		// 300x300 image gives 200. The derived height is therefore worked out per image.
		BTImageResizer resizer = new BTImageResizer(200, -1);
		File wide = resizer.resizeTo(png("wide.png", 400, 300), tmp.newFile("wide-out.png"));
		File square = resizer.resizeTo(png("square.png", 300, 300), tmp.newFile("square-out.png"));
		assertEquals(150, ImageIO.read(wide).getHeight());
		assertEquals(200, ImageIO.read(square).getHeight());
	}

	@Test
	public void aPngIsReadResizedToAWidthAndWrittenAsPng() throws Exception {
		BufferedImage src = BTImageUtils.make(400, 300);
		Graphics2D g = src.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 400, 300);
		g.dispose();
		File in = tmp.newFile("in.png");
		ImageIO.write(src, "png", in);
		try (InputStream stream = new FileInputStream(in)) {
			assertEquals(400, BTImageUtils.read(stream).getWidth());
		}

		File out;
		try (InputStream stream = new FileInputStream(in)) {
			// A 400x300 image resized to width 100 gives 100x75, and the returned file is marked
			// for deletion when the JVM exits.
			out = new BTImageResizer(100, -1).resize(stream);
		}
		out.deleteOnExit();
		BufferedImage resized = ImageIO.read(out);
		assertEquals(100, resized.getWidth());
		assertEquals(75, resized.getHeight());
		// (50,37) lies well inside the solid red area, so it must still be red after scaling.
		assertEquals(Color.RED.getRGB(), resized.getRGB(50, 37));
	}
}
