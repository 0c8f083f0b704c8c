/*
 * Offers the three web style names as the fixed choices for webStyleType.
 */
package net.galsavex.servoy.beans.slider;

import java.beans.PropertyEditorSupport;

public class WebStyleTypePropertyEditor extends PropertyEditorSupport
{
	
	@Override
	public String[] getTags()
	{
		return new String[]{"luna", "swing", "bluecurve"};
	}	
	
}
