/*
 * Wraps text to a pixel width on a Graphics2D, drawing it line by line or only measuring it. The
 * two paths do not depend on each other. drawStringInWidth breaks lines at spaces using
 * splitToWidth and BTDrawUtils string metrics. drawString lets LineBreakMeasurer choose the
 * breaks. Both use the font already set on the Graphics2D, move a baseline down line by line, and
 * align each line left, centred or right within the width.
 */
package com.jalrinix.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

public class BTDrawStringUtils {

    public enum Align {

        left, center, right,
    };        

    public static int drawStringInWidth(Graphics2D g, String text, int w, int y, int x, boolean justMeasure) {

        return BTDrawStringUtils.drawStringInWidth(g, text, w, y, x, justMeasure, Align.center);
    }

    /**
     * Returns the total height of the lines, not an absolute y. Each line adds its own
     * string-bounds height before being drawn at that baseline. With justMeasure true, nothing is
     * drawn but the same height is returned.
     */
    public static int drawStringInWidth(Graphics2D g, String text, int w, int y, int x, boolean justMeasure, Align align) {
        List<String> split = new ArrayList<String>();
        splitToWidth(text, g, w, split);
        int ly = y;
        for (String str : split) {
            // splitToWidth can produce empty entries, for example when the first word alone is
            // wider than w; these are skipped and add no height.
            if (str.isEmpty() == false) {
                //Handle white space if required
                String lstr = str;
                // Lines from splitToWidth end in the space that joined the words, and removing it
                // keeps that space out of the alignment width.
                if (lstr.charAt(lstr.length() - 1) == ' ') {
                    lstr = lstr.substring(0, lstr.length() - 1);
                }
                int wid = BTDrawUtils.getStringWidth(g, lstr);
                int ht = BTDrawUtils.getStringHeight(g, lstr);
                ly += ht;
                if (justMeasure == false) {
                    switch (align) {
                        case left:
                            {
                                g.drawString(lstr, x, ly);
                                break;
                            }
                        case center:
                            {
                                // With w=200 and wid=51 the line starts at x + 100 - 25 = x + 75.
                                g.drawString(lstr, x + (w >> 1) - (wid >> 1), ly);
                                break;
                            }
                        case right:
                            {
                                g.drawString(lstr, x + w - wid, ly);
                                break;
                            }
                    }
                }
            }
        }
        return ly - y;
    }

    /**
     * Appends lines to the caller's list, measuring each candidate line with its trailing space.
     * For example, with w=50, text "aa bb cc" and each "word " 20 px wide, "aa bb " (40) fits but
     * adding "cc " reaches 60. So "aa bb " is added and "cc " starts the next line, which is added
     * after the loop.
     */
    public static void splitToWidth(String s, Graphics2D g, int w, List<String> split) {
        //Passes back the string untouched if it fits in 'w', otherwise
        //splits it at spaces into lines that fit.
        int len = BTDrawUtils.getStringWidth(g, s);
        // The comparison is strict, so a string exactly w wide is still split at spaces.
        if (len < w) {
            split.add(s);
            return;
        }
        String[] words = s.split(" ");
        String str = "";
        //Iterate
        String temp = "";
        for (String word : words) {
            temp += (word + " ");
            int templen = BTDrawUtils.getStringWidth(g, temp);
            if (templen > w) {
                split.add(str);
                str = word + " ";
                temp = word + " ";
            } else {
                str += (word + " ");
            }
        }
        split.add(temp);
    }

    private static AttributedString getAttributedString(String text, Graphics2D g) {

        AttributedString lcl_as = new AttributedString(text);
        lcl_as.addAttribute(TextAttribute.FONT, g.getFont());

        return lcl_as;
    }

    /**
     * Returns the absolute y below the last line, unlike drawStringInWidth. When measuring, lines
     * are drawn in a fully transparent colour, and the original colour is restored afterwards.
     */
    public static int drawString(String text, Graphics2D g, int x, int y, int width, int height, Align align, boolean measureOnly, int lineSpacing) {
        Color oldCol = g.getColor();

        if (measureOnly) {
            g.setColor(new Color(0, 0, 0, 0));
        }

        int ly = y;
        int lx = x;

        AttributedString lcl_as = getAttributedString(text, g);
        AttributedCharacterIterator it = lcl_as.getIterator();
        FontRenderContext fc = g.getFontRenderContext();
        fc.usesFractionalMetrics();

        // Now use the LineBreakMeasurer to wrap the text into the
        // paragraph.
        LineBreakMeasurer lbm = new LineBreakMeasurer(it, fc);        

        TextLayout tl = null;

        int paragraphEnd = it.getEndIndex();

        // set start position
        lbm.setPosition(it.getBeginIndex()); 

        // loop through styled text
        while (lbm.getPosition() < paragraphEnd) {

            // nextLayout moves the measurer's position forward, and the loop ends once the whole
            // text is used.
            tl = lbm.nextLayout(width);

            if(tl.getCharacterCount() > 0) {
                ly += tl.getAscent();

                switch (align) {
                    case left:
                        {
                            tl.draw(g, lx, ly);
                            break;
                        }
                    case center:
                        {
                            // work out the position of the line within the width of
                            // the enclosing rectangle
                            lx = (int) -tl.getVisibleAdvance() / 2;
                            lx += width / 2;
                            lx += x;
                            tl.draw(g, lx, ly);
                            break;
                        }
                    case right:
                        {
                            lx = x + width;
                            lx -= (int) tl.getVisibleAdvance();
                            tl.draw(g, lx, ly);
                            break;
                        }
                }

                // A lineSpacing below 0 uses the font's leading as the gap; 0 or more replaces the
                // leading with that many pixels.
                if (lineSpacing > -1) {
                    ly += (tl.getDescent() + lineSpacing);
                } else {
                    ly += (tl.getDescent() + tl.getLeading());
                }                    
            }
        }
        
        g.setColor(oldCol);

        return ly;

    }

    public static int drawString(String text, Graphics2D g, int x, int y, int width, int height, Align align) {
        return drawString(text, g, x, y, width, height, align, false, -1);
    }

    public static int drawString(String text, Graphics2D g, int x, int y, int width, int height, Align align, int lineSpacing) {
        return drawString(text, g, x, y, width, height, align, false, lineSpacing);
    }

    private static class MyLineMeasurer {
        private AttributedCharacterIterator it;
        private FontRenderContext fc;

        public MyLineMeasurer(AttributedCharacterIterator it, FontRenderContext fc) {
            this.it = it;
            this.fc = fc;
        }

        public TextLayout nextLayout(int wrappingWidth) {
            return null;
        }

    }
}
