/*
 * Thread that hands each line of a stream, without its terminator, to one delegate until the
 * stream ends, stopReading is called or a read fails. The atomic flag lets another thread stop it.
 * The flag is checked only after a read returns, and the line just read is then dropped.
 */
package com.jalrinix.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

public class LineRedirecter extends Thread
{
	private InputStream in;
	private ILineDelegate mcl_line;
	private AtomicBoolean running = new AtomicBoolean(false);

	public LineRedirecter(InputStream in, ILineDelegate cl_lineReader)
	{
		this.in = in;
		mcl_line = cl_lineReader;
	}
	public void run()
	{
		try
		{
			running.set(true);
			BufferedReader reader = initialise();
			String line;
			while ((line = reader.readLine()) != null && running.get())
			{
				mcl_line.line(line);
			}
		}
		catch (IOException e)
		{
			// An I/O error prints its message and ends the thread.
			System.out.println("An error has occured while grabbing lines. " + e.getMessage());
		}
	}

	protected ILineDelegate getLineDelegate()
	{
		return mcl_line;
	}
	public boolean isRunning()
	{
		return running.get();
	}

	public void startReading()
	{
		running.set(true);
	}

	public void stopReading()
	{
		running.set(false);
	}

	/**
	 * Uses the platform default charset; protected so CharRedirecter reads through the same
	 * reader.
	 */
	protected BufferedReader initialise()
	{
		return new BufferedReader(new InputStreamReader(in));
	}

	public static interface ILineDelegate
	{
		void line(String str);
	}
}
