/*
 * Renders a named-value tree as indented, readable text. Objects print each key, a colon and the
 * value on its own tab-indented line inside braces, and lists print items space-separated in
 * brackets. Any other value prints through its own toString. The public to recurses through the
 * two private builders, adding one tab per nesting level, and from never parses, returning null.
 */
package com.jalrinix.types.namedvalue.stringtranslators;

import com.jalrinix.types.namedvalue.NVBase;
import com.jalrinix.types.namedvalue.NVList;
import com.jalrinix.types.namedvalue.NVObject;

public class DumbString extends NVStringTranslator
{
	@Override
	public String to(NVBase cl_src)
	{
		return to(cl_src, "");
	}

	public String to(NVBase cl_src, String str_tab)
	{
		if (cl_src instanceof NVObject)
			return toStringRep((NVObject)cl_src, str_tab);
		else if (cl_src instanceof NVList)
			return toStringRep((NVList)cl_src, str_tab);
		else return cl_src.toString(); 
	}

	private String toStringRep(NVObject cl_src, String str_tab)
	{
		StringBuilder lcl_b = new StringBuilder();

		lcl_b.append(" {\n");
		for(String lcl_v : cl_src.keys())
		{
			lcl_b.append(str_tab + "\t").append(lcl_v)
				.append(':')
				.append(to(cl_src.value(lcl_v), str_tab + "\t")).append("\n");
		}
		lcl_b.append(str_tab).append("}");
		return lcl_b.toString();
	}

	private String toStringRep(NVList cl_src, String str_tab)
	{
		StringBuilder lcl_b = new StringBuilder();

		lcl_b.append("[ ");
		for(NVBase lcl_v : cl_src)
		{
			lcl_b.append(to(lcl_v, str_tab + "\t")).append(" ");
		}
		lcl_b.append("]");
		return lcl_b.toString();
	}

	@Override
	public NVBase from(String cl_src)
	{
		return null;
	}
}
