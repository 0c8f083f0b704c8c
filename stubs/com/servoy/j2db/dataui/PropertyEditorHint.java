/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.dataui;

/**
 * Stored on a PropertyDescriptor under PROPERTY_EDITOR_HINT; tells the designer which picker edits it.
 */
public class PropertyEditorHint
{
	public static final String PROPERTY_EDITOR_HINT = "servoy.propertyEditorHint";

	private final PropertyEditorClass propertyEditorClass;

	public PropertyEditorHint(PropertyEditorClass propertyEditorClass)
	{
		this.propertyEditorClass = propertyEditorClass;
	}

	public PropertyEditorClass getPropertyEditorClass()
	{
		return propertyEditorClass;
	}
}
