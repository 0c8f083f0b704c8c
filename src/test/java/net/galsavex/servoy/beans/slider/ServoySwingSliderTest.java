/*
 * Tests the smart-client slider made by getBeanInstance(2, ...) on a MemoryClient named "orders".
 * Each test runs on the event dispatch thread through the registered interceptor. Form and global
 * methods registered on the client append their arguments to calls, so each onDataChange shows up
 * as one {previous, new} array. Foundset records come from MemoryFoundSet.
 */
package net.galsavex.servoy.beans.slider;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import org.junit.jupiter.api.extension.RegisterExtension;

import net.galsavex.servoy.beans.slider.swing.ServoySwingSlider;
import standin.MemoryClient;
import standin.MemoryFoundSet;

/**
 * The smart-client slider as Servoy makes it: ServoySlider.getBeanInstance(2, ...) on the in-memory client.
 */
public class ServoySwingSliderTest
{
	/**
	 * JUnit creates a new test instance per test method, so each test starts with its own client,
	 * foundset, calls list and bean.
	 */
	private final MemoryClient client = new MemoryClient("orders");
	private final MemoryFoundSet foundSet = new MemoryFoundSet(client);
	private final List<Object[]> calls = new ArrayList<>();
	private final ServoySlider bean = new ServoySlider();

	/** Runs each test on the event dispatch thread, as Servoy drives the slider. */
	@RegisterExtension
	final InvocationInterceptor onEventDispatchThread = new InvocationInterceptor()
	{
		@Override
		public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context, ExtensionContext extension)
			throws Throwable
		{
			// The lambda cannot throw checked Throwables, so the failure is carried out in this
			// array and rethrown on the calling thread for JUnit to report.
			Throwable[] thrown = new Throwable[1];
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					invocation.proceed();
				}
				catch (Throwable t)
				{
					thrown[0] = t;
				}
			});
			if (thrown[0] != null) throw thrown[0];
		}
	};

	private ServoySwingSlider slider(String dataProviderID, String onDataChange)
	{
		// A bare name such as "changed" reaches "orders.changed", the form of this client, as the
		// assertions on calls show.
		client.addMethod("orders.changed", calls::add);
		client.addMethod("globals.moved", calls::add);
		bean.setDataProviderID(dataProviderID);
		bean.setOnDataChange(onDataChange);
		// The bean's properties must be set before this call, since the instance takes them when
		// it is created.
		return (ServoySwingSlider)bean.getBeanInstance(2, client, null);
	}

	private MemoryFoundSet.Record record(String dataProviderID, Object value)
	{
		Map<String, Object> values = new HashMap<>();
		values.put(dataProviderID, value);
		return foundSet.addRecord(values);
	}

	@Test
	public void boundSliderWritesEachFinalMoveAndRunsTheFormMethodWhenTheNumberChanges()
	{
		ServoySwingSlider slider = slider("price", "changed");
		MemoryFoundSet.Record record = record("price", 0);
		slider.setSelectedRecord(record); // the knob is at 0 already: no change event
		slider.setValue(7); // a move by keyboard
		assertEquals(7, record.getValue("price"));
		assertArrayEquals(new Object[] { 0, 7 }, calls.get(0));

		// While adjusting, the status text follows the knob and the record stays at 7. Ending the
		// drag back at 7 writes nothing new and adds no call, because the number is unchanged.
		slider.setValueIsAdjusting(true);
		slider.setValue(9);
		assertEquals("9", client.getStatusText());
		assertEquals(7, record.getValue("price"));
		slider.setValue(7);
		slider.setValueIsAdjusting(false);
		assertEquals("Done", client.getStatusText());
		assertEquals(1, calls.size());

		// A value that is not a number shows as 0 without the record being written back or an
		// event being fired.
		record.setValue("price", "n/a");
		slider.setSelectedRecord(record);
		assertEquals(0, slider.getValue());
		assertEquals("n/a", record.getValue("price"));
		assertEquals(1, calls.size());
	}

	@Test
	public void decimalsShowTheRecordExactlyAndWriteTheDecimalNumber()
	{
		bean.setUsingDecimals(true);
		bean.setPrecision(2);
		bean.setMaximumValue(10);
		ServoySwingSlider slider = slider("price", null);
		MemoryFoundSet.Record record = record("price", 1.15);
		slider.setSelectedRecord(record);
		// With precision 2 the record's 1.15 is held as the integer 115. setValue(250) writes
		// 250/100 = 2.5, and precision 3 rescales the knob to 2500 without touching the record.
		assertEquals(115, slider.getValue());
		assertEquals(1.15, slider.js_getValue().doubleValue(), 0);
		assertEquals(1.15, record.getValue("price"));
		slider.setValue(250);
		assertEquals(2.5, record.getValue("price"));
		slider.js_setPrecisionFactor(3);
		assertEquals(2.5, record.getValue("price"));
		assertEquals(2500, slider.getValue());
	}

	@Test
	public void globalDataProviderReadsAndWritesTheGlobalVariable()
	{
		// A "globals." dataprovider reads and writes the client's globals map whatever record is
		// selected.
		client.getGlobals().put("globals.level", 3);
		ServoySwingSlider slider = slider("globals.level", "globals.moved");
		slider.setSelectedRecord(record("name", "a"));
		assertEquals(3, slider.getValue());
		slider.setValue(9);
		assertEquals(9, client.getGlobals().get("globals.level"));
		assertArrayEquals(new Object[] { 3, 9 }, calls.get(0));
	}

	@Test
	public void navigatorSelectsTheMovedToRecordAndFindModeDisablesIt()
	{
		for (int i = 1; i <= 5; i++)
		{
			record("name", "n" + i);
		}
		// Index 3 is shown as value 4, since the slider is 1-based. Loading alone fires nothing;
		// moving to 2 selects index 1 and reports {4, 2}.
		foundSet.setSelectedIndex(3);
		bean.setPaintLabels(true);
		ServoySwingSlider slider = slider(null, "globals.moved");
		// The selection listener calls setSelectedRecord again when the foundset selection moves.
		client.setSelectionListener(slider::setSelectedRecord);
		slider.setSelectedRecord(foundSet.getRecord(3));
		assertEquals(1, slider.getMinimum());
		assertEquals(5, slider.getMaximum());
		assertEquals(4, slider.getValue());
		// Five records give majorTicks 4, so the only labels are at 1 and 5.
		assertEquals(Set.of(1, 5), Set.copyOf(Collections.list(slider.getLabelTable().keys())));
		assertEquals(3, foundSet.getSelectedIndex());
		assertTrue(calls.isEmpty());

		slider.setValue(2);
		assertEquals(1, foundSet.getSelectedIndex());
		assertArrayEquals(new Object[] { 4, 2 }, calls.get(0));

		slider.setValidationEnabled(false);
		assertFalse(slider.isEnabled());
	}

	@Test
	public void scriptingParsesColorBorderFontAndResolvesAnI18nTooltip()
	{
		ServoySwingSlider slider = slider(null, null);
		slider.js_setBgcolor("#ff8000");
		assertEquals(new Color(255, 128, 0), slider.getBackground());
		assertEquals("#ff8000", slider.js_getBgcolor());
		slider.js_setBorder("LineBorder,2,#ccffcc");
		LineBorder border = (LineBorder)slider.getBorder();
		assertEquals(2, border.getThickness());
		assertEquals(new Color(0xccffcc), border.getLineColor());
		slider.js_setFont("Tahoma,1,11");
		assertEquals(new Font("Tahoma", Font.BOLD, 11), slider.getFont());
		// The text comes from the "messages" bundle on the test class path, through
		// Messages.getStringIfPrefix.
		slider.js_setToolTipText("i18n:slider.tip");
		assertEquals("Drag to choose", slider.js_getToolTipText());
	}

	@Test
	public void scriptEditorHelpGivesTooltipsSamplesAndParameterNames()
	{
		ServoySwingSlider slider = slider(null, null);
		assertEquals("Set / Get the value of the slider", slider.getToolTip("value"));
		// The sample keeps the %%elementName%% placeholder and the trailing newline and tab
		// exactly.
		assertEquals("//Set the border attributes, must be the same as borderType string from Element Properties\n"
			+ "\t%%elementName%%.setBorder('LineBorder,1,#ccffcc');\n\t", slider.getSample("setBorder"));
		assertArrayEquals(new String[] { "width", "height" }, slider.getParameterNames("setSize"));
		assertNull(slider.getSample("unknown"));
	}
}
