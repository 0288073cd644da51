/*
 * Writes XML as text to a caller's Writer: the header, start tags, empty tags and end tags, each
 * passed through write, which appends a newline. Nothing tracks which elements are open, so
 * callers must emit matching start and end tags themselves and in the right order. Tag and
 * attribute names are written as given; only attribute values pass through XML 1.0 escaping.
 */
package com.jalrinix.xml;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Writes XML piece by piece to a Writer, one tag a line. Attributes come as name, value pairs
 * and their values are escaped. An IOException is printed, not thrown.
 */
public class BTXMLUtils
{
    public static void header(Writer cl_out)
    {
        write("<?xml version=\"1.0\"?>", cl_out);
    }

    public static void startXMLTag(String str_name, Writer cl_out)
    {
        write("<" + str_name + ">", cl_out);
    }

    public static void startTagWithAttributes(String str_name, Writer cl_out, String... stra_attrs)
    {
        write("<" + str_name + attributes(stra_attrs) + ">", cl_out);
    }

    public static void emptyTag(String str_name, Writer cl_out)
    {
        write("<" + str_name + "/>", cl_out);
    }

    public static void emptyTagWithAttributes(String str_name, Writer cl_out, String... stra_attrs)
    {
        write("<" + str_name + attributes(stra_attrs) + "/>", cl_out);
    }

    public static void endXMLTag(String str_name, Writer cl_out)
    {
        write("</" + str_name + ">", cl_out);
    }

    private static String attributes(String... stra_attrs)
    {
        StringBuilder lcl_b = new StringBuilder();
        // Reads the varargs two at a time as name then value, so a trailing name without a value
        // is dropped: ("id", "7", "x") gives ' id="7"'.
        for (int li_i = 0; li_i + 1 < stra_attrs.length; li_i += 2)
        {
            lcl_b.append(' ').append(stra_attrs[li_i]).append("=\"")
                .append(StringEscapeUtils.escapeXml10(stra_attrs[li_i + 1])).append('"');
        }
        return lcl_b.toString();
    }

    private static void write(String str_text, Writer cl_out)
    {
        try
        {
            cl_out.write(str_text + "\n");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
