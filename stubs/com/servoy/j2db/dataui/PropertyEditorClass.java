/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.dataui;

public enum PropertyEditorClass
{
	dataprovider, method
}
