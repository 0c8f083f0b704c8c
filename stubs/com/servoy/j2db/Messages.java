/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String PREFIX = "i18n:";

	/**
	 * "i18n:key" gives the key's text from the "messages" bundle on the class path (the key itself when
	 * it is missing); any other string comes back unchanged.
	 */
	public static String getStringIfPrefix(String text)
	{
		if (text == null || !text.startsWith(PREFIX)) return text;
		String key = text.substring(PREFIX.length());
		try
		{
			return ResourceBundle.getBundle("messages").getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}
}
