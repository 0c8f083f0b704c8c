/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.util;

import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public class ComponentFactoryHelper
{
	/**
	 * Parses a border string as a form stores it: "LineBorder,thickness,#color", "EmptyBorder,top,right,bottom,left",
	 * "EtchedBorder,type[,#highlight,#shadow]" or "BevelBorder,type[,#highlight,#shadow]" with type 0 raised and 1
	 * lowered. Anything else gives null, no border.
	 */
	public static Border createBorder(String border)
	{
		if (border == null) return null;
		String[] p = border.split(",");
		// Only these four kinds are read, and any other kind gives null. Servoy's own helper also
		// builds other kinds, such as titled and matte borders, from their strings.
		switch (p[0].trim())
		{
			case "LineBorder":
				return new LineBorder(PersistHelper.createColor(p[2]), number(p[1]));
			case "EmptyBorder":
				return new EmptyBorder(number(p[1]), number(p[4]), number(p[3]), number(p[2]));
			case "EtchedBorder":
				return p.length > 3 ? new EtchedBorder(number(p[1]), PersistHelper.createColor(p[2]), PersistHelper.createColor(p[3]))
					: new EtchedBorder(number(p[1]));
			case "BevelBorder":
				return p.length > 3 ? new BevelBorder(number(p[1]), PersistHelper.createColor(p[2]), PersistHelper.createColor(p[3]))
					: new BevelBorder(number(p[1]));
			default:
				return null;
		}
	}

	private static int number(String s)
	{
		return Integer.parseInt(s.trim());
	}
}
