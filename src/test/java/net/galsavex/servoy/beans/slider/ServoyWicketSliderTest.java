/*
 * Tests the web-client slider made by getBeanInstance(5, ...) with component id "slider". Each
 * test renders the panel in WicketTester and fires the range's Ajax "change" event with a chosen
 * value, then checks the record or foundset selection, the {previous, new} pairs collected in
 * calls and the re-rendered markup. The selection listener feeds foundset selection changes back
 * into setSelectedRecord.
 */
package net.galsavex.servoy.beans.slider;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.wicket.util.tester.WicketTester;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.galsavex.servoy.beans.slider.wicket.ServoyWicketSlider;
import standin.MemoryClient;
import standin.MemoryFoundSet;

/**
 * The web-client slider as Servoy makes it, ServoySlider.getBeanInstance(5, ...), rendered and changed by Ajax.
 */
public class ServoyWicketSliderTest
{
	/**
	 * A new tester per test instance, destroyed after each test.
	 */
	private final WicketTester tester = new WicketTester();
	private final MemoryClient client = new MemoryClient("orders");
	private final MemoryFoundSet foundSet = new MemoryFoundSet(client);
	private final List<Object[]> calls = new ArrayList<>();
	private final ServoySlider bean = new ServoySlider();

	@AfterEach
	public void destroy()
	{
		tester.destroy();
	}

	private ServoyWicketSlider slider(String dataProviderID)
	{
		client.addMethod("orders.changed", calls::add);
		bean.setDataProviderID(dataProviderID);
		bean.setOnDataChange("changed");
		ServoyWicketSlider slider = (ServoyWicketSlider)bean.getBeanInstance(5, client, new Object[] { "slider" });
		client.setSelectionListener(slider::setSelectedRecord);
		return slider;
	}

	private MemoryFoundSet.Record record(Object price)
	{
		Map<String, Object> values = new HashMap<>();
		values.put("price", price);
		return foundSet.addRecord(values);
	}

	private void change(ServoyWicketSlider slider, String value)
	{
		// The tester runs no JavaScript, so the value the browser would send through the dynamic
		// extra parameter is put on the request directly.
		tester.getRequest().setParameter("value", value);
		tester.executeAjaxEvent(slider.get("range"), "change");
	}

	@Test
	public void boundSliderShowsTheRecordAndWritesTheUsersChange()
	{
		bean.setWebStyleType(IServoySliderBean.BLUECURVE_STYLE);
		ServoyWicketSlider slider = slider("price");
		MemoryFoundSet.Record record = record(3);
		slider.setSelectedRecord(record);
		tester.startComponentInPage(slider);
		tester.assertContains("class=\"servoy-slider bluecurve\"");
		// Minimum 0 and maximum 100 are the bean's defaults, and no event fires on load.
		tester.assertContains("min=\"0\" max=\"100\" step=\"1\" value=\"3\"");
		assertTrue(calls.isEmpty());

		change(slider, "8");
		assertEquals(8, record.getValue("price"));
		assertArrayEquals(new Object[] { 3, 8 }, calls.get(0));
		assertEquals("Done", client.getStatusText());
		tester.assertComponentOnAjaxResponse(slider);
		tester.assertContains("value=\"8\"");

		// Sending 8 again changes nothing, so there is still only one call.
		change(slider, "8");
		assertEquals(1, calls.size());
	}

	@Test
	public void decimalsStepAtThePrecisionAndSnapStepsByMinorTicks()
	{
		bean.setUsingDecimals(true);
		bean.setPrecision(2);
		ServoyWicketSlider slider = slider("price");
		MemoryFoundSet.Record record = record(1.15);
		slider.setSelectedRecord(record);
		tester.startComponentInPage(slider);
		tester.assertContains("step=\"0.01\" value=\"1.15\"");
		change(slider, "2.35");
		assertEquals(2.35, record.getValue("price"));
		assertArrayEquals(new Object[] { 1.15, 2.35 }, calls.get(0));

		// Snapping is set after the first render, and rendering again picks it up: the step
		// becomes the default minorTicks of 10, while the value keeps two decimals.
		slider.setSnapToTicks(true);
		tester.startComponentInPage(slider);
		tester.assertContains("step=\"10\" value=\"2.35\"");
	}

	@Test
	public void navigatorSelectsTheChosenRecordAndFindModeDisablesIt()
	{
		bean.setPaintLabels(true);
		ServoyWicketSlider slider = slider(null);
		for (int i = 0; i < 3; i++)
		{
			record(i);
		}
		slider.setSelectedRecord(foundSet.getRecord(0));
		tester.startComponentInPage(slider);
		tester.assertContains("min=\"1\" max=\"3\" step=\"1\" value=\"1\"");
		// Three records give majorTicks 2, so labels are at 1 (0.0%) and at the maximum 3
		// (100.0%).
		tester.assertContains(">1</span><span wicket:id=\"labels\" style=\"left:100.0%\">3<");

		change(slider, "3");
		assertEquals(2, foundSet.getSelectedIndex());
		assertArrayEquals(new Object[] { 1, 3 }, calls.get(0));
		tester.assertContains("value=\"3\"");

		slider.setValidationEnabled(false);
		// The unbound slider is disabled by setValidationEnabled(false), so the input renders
		// disabled.
		tester.startComponentInPage(slider);
		tester.assertContains("disabled=\"disabled\"");
	}
}
