/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.border.Border;

public interface IComponent
{
	public void setName(String name);

	public void setBackground(Color background);

	public void setForeground(Color foreground);

	public void setFont(Font font);

	public void setBorder(Border border);

	public void setOpaque(boolean opaque);

	public void setLocation(Point location);

	public void setSize(Dimension size);

	public String getId();

	public void setComponentEnabled(boolean enabled);

	public void setComponentVisible(boolean visible);
}
