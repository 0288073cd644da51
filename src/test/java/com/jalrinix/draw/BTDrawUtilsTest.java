/*
 * Draws shapes onto one shared 40x40 transparent image and counts every non-zero pixel after each
 * one. Each expected count therefore adds the new shape's pixels to the running total.
 */
package com.jalrinix.draw;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BTDrawUtilsTest {
	private final BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
	private final Graphics2D g = img.createGraphics();

	private int inked() {
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				n += img.getRGB(x, y) != 0 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void shapesLandOnTheImage() {
		g.setColor(Color.BLUE);
		BTDrawUtils.drawLine(g, new Point(0, 0), new Point(9, 0));
		assertEquals(10, inked());
		assertEquals(Color.BLUE.getRGB(), img.getRGB(9, 0));

		// Corners given as (30,30) then (20,20) fill a 10x10 block of 100 pixels from the smaller
		// corner and leave the far corner (30,30) empty.
		BTDrawUtils.fillPoints(g, new Point(30, 30), new Point(20, 20));
		assertEquals(10 + 100, inked());
		assertEquals(0, img.getRGB(30, 30));

		// (2,10) to (6,14) outlines a 5x5 square, whose border is 25-9=16 pixels.
		BTDrawUtils.drawPointsAsRect(g, new Point(2, 10), new Point(6, 14));
		assertEquals(10 + 100 + 16, inked());

		BTDrawUtils.drawPoint(g, new Point(35, 5), 2);
		assertEquals(10 + 100 + 16 + 8, inked());

		// The centre uses integer halves: 10+5/2 is 12, and 20+4/2 is 22.
		assertEquals(new Point(12, 22), BTDrawUtils.centreOfRect(new Rectangle(10, 20, 5, 4)));
	}
}
