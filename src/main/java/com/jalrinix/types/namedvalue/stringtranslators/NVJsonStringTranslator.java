/*
 * Converts named-value trees to JSON text and parses JSON text back into them. Output goes through
 * to, which looks up a formatter for the value's class in a static table. The list and object
 * formatters call back into the private builders, which call to for each child, so recursion
 * alternates between the table and the builders. Parsing lets Gson build an element tree, then
 * maps it node by node onto NVObject, NVList and the scalar types.
 */
package com.jalrinix.types.namedvalue.stringtranslators;

import com.jalrinix.log.BTLog;
import com.jalrinix.types.namedvalue.NVBase;
import com.jalrinix.types.namedvalue.NVBoolean;
import com.jalrinix.types.namedvalue.NVDouble;
import com.jalrinix.types.namedvalue.NVInt;
import com.jalrinix.types.namedvalue.NVList;
import com.jalrinix.types.namedvalue.NVLong;
import com.jalrinix.types.namedvalue.NVObject;
import com.jalrinix.types.namedvalue.NVString;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.io.JsonStringEncoder;

public class NVJsonStringTranslator extends NVStringTranslator
{
	/**
	 * Keyed by exact runtime class, so a subclass of a listed type finds no entry; filled once in
	 * the static block and only read afterwards.
	 */
	private static Map<Class, ITx> mcla_tx = new HashMap<Class, ITx>();


	static
	{
		mcla_tx.put(NVLong.class, new ITx<NVLong>()
		{
			@Override public String tx(NVLong cl_t, NVJsonStringTranslator cl_ctx, String str_tab)
			{
				return cl_t.toString();
			}
		});
		mcla_tx.put(NVInt.class, new ITx<NVInt>()
		{
			@Override public String tx(NVInt cl_t, NVJsonStringTranslator cl_ctx, String str_tab)
			{
				return cl_t.toString();
			}
		});
		mcla_tx.put(NVBoolean.class, new ITx<NVBoolean>()
		{
			@Override public String tx(NVBoolean cl_t, NVJsonStringTranslator cl_ctx, String str_tab)
			{
				return cl_t.toString();
			}
		});
		mcla_tx.put(NVDouble.class, new ITx<NVDouble>()
		{
			@Override public String tx(NVDouble cl_t, NVJsonStringTranslator cl_ctx, String str_tab)
			{
				return cl_t.toString();
			}
		});
		mcla_tx.put(NVString.class, new ITx<NVString>()
		{
			@Override public String tx(NVString cl_t, NVJsonStringTranslator cl_ctx, String str_tab)
			{
				// quoteAsString escapes quotes, backslashes and control characters but adds no
				// enclosing quotes, so they are added here.
				return "\"" + new String(JsonStringEncoder.getInstance().quoteAsString(cl_t.toString()))+ "\"";
			}
		});
		mcla_tx.put(NVList.class, new ITx<NVList>()
		{
			@Override public String tx(NVList cl_t, NVJsonStringTranslator cl_ctx, String str_tab)
			{
				return cl_ctx.toStringRep(cl_t, str_tab);
			}
		});
		mcla_tx.put(NVObject.class, new ITx<NVObject>()
		{
			@Override public String tx(NVObject cl_t, NVJsonStringTranslator cl_ctx, String str_tab)
			{
				return cl_ctx.toStringRep(cl_t, str_tab);
			}
		});
	}

	@Override
	public String to(NVBase cl_src)
	{
		return to(cl_src, "");
	}

	/**
	 * cl_src must not be null, since getClass is called on it; an unmapped class yields a JSON
	 * string saying the type is unsupported instead of an exception.
	 */
	public String to(NVBase cl_src, String str_tab)
	{
		ITx lcl_tx = mcla_tx.get(cl_src.getClass());
		if(lcl_tx == null)
		{
			BTLog.debug(this, "to", "src class = " + cl_src.getClass() + " : value = " + cl_src.toString());
			return "\"Illegal or unsupported type\"";
		}
		return lcl_tx.tx(cl_src, this, str_tab);
	}

	/**
	 * Each value is rendered one tab deeper than its key, so a nested object's closing brace lines
	 * up with the key that holds it.
	 */
	private String toStringRep(NVObject cl_src, String str_tab)
	{
		StringBuilder lcl_b = new StringBuilder();

		lcl_b.append(" {\n");
		for(String lcl_v : cl_src.keys())
		{
			lcl_b.append(str_tab + "\t")
				.append("\"" + new String(JsonStringEncoder.getInstance().quoteAsString(lcl_v)) + "\"")
				.append(':')
				.append(to(cl_src.value(lcl_v), str_tab + "\t")).append(",\n");

		}

		// drop the comma after the last entry; an empty object has none
		if(lcl_b.length() > 3)
			lcl_b.replace(lcl_b.length() - 2, lcl_b.length(), "\n");
		lcl_b.append(str_tab).append("}");
		return lcl_b.toString();
	}

	private String toStringRep(NVList cl_src, String str_tab)
	{
		StringBuilder lcl_b = new StringBuilder();

		lcl_b.append("[ ");
		for(NVBase lcl_v : cl_src)
		{
			lcl_b.append(to(lcl_v, str_tab + "\t")).append(",");
		}

		// Drops the last character: items 1 and 2 give "[ 1,2," then "[ 1,2]", while an empty list
		// loses the space, giving "[" then "[]".
		lcl_b.replace(lcl_b.length() - 1, lcl_b.length(), "");
		lcl_b.append("]");
		return lcl_b.toString();
	}

	@Override
	public NVBase from(String cl_src)
	{
		JsonParser jp = new JsonParser();
		JsonElement root = jp.parse(cl_src);
		return from(root);
	}

	private NVBase from(JsonElement par)
	{
		// A JSON null is not a primitive, object or array, so it reaches the final return null.
		if(par.isJsonPrimitive())
		{
			JsonPrimitive pr = par.getAsJsonPrimitive();
			if(pr.isBoolean())
				return new NVBoolean(pr.getAsBoolean());

			if(pr.isNumber())
			{
				Number n = pr.getAsNumber();
				// A number whose text contains a dot or an exponent becomes NVDouble, anything else
				// NVLong: "3.0" gives 3.0, "1e-3" gives 0.001, "3" gives 3.
				if(n.toString().matches(".*[.eE].*"))
					return new NVDouble(n.doubleValue());
				else
					return new NVLong(n.longValue());
			}

			if(pr.isString())
				return new NVString(pr.getAsString());
		}
		else if(par.isJsonObject())
		{
			NVObject obj = new NVObject();

			JsonObject jObj = par.getAsJsonObject();
			for (Map.Entry<String,JsonElement> e : jObj.entrySet())
			{
				obj.with(e.getKey(), from(e.getValue()));
			}

			return obj;
		}
		else if(par.isJsonArray())
		{
			NVList l = new NVList();
			JsonArray arr = par.getAsJsonArray();
			for (JsonElement e : arr)
			{
				l.add(from(e));
			}

			return l;
		}
		return null;
	}

	/**
	 * Builds a fresh translator per call; the formatter table is static, so instances hold no
	 * state of their own.
	 */
	public static String toStr(NVBase o)
	{
		return new NVJsonStringTranslator().to(o);
	}

	/**
	 * Formatter for one value class; cl_ctx gives the list and object formatters the translator's
	 * private builders and its recursion.
	 */
	private interface ITx<T>
	{
		String tx(T cl_t, NVJsonStringTranslator cl_ctx, String str_tab);
	}
}
