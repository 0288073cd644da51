/*
 * Fixes the job result type to BufferedImage and leaves the input item type open.
 */
package com.jalrinix.jobs;

import java.awt.image.BufferedImage;

public abstract class RenderImageJob<I> extends AJob<BufferedImage,I> {

	public RenderImageJob(String id) {
		super(id);
	}

}
