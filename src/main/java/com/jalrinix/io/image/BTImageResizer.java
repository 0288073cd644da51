package com.jalrinix.io.image;

import com.jalrinix.log.BTLog;
import com.jalrinix.math.BTMathUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class BTImageResizer {

	private int mi_width;
	private int mi_height = -1;
	private Color mcl_fill = null;
	
	public BTImageResizer(int i_w, int i_h){
		mi_width = i_w;
		mi_height = i_h;
	}

	public BTImageResizer(double w, double h, double dpi) {
		mi_width = (int)(w*dpi);
		mi_height = (int)(h*dpi);
	}
	
	public void setFill(Color cl_c){
		mcl_fill = cl_c;
	}
	
	public File resize(InputStream cl_stream) throws Exception {
		return resizeTo(cl_stream, File.createTempFile(Math.random()+"", ".png"));
	}
	public File resizeTo(File cl_src, File cl_dst) throws Exception {
		try (FileInputStream lcl_in = new FileInputStream(cl_src)) {
			return resizeTo(lcl_in, cl_dst);
		}
	}
	public File resizeTo(InputStream cl_stream, File cl_dst) throws Exception {
		// With both sizes negative there is no target to derive from, so this returns null before
		// reading the stream.
		if(mi_height<0 && mi_width <0){
			return null;
		}
		
		BufferedImage lcl_src = ImageIO.read(cl_stream);
		if(lcl_src == null){
			return null;
		}
		
		// A negative side is derived from the other using the source aspect: width 200 on a
		// 400x300 source gives height 200*300/400 = 150. It is derived anew for each image.
		int li_width = mi_width, li_height = mi_height;
		if(li_height<0){
			//scale the given width to match the aspect of the source image
			li_height = (li_width*lcl_src.getHeight())/lcl_src.getWidth();
		}else if(li_width <0){
			li_width = (li_height*lcl_src.getWidth())/lcl_src.getHeight();
		}
		
	    // ARGB keeps any area the drawn image does not cover transparent when no fill color is
	    // set.
	    BufferedImage lcl_target = new BufferedImage(li_width, li_height, BufferedImage.TYPE_INT_ARGB);
	    Graphics2D lcl_g = lcl_target.createGraphics();
	    
	    //if there is a fill color, clear the canvas
	    if(mcl_fill!=null){
	    	lcl_g.setColor(mcl_fill);
	    	lcl_g.fillRect(0, 0, li_width, li_height);
	    }
	    
	    //draw the image at its constrained size, centered on the space.
	    Dimension lcl_draw = BTMathUtils.constrain(lcl_src.getWidth(),lcl_src.getHeight(), li_width, li_height);
	    // Offsets center the drawn size by halving with shifts: a 200 wide target and a 150 wide
	    // drawing give x = 100 - 75 = 25.
	    lcl_g.drawImage(lcl_src, (li_width>>1)-(lcl_draw.width>>1),(li_height>>1)-(lcl_draw.height>>1),lcl_draw.width,lcl_draw.height, null);
	    lcl_g.dispose();

	    ImageIO.write(lcl_target, "png", cl_dst);
	    
	    BTLog.info(this,"resize","resize complete");
	    
		return cl_dst;
	}
}
