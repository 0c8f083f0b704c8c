/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.util;

/**
 * Writes to standard error.
 */
public class Debug
{
	public static void error(Throwable t)
	{
		t.printStackTrace();
	}

	public static void error(String message, Throwable t)
	{
		System.err.println(message);
		t.printStackTrace();
	}

	public static void log(String message)
	{
		System.err.println(message);
	}
}
