/*
 * Writes XML text to a file by passing each tag call, together with its one Writer, to the
 * matching BTXMLUtils method, and holds no state besides that writer. Callers must open and close
 * tags in matching pairs themselves and call finish to flush and release the file.
 */
package com.jalrinix.xml;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public class XMLOut
{
    private Writer mcl_out;

    public XMLOut(String str_loc)
    {
        this(new File(str_loc));
    }

    public XMLOut(File cl_f)
    {
        try
        {
            // Uses the platform default charset. If opening fails the constructor throws, so no
            // writer is left without a file.
            mcl_out = new FileWriter(cl_f);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public void finish()
    {
        try
        {
            mcl_out.flush();
            // Errors on flush or close are printed, not thrown, so the caller is not told if
            // output was lost.
            mcl_out.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void header()
    {
        BTXMLUtils.header(mcl_out);
    }

    public void emptyTag(String str_name)
    {
        BTXMLUtils.emptyTag(str_name, mcl_out);
    }

    /**
     * A call with only a name binds to the one-argument overload, since Java prefers fixed arity
     * over varargs.
     */
    public void emptyTag(String str_name, String... stra_attrs)
    {
        BTXMLUtils.emptyTagWithAttributes(str_name, mcl_out, stra_attrs);
    }

    public void openTag(String str_name)
    {
        BTXMLUtils.startXMLTag(str_name, mcl_out);
    }

    public void openTag(String str_name, String... stra_attrs)
    {
        BTXMLUtils.startTagWithAttributes(str_name, mcl_out, stra_attrs);
    }

    public void closeTag(String str_name)
    {
        BTXMLUtils.endXMLTag(str_name, mcl_out);
    }
}
