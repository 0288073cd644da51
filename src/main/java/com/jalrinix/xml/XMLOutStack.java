/*
 * Writes XML to a Writer through BTXMLUtils while keeping a stack of open tag names, so pop closes
 * whatever tag push opened last without the caller repeating its name. Empty tags go out through
 * out and never touch the stack.
 */
package com.jalrinix.xml;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

public class XMLOutStack
{
    private Writer mcl_out;
    private Stack<String> mcl_stack;

    public XMLOutStack(String str_loc) throws Exception
    {
        this(new File(str_loc));
    }

    public XMLOutStack(File cl_f) throws Exception
    {
        this(new FileWriter(cl_f));
    }

    /**
     * The writer is used as given, and finish will close it.
     */
    public XMLOutStack(Writer cl_w)
    {
        mcl_out = cl_w;
        mcl_stack = new Stack<String>();
    }

    /**
     * Tags still on the stack are not closed here, so pop each one before finishing.
     */
    public void finish()
    {
        try
        {
            mcl_out.flush();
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

    public void out(String str_name)
    {
        BTXMLUtils.emptyTag(str_name, mcl_out);
    }

    public void out(String str_name, String... stra_attrs)
    {
        BTXMLUtils.emptyTagWithAttributes(str_name, mcl_out, stra_attrs);
    }

    public void push(String str_name)
    {
        BTXMLUtils.startXMLTag(str_name, mcl_out);
        mcl_stack.push(str_name);
    }

    public void push(String str_name, String... stra_attrs)
    {
        BTXMLUtils.startTagWithAttributes(str_name, mcl_out, stra_attrs);
        mcl_stack.push(str_name);
    }

    public void pop()
    {
        // Popping with no open tags throws EmptyStackException before anything is written.
        String lstr_tag = mcl_stack.pop();
        BTXMLUtils.endXMLTag(lstr_tag, mcl_out);
    }
}
