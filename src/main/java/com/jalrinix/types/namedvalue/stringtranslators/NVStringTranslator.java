/*
 * Base string translator whose to and from both return null until a subclass overrides them.
 */
package com.jalrinix.types.namedvalue.stringtranslators;

import com.jalrinix.types.namedvalue.INVTranslator;
import com.jalrinix.types.namedvalue.NVBase;

public abstract class NVStringTranslator implements INVTranslator<String>
{
	@Override
	public String to(NVBase cl_src)
	{
		return null;
	}

	@Override
	public NVBase from(String cl_src)
	{
		return null;
	}
}
