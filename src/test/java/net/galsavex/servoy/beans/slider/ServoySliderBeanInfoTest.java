/*
 * Reads ServoySlider's BeanInfo through the JavaBeans Introspector and checks the property count,
 * the display names the designer shows (precision as "precisionFactor"), the fixed choices offered
 * for webStyleType and the editor hints that mark dataProviderID and onDataChange.
 */
package net.galsavex.servoy.beans.slider;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.servoy.j2db.dataui.PropertyEditorClass;
import com.servoy.j2db.dataui.PropertyEditorHint;

/**
 * The designer's view of the bean, read as Servoy Developer reads it.
 */
public class ServoySliderBeanInfoTest
{
	@Test
	public void designerListsThePropertiesWithDisplayNamesEditorAndHints() throws Exception
	{
		Map<String, PropertyDescriptor> properties = new HashMap<>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(ServoySlider.class).getPropertyDescriptors())
		{
			properties.put(pd.getName(), pd);
		}
		// "class" comes from Object.getClass, so removing it leaves 26 properties of the bean
		// itself.
		properties.remove("class");
		assertEquals(26, properties.size());
		assertEquals("value", properties.get("currentValue").getDisplayName());
		assertEquals("precisionFactor", properties.get("precision").getDisplayName());
		assertEquals("toolTipText", properties.get("toolTipMessage").getDisplayName());
		assertEquals("opaque", properties.get("opaque").getDisplayName());
		// createPropertyEditor only returns an editor when the descriptor names an editor class;
		// getTags gives the choices the designer lists.
		assertArrayEquals(new String[] { "luna", "swing", "bluecurve" }, properties.get("webStyleType").createPropertyEditor(null).getTags());
		assertEquals(PropertyEditorClass.dataprovider,
			((PropertyEditorHint)properties.get("dataProviderID").getValue(PropertyEditorHint.PROPERTY_EDITOR_HINT)).getPropertyEditorClass());
		assertEquals(PropertyEditorClass.method,
			((PropertyEditorHint)properties.get("onDataChange").getValue(PropertyEditorHint.PROPERTY_EDITOR_HINT)).getPropertyEditorClass());
	}
}
