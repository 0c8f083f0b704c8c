/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.util;

import java.awt.Color;
import java.awt.Font;

public class PersistHelper
{
	/**
	 * "#rrggbb" gives the color; null gives null.
	 */
	public static Color createColor(String color)
	{
		return color == null ? null : Color.decode(color.trim());
	}

	public static String createColorString(Color color)
	{
		return String.format("#%06x", color.getRGB() & 0xffffff);
	}

	/**
	 * "name,style,size", style as in java.awt.Font (plain 0, bold 1, italic 2, bold-italic 3).
	 */
	public static Font createFont(String font)
	{
		String[] parts = font.split(",");
		return new Font(parts[0].trim(), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
	}
}
