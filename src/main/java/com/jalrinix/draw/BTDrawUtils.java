/*
 * Static helpers around java.awt Graphics for lines, point markers, rectangles, ovals, Swing
 * component outlines, rendering settings and string measurement. Double coordinates and sizes are
 * truncated to int. Point markers are centred on the coordinate using half the given size.
 * BTDrawStringUtils uses the measurement methods to wrap text. The setting methods change the
 * passed Graphics2D for all later drawing on it.
 */
package com.jalrinix.draw;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

/**
 * Basic drawing utils of the most common use case.
 */
public final class BTDrawUtils {

    //Draw
    public static final void drawLine(Graphics cl_g, Point cl_ptA, Point cl_ptB) {

        cl_g.drawLine(cl_ptA.x, cl_ptA.y, cl_ptB.x, cl_ptB.y);
    }

    public static final void drawLine(Graphics cl_g, double f_x1, double f_y1, double f_x2, double f_y2) {

        cl_g.drawLine((int) f_x1, (int) f_y1, (int) f_x2, (int) f_y2);
    }

    /**
     * Draws a hollow 4-pixel circle at A and a filled one at B, which marks the direction from A
     * to B.
     */
    public static final void drawLineAsVector(Graphics cl_g, Point cl_ptA, Point cl_ptB) {

        cl_g.drawLine(cl_ptA.x, cl_ptA.y, cl_ptB.x, cl_ptB.y);
        cl_g.drawOval(cl_ptA.x - 2, cl_ptA.y - 2, 4, 4);
        cl_g.fillOval(cl_ptB.x - 2, cl_ptB.y - 2, 4, 4);
    }


    public static final Point centreOfRect(Rectangle cl_r) {

        // The shift rounds down for odd sizes, so x 10 with width 7 gives centre x 13.
        return new Point(cl_r.x + (cl_r.width >> 1), cl_r.y + (cl_r.height >> 1));
    }
    
    //Components
    public static final void fillComponentRect(Graphics cl_g, JComponent cl_comp) {

        cl_g.fillRect(0, 0, cl_comp.getWidth(), cl_comp.getHeight());
    }

    public static final void drawComponentRect(Graphics cl_g, JComponent cl_comp) {

        // drawRect outlines width+1 by height+1 pixels, so subtracting 1 keeps the border inside
        // the component; fillRect covers exactly width by height.
        cl_g.drawRect(0, 0, cl_comp.getWidth() - 1, cl_comp.getHeight() - 1);
    }

    public static final void fillComponentRoundRect(Graphics cl_g, JComponent cl_comp) {

        cl_g.fillRoundRect(0, 0, cl_comp.getWidth() - 1, cl_comp.getHeight() - 1, 10, 10);
    }

    public static final void drawComponentRoundRect(Graphics cl_g, JComponent cl_comp) {

        cl_g.drawRoundRect(0, 0, cl_comp.getWidth() - 1, cl_comp.getHeight() - 1, 10, 10);
    }

    //Points drawing
    public static final void drawPointsAsRect(Graphics cl_g, Point cl_a, Point cl_b) {

        // Draws four lines between the corners, so a and b may be given in any order.
        cl_g.drawLine(cl_a.x, cl_a.y, cl_a.x, cl_b.y);
        cl_g.drawLine(cl_a.x, cl_b.y, cl_b.x, cl_b.y);
        cl_g.drawLine(cl_b.x, cl_b.y, cl_b.x, cl_a.y);
        cl_g.drawLine(cl_b.x, cl_a.y, cl_a.x, cl_a.y);
    }

    public static final void drawPoint(Graphics cl_g, Point cl_pt, int i_dim) {
        int li_dim = i_dim >> 1;
        // With i_dim 5 the half size is 2, so the outline runs from x-2 to x+3.
        cl_g.drawRect(cl_pt.x - li_dim, cl_pt.y - li_dim, i_dim, i_dim);
    }

    public static final void drawPoint(Graphics cl_g, double f_x, double f_y, int i_dim) {
        int li_dim = i_dim >> 1;
        cl_g.drawRect((int) f_x - li_dim, (int) f_y - li_dim, i_dim, i_dim);
    }
    
    public static final void drawPoint(Graphics cl_g, Point2D cl_pt, int i_dim) {
        int li_dim = i_dim >> 1;
        cl_g.drawRect((int) cl_pt.getX() - li_dim, (int) cl_pt.getY() - li_dim, i_dim, i_dim);
    }
    
    public static final void fillPoint(Graphics cl_g, Point cl_pt, int i_dim) {
        int li_dim = i_dim >> 1;
        cl_g.fillRect(cl_pt.x - li_dim, cl_pt.y - li_dim, i_dim, i_dim);
    }

    /**
     * Orders the coordinates so fillRect gets a non-negative size. For example, a=(30,5) and
     * b=(10,20) fill from (10,5) with size 20 by 15. Equal coordinates fill nothing.
     */
    public static final void fillPoints(Graphics cl_g, Point cl_a, Point cl_b) {

        //Figure out the bounding rect
        Point lcl_a = new Point();
        Point lcl_b = new Point();

        if (cl_a.x < cl_b.x) {
            lcl_a.x = cl_a.x;
            lcl_b.x = cl_b.x;
        } else {
            lcl_b.x = cl_a.x;
            lcl_a.x = cl_b.x;
        }
        
        if(cl_a.y < cl_b.y) {
            lcl_a.y = cl_a.y;
            lcl_b.y = cl_b.y;
        } else {
            lcl_b.y = cl_a.y;
            lcl_a.y = cl_b.y;
        }

        cl_g.fillRect(lcl_a.x, lcl_a.y, lcl_b.x - lcl_a.x, lcl_b.y - lcl_a.y);
    }
    
    /**
     * The body matches the Graphics overload; which overload runs depends on the declared type of
     * the first argument at compile time.
     */
    public static final void fillPoints(Graphics2D cl_g, Point cl_a, Point cl_b) {

        //Figure out the bounding rect
        Point lcl_a = new Point();
        Point lcl_b = new Point();

        if (cl_a.x < cl_b.x) {
            lcl_a.x = cl_a.x;
            lcl_b.x = cl_b.x;
        } else {
            lcl_b.x = cl_a.x;
            lcl_a.x = cl_b.x;
        }

        if (cl_a.y < cl_b.y) {
            lcl_a.y = cl_a.y;
            lcl_b.y = cl_b.y;
        } else {
            lcl_b.y = cl_a.y;
            lcl_a.y = cl_b.y;
        }

        cl_g.fillRect(lcl_a.x, lcl_a.y, lcl_b.x - lcl_a.x, lcl_b.y - lcl_a.y);
    }
    
    public static final void drawOval(Graphics cl_g, Rectangle cl_r) {

        cl_g.drawOval(cl_r.x, cl_r.y, cl_r.width, cl_r.height);
    }
    
    public static final void drawOval(Graphics cl_g, Point cl_pt, int i_dim) {
        int li_dim = i_dim >> 1;
        cl_g.drawOval(cl_pt.x - li_dim, cl_pt.y - li_dim, i_dim, i_dim);
    }

    /**
     * The size is truncated, so 9.9 draws like 9.
     */
    public static final void drawOval(Graphics cl_g, Point cl_pt, double i_dim) {

        drawOval(cl_g, cl_pt, (int) i_dim);
    }

    //Misc
    public static final void alpha(Graphics2D cl_g, float f_a) {

        // SRC_OVER scales the opacity of all later drawing by f_a, and AlphaComposite throws
        // IllegalArgumentException for values outside 0 to 1.
        cl_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f_a));
    }

    public static final void antiAliasOn(Graphics2D cl_g2) {

        cl_g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    public static final void stroke(Graphics2D cl_g2, float f_stroke) {

        cl_g2.setStroke(new BasicStroke(f_stroke));
    }

    public static final int getStringWidth(Graphics2D cl_g, String str_s) {

        // Measures with the graphics' current font and truncates the width, so 50.8 becomes 50.
        return (int) cl_g.getFontMetrics().getStringBounds(str_s, cl_g).getWidth();
    }

    public static final int getStringHeight(Graphics2D cl_g, String str_s) {

        return (int) cl_g.getFontMetrics().getStringBounds(str_s, cl_g).getHeight();
    }
    
    /**
     * Measures with the given font without changing the font set on the graphics.
     */
    public static final int getStringWidth(Graphics2D cl_g, String str_s, Font f) {

        return (int) cl_g.getFontMetrics(f).getStringBounds(str_s, cl_g).getWidth();
    }

    public static final int getStringHeight(Graphics2D cl_g, String str_s, Font f) {

        return (int) cl_g.getFontMetrics(f).getStringBounds(str_s, cl_g).getHeight();
    }
    
    public static final void addTo(Point cl_ptToAddTo, int i_x, int i_y) {

        // Changes the passed point in place.
        cl_ptToAddTo.x += i_x;
        cl_ptToAddTo.y += i_y;
    }

    public static final void addTo(Point cl_ptToAddTo, Point cl_pt) {

        cl_ptToAddTo.x += cl_pt.x;
        cl_ptToAddTo.y += cl_pt.y;
    }
    
    
}
