/*
 * Describes the slider's editable properties to the bean designer by building one
 * PropertyDescriptor per ServoySlider property. Some descriptors get a different label, a dropdown
 * editor, or a Servoy editor hint for data providers and methods. If any descriptor cannot be
 * built, the error is logged and null is returned.
 */
package net.galsavex.servoy.beans.slider;

import com.servoy.j2db.dataui.PropertyEditorClass;
import com.servoy.j2db.dataui.PropertyEditorHint;
import com.servoy.j2db.util.Debug;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.List;

public class ServoySliderBeanInfo extends SimpleBeanInfo
{

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// The PropertyDescriptor(name, class) constructor throws IntrospectionException when
		// ServoySlider lacks a matching getter or setter, so one misnamed property fails the whole
		// list.
		try
		{
			List<PropertyDescriptor> liste = new ArrayList<PropertyDescriptor>();
			// The constructor binds set<Name> and is<Name> or get<Name>; "inverted", for example,
			// binds setInverted and getInverted.
			liste.add(new PropertyDescriptor("background", ServoySlider.class));
			PropertyDescriptor pd = new PropertyDescriptor("border", ServoySlider.class);
			// Only the label in the designer changes; the value is still read and written through
			// getBorder and setBorder.
			pd.setDisplayName("borderType");
			liste.add(pd);
			pd = new PropertyDescriptor("font", ServoySlider.class);
			pd.setDisplayName("fontType");
			liste.add(pd);
			liste.add(new PropertyDescriptor("focusable", ServoySlider.class));
			liste.add(new PropertyDescriptor("foreground", ServoySlider.class));
			liste.add(new PropertyDescriptor("inverted", ServoySlider.class));
			pd = new PropertyDescriptor("majorTicks", ServoySlider.class); //$NON-NLS-1$
			pd.setDisplayName("majorTickSpacing"); //$NON-NLS-1$
			liste.add(pd);
			pd = new PropertyDescriptor("maximumValue", ServoySlider.class); //$NON-NLS-1$
			pd.setDisplayName("maximum"); //$NON-NLS-1$
			liste.add(pd);
			pd = new PropertyDescriptor("minimumValue", ServoySlider.class); //$NON-NLS-1$
			pd.setDisplayName("minimum"); //$NON-NLS-1$
			liste.add(pd);
			pd = new PropertyDescriptor("minorTicks", ServoySlider.class); //$NON-NLS-1$
			pd.setDisplayName("minorTickSpacing"); //$NON-NLS-1$
			liste.add(pd);
			pd = new PropertyDescriptor("currentValue", ServoySlider.class); //$NON-NLS-1$
			pd.setDisplayName("value"); //$NON-NLS-1$
			liste.add(pd);
			liste.add(new PropertyDescriptor("opaque", ServoySlider.class));
			liste.add(new PropertyDescriptor("orientation", ServoySlider.class));
			liste.add(new PropertyDescriptor("paintLabels", ServoySlider.class));
			liste.add(new PropertyDescriptor("paintTicks", ServoySlider.class));
			liste.add(new PropertyDescriptor("paintTrack", ServoySlider.class));
			liste.add(new PropertyDescriptor("snapToTicks", ServoySlider.class));
			pd = new PropertyDescriptor("toolTipMessage", ServoySlider.class);
			pd.setDisplayName("toolTipText"); //$NON-NLS-1$
			liste.add(pd);
			liste.add(new PropertyDescriptor("location", ServoySlider.class));
			liste.add(new PropertyDescriptor("name", ServoySlider.class));
			liste.add(new PropertyDescriptor("size", ServoySlider.class));
			liste.add(new PropertyDescriptor("usingDecimals", ServoySlider.class));
			pd = new PropertyDescriptor("precision", ServoySlider.class); //$NON-NLS-1$
			pd.setDisplayName("precisionFactor"); //$NON-NLS-1$
			liste.add(pd);
			pd = new PropertyDescriptor("webStyleType", ServoySlider.class); //$NON-NLS-1$
			// Restricts input to the tags WebStyleTypePropertyEditor returns instead of free text.
			pd.setPropertyEditorClass(WebStyleTypePropertyEditor.class);
			liste.add(pd);
			pd = new PropertyDescriptor("dataProviderID", ServoySlider.class);
			PropertyEditorHint dpHint = new PropertyEditorHint(PropertyEditorClass.dataprovider);
			// Stores the hint as a named attribute on the descriptor, where the Servoy designer
			// can look it up under PROPERTY_EDITOR_HINT.
			pd.setValue(com.servoy.j2db.dataui.PropertyEditorHint.PROPERTY_EDITOR_HINT, dpHint);
			liste.add(pd);
			pd = new PropertyDescriptor("onDataChange", ServoySlider.class);
			// The dpHint variable is reused, but this hint is of the method kind, for choosing the
			// callback function.
			dpHint = new PropertyEditorHint(PropertyEditorClass.method);
			pd.setValue(com.servoy.j2db.dataui.PropertyEditorHint.PROPERTY_EDITOR_HINT, dpHint);
			liste.add(pd);
			// The array keeps the insertion order above.
			return liste.toArray(new PropertyDescriptor[0]);
		}
		catch (Exception e)
		{
			Debug.error("ServoySliderBeanInfo: unexpected exception: " + e, e); //$NON-NLS-1$
			// Under the BeanInfo contract, null tells the introspector to fall back to automatic
			// analysis of ServoySlider.
			return null;
		}
	}

}
