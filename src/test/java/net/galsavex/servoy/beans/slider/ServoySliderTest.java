/*
 * Builds a ServoySlider with stored properties, asks getBeanInstance for each client mode and
 * checks that the created slider carries those properties. Mode 2 yields a ServoySwingSlider read
 * through its getters. Modes 4 and 5, given an id in args, yield a ServoyWicketSlider whose
 * rendered markup is checked.
 */
package net.galsavex.servoy.beans.slider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

import javax.swing.border.EtchedBorder;

import org.apache.wicket.util.tester.WicketTester;
import org.junit.jupiter.api.Test;

import net.galsavex.servoy.beans.slider.swing.ServoySwingSlider;
import net.galsavex.servoy.beans.slider.wicket.ServoyWicketSlider;
import standin.MemoryClient;

/**
 * The factory: the slider for each client mode, with the form's stored properties replayed.
 */
public class ServoySliderTest
{
	private final MemoryClient client = new MemoryClient("orders");

	private ServoySlider storedBean()
	{
		ServoySlider bean = new ServoySlider();
		bean.setName("level");
		bean.setMaximumValue(40);
		bean.setCurrentValue(25);
		bean.setPaintLabels(true);
		bean.setWebStyleType(IServoySliderBean.SWING_STYLE);
		bean.setFont(new Font("Tahoma", Font.BOLD, 12));
		bean.setLocation(new Point(10, 20));
		return bean;
	}

	@Test
	public void smartClientGetsTheSwingSlider()
	{
		// The Swing slider is created with null args, while the Wicket one takes its component id
		// from args[0].
		ServoySwingSlider slider = (ServoySwingSlider)storedBean().getBeanInstance(2, client, null);
		assertEquals("level", slider.getName());
		assertEquals(40, slider.getMaximum());
		assertEquals(25, slider.getValue());
		assertTrue(slider.getPaintLabels());
		assertEquals(new Point(10, 20), slider.getLocation());
	}

	@Test
	public void webAndHeadlessClientsGetTheWicketSliderWithDefaultColorsAndBorder()
	{
		WicketTester tester = new WicketTester();
		try
		{
			// One tester serves both modes and is destroyed in finally, even when an assertion
			// fails.
			for (int mode : new int[] { 4, 5 })
			{
				ServoySlider bean = storedBean();
				ServoyWicketSlider slider = (ServoyWicketSlider)bean.getBeanInstance(mode, client, new Object[] { "slider" });
				assertEquals("slider", slider.getId());
				assertEquals(40, slider.getMaximumValue());
				// No colour or border was stored, so getBeanInstance leaves white and an etched
				// border on the bean; these render as "#ffffff" and "border:2px groove;".
				assertEquals(Color.white, bean.getBackground());
				assertTrue(bean.getBorder() instanceof EtchedBorder);
				tester.startComponentInPage(slider);
				tester.assertContains("class=\"servoy-slider swing\"");
				tester.assertContains("background-color:#ffffff;color:#000000;border:2px groove;font:bold 12px Tahoma;");
				tester.assertContains("left:10px;top:20px");
				tester.assertContains("max=\"40\" step=\"1\" value=\"25\" name=\"level\"");
			}
		}
		finally
		{
			tester.destroy();
		}
	}
}
