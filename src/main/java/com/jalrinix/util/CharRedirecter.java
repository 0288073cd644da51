/*
 * Reads a stream one character at a time on its own thread, passing each character to the delegate
 * with the line text before it. Each finished line goes to the delegate without its newline.
 */
package com.jalrinix.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

public class CharRedirecter extends LineRedirecter
{
	private ICharDelegate mcl_char;

	public CharRedirecter(InputStream in, ICharDelegate cl_lineReader)
	{
		super(in, cl_lineReader);
		mcl_char = cl_lineReader;
	}

	@Override public void run()
	{
		try
		{
			startReading();

			BufferedReader reader = initialise();
			int li_read;
			StringBuffer line = new StringBuffer();
			while((li_read = reader.read()) != -1 && isRunning())
			{
				char li_char = (char)li_read;
				// Taken before appending, so input ab gives ('a', "") then ('b', "a"); text after
				// the last newline reaches only handleChar, never line.
				String lstr_line = line.toString();
				if (li_char == '\n')
				{
					mcl_char.line(lstr_line);
					line = new StringBuffer();
				}
				else
				{
					line.append(li_char);
					mcl_char.handleChar(li_char, lstr_line);
				}
			}
		}
		catch (IOException e)
		{
			System.out.println("An error has occured while grabbing lines. " + e.getMessage());
		}
	}

	public static interface ICharDelegate extends ILineDelegate
	{
		void handleChar(char ll_char, String str);
	}
}
