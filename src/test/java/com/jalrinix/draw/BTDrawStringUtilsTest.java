/*
 * Draws the same wrapped sentence once per alignment onto a transparent image and compares where
 * the ink lands. The assertions place the column's left edge at x=10, so its 150-pixel width ends
 * at 160.
 */
package com.jalrinix.draw;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BTDrawStringUtilsTest {

	/** Leftmost and rightmost columns holding ink, or {-1, -1}. */
	static int[] inkColumns(BufferedImage img) {
		int min = -1, max = -1;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				// Untouched pixels of a TYPE_INT_ARGB image are 0, so any non-zero value counts as
				// ink.
				if (img.getRGB(x, y) != 0) {
					min = min < 0 ? x : min;
					max = x;
				}
			}
		}
		return new int[] {min, max};
	}

	@Test
	public void wrappedTextLandsLeftCentreAndRight() {
		// There is room for three results, and the assertions read them as left, centre and right,
		// so Align is expected to hold exactly those three values in that order.
		int[][] ink = new int[3][];
		BTDrawStringUtils.Align[] aligns = BTDrawStringUtils.Align.values();
		for (int i = 0; i < aligns.length; i++) {
			BufferedImage img = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.BLACK);
			int height = BTDrawStringUtils.drawStringInWidth(g, "one two three four five six", 150, 0, 10, false, aligns[i]);
			assertTrue(height > BTDrawUtils.getStringHeight(g, "one"));
			ink[i] = inkColumns(img);
		}
		assertTrue(ink[0][0] >= 10 && ink[0][0] < 15);
		assertTrue(ink[1][0] > ink[0][0] && ink[1][1] < ink[2][1]);
		assertTrue(ink[2][1] <= 160 && ink[2][1] > 150);
	}
}
