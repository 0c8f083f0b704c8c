/*
 * A Swing slider bean for the Servoy client. With a dataprovider it edits a numeric value of the
 * shown record; without one it moves the foundset selection. The platform hands it a record
 * through setSelectedRecord, and updateSlider copies that record into the slider with ignoreUpdate
 * raised. When the user releases the knob, stateChanged writes the position back and runs the
 * onDataChange method with the old and new values. Range, ticks and current value are kept
 * unscaled in fields, while in decimal mode the JSlider integer model holds them multiplied by
 * 10^precision. updateModel rescales that model whenever the precision or the decimal flag
 * changes.
 */
package net.galsavex.servoy.beans.slider.swing;

import com.servoy.j2db.Messages;
import com.servoy.j2db.dataprocessing.IFoundSet;
import com.servoy.j2db.dataprocessing.IRecord;
import com.servoy.j2db.plugins.IClientPluginAccess;
import com.servoy.j2db.scripting.IScriptObject;
import com.servoy.j2db.util.ComponentFactoryHelper;
import com.servoy.j2db.util.Debug;
import com.servoy.j2db.util.PersistHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.galsavex.servoy.beans.slider.IServoySliderBean;
import net.galsavex.servoy.beans.slider.ServoyUtils;

/**
 * Swing slider bean. With a dataprovider it edits the record value (optionally with decimals),
 * without a dataprovider it selects a record of the foundset.
 */
public class ServoySwingSlider extends JSlider implements IServoySliderBean, ChangeListener, IScriptObject, PropertyChangeListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Foundset and record last given to setSelectedRecord; stateChanged and updateSlider act only
	 * while both are set.
	 */
	protected IFoundSet currentFoundset;
	protected IRecord currentRecord;
	/**
	 * Read only by the no-dataprovider branch of updateSlider; when false that branch pins the
	 * slider to 0 instead of mapping it to the selection.
	 */
	protected boolean validationEnabled = true;
	/**
	 * Starts true, so change events fired before the first record is shown write nothing;
	 * updateSlider clears it at its end.
	 */
	protected boolean ignoreUpdate = true;


	private String dataProviderID;
	private String toolTipMessage;

	/**
	 * The next four fields hold logical, unscaled values; the JSlider's own min, max and tick
	 * spacing hold the scaled ones in decimal mode.
	 */
	private int majorTicks = 50;
	private int minorTicks = 10;
	private int minimumValue = 0;
	private int maximumValue = 100;
	private int currentValue = 0;

	/**
	 * Number of decimals; 2 gives a scale factor of 100.
	 */
	private int precision = 2;
	private boolean usingDecimals;
	private String webStyleType;


	private IClientPluginAccess app;
	private String onDataChange;
	/**
	 * Value last shown from the record or written back; stateChanged passes it to onDataChange as
	 * the old value.
	 */
	private Number previousValue = 0;

	/**
	 * The slider listens to itself: value changes go to stateChanged, and bound property changes
	 * go to propertyChange for relabelling.
	 */
	public ServoySwingSlider()
	{
		this.addChangeListener(this);
		this.addPropertyChangeListener(this);
	}

	public void initialize(IClientPluginAccess app)
	{
		this.app = app;
	}

	public void setSelectedRecord(IRecord record)
	{
		// A null record is ignored, so the slider keeps showing the previous record.
		if (record != null)
		{
			this.currentFoundset = record.getParentFoundSet();
			this.currentRecord = record;
			updateSlider();
		}
	}

	private void updateSlider()
	{
		// Showing a record writes nothing: every change event until the end of this method is ignored.
		ignoreUpdate = true;
		if (ServoyUtils.isExisting(this.currentFoundset, this.currentRecord))
		{
			if (ServoyUtils.isContainedInFoundset(this.currentRecord, getDataProviderID()))
			{
				Object obj = this.currentRecord.getValue(getDataProviderID());
				// Any non-number, including null, shows the knob at the logical minimum.
				if (obj != null && obj instanceof Number)
				{
					setSliderValue((Number) obj);
				}
				else setSliderValue(getMinimumValue());
			}
			// without a dataprovider the slider selects a record of the foundset
			else
			{
				if (this.validationEnabled)
				{
					// Index mode maps positions 1..size to selected indexes 0..size-1. Example: 25
					// records give range 1..25, major spacing 24 (labels at 1 and 25), minor
					// spacing 25/10 = 2 by integer division, and selected index 4 puts the knob at
					// 5.
					setMinimumValue(1);
					int max = currentFoundset.getSize();
					setMaximumValue(max);
					setMajorTicks(max - 1);

					int tickSpacing = Math.max(Math.round(max / 10), 1);
					setMinorTicks(tickSpacing);

					setSliderValue(this.currentFoundset.getSelectedIndex() + 1);
					// Labels are rebuilt here because the range and spacing have just changed.
					updateLabels();
				}
				else
				{
					setMinimumValue(0);
					setSliderValue(0);
				}
			}
		}
		// Cleared unconditionally, even when updateSlider runs inside updateModel, which had
		// raised the flag itself.
		ignoreUpdate = false;
	}

	/**
	 * Called only from updateSlider, whose ignoreUpdate keeps the change event from writing back to
	 * the record or the selection. previousValue keeps the record value as it was read, and it is
	 * later passed to onDataChange as the old value.
	 */
	private void setSliderValue(Number value)
	{
		previousValue = value;
		if (isUsingFactor()) setDoubleValue(value.doubleValue());
		else setValue(value.intValue());
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public void setValidationEnabled(boolean enabled)
	{
		// With a dataprovider the flag is only stored; only index mode disables the component.
		this.validationEnabled = enabled;
		// this is for slider without a dataprovider.
		if (!hasDataProvider())
		{
			setEnabled(enabled);
		}
	}

	public boolean stopUIEditing(boolean arg)
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e)
	{
		// While dragging, only the status text is updated: the decimal value, the raw integer, or
		// in index mode the zero-based index (value - 1). The record is written once dragging
		// ends.
		if (this.getValueIsAdjusting())
		{
			if (app != null)
			{
				if (ServoyUtils.isContainedInFoundset(currentRecord, getDataProviderID()))
				{
					if (isUsingFactor()) app.setStatusText(getNumberValue() + "");
					else app.setStatusText(getValue() + "");
				}
				else
				{
					app.setStatusText((getValue() - 1) + "");
				}
			}
		}
		else
		{
			// ignoreUpdate is raised while updateSlider shows a record and while updateModel rescales.
			if (!ignoreUpdate)
			{
				if (ServoyUtils.isExisting(this.currentFoundset, this.currentRecord))
				{
					Number newValue = null;
					Number previous = previousValue;
					if (ServoyUtils.isContainedInFoundset(currentRecord, getDataProviderID()))
					{
						// If startEditing fails nothing is written and newValue stays null, which
						// then reaches the numberEquals check and the onDataChange call below.
						if (currentRecord.startEditing())
						{

							if (isUsingFactor())
							{
								newValue = getNumberValue();
								currentRecord.setValue(getDataProviderID(), newValue);
							}
							else
							{
								newValue = getValue();
								currentRecord.setValue(getDataProviderID(), newValue);
							}
						}
					}
					else
					{
						// The old value is read from the selection before it is changed, so it is
						// the 1-based position the user moved away from.
						previous = currentFoundset.getSelectedIndex() + 1;
						newValue = getValue();
						currentFoundset.setSelectedIndex(getValue() - 1);
					}
					// onDataChange runs only when a method name is set and the two numbers differ;
					// it receives (old, new), in index mode as 1-based positions.
					if (ServoyUtils.isNotEmpty(onDataChange))
					{
						if (!ServoyUtils.numberEquals(previous, newValue))
						{
							Debug.log("before: " + previous + " - after: " + newValue);
							ServoyUtils.runFunctionByName(onDataChange, app, new Object[] { previous, newValue });
						}
					}

					previousValue = newValue;

					if (app != null)
					{
						app.setStatusText("Done");
					}
				}
			}
		}
	}

	/*
	 * _____________________________________________________________ The Following methods allow extra information for developers that use this bean
	 */

	/**
	 * @see com.servoy.j2db.scripting.IScriptObject#getAllReturnedTypes()
	 */
	public Class[] getAllReturnedTypes()
	{
		return null;
	}

	/**
	 * @see com.servoy.j2db.scripting.IScriptObject#getParameterNames(java.lang.String)
	 */
	public String[] getParameterNames(String methodName)
	{
		// Only these four methods report parameter names; every other name gets null.
		if ("setLocation".equals(methodName))
		{
			return new String[] { "x", "y" };
		}
		if ("setSize".equals(methodName))
		{
			return new String[] { "width", "height" };
		}
		if ("setBorder".equals(methodName))
		{
			return new String[] { "border" };
		}
		if ("setFont".equals(methodName))
		{
			return new String[] { "font" };
		}

		return null;
	}

	/**
	 * @see com.servoy.j2db.scripting.IScriptObject#getSample(java.lang.String)
	 */
	public String getSample(String methodName)
	{
		// Builds a script sample whose first line is the tooltip as a comment, followed by
		// tab-indented lines that use the %%elementName%% placeholder. A name without a tooltip
		// yields null and no sample.
		StringBuffer buff = new StringBuffer();
		String tooltip = this.getToolTipFor(methodName);
		if (tooltip != null)
		{
			buff.append("//");
			buff.append(tooltip);
			buff.append("\n");
			if ("bgcolor".equals(methodName))
			{
				buff.append("\tvar currentbg = %%elementName%%.bgcolor;\n");
				buff.append("\t%%elementName%%.bgcolor = currentbg;");
			}
			else if ("fgcolor".equals(methodName))
			{
				buff.append("\tvar currentfg = %%elementName%%.fgcolor;\n");
				buff.append("\t%%elementName%%.fgcolor = currentfg;");
			}
			else if ("focusable".equals(methodName))
			{
				buff.append("\tvar focusableState = %%elementName%%.focusable;\n");
				buff.append("\t%%elementName%%.focusable = !focusableState;");
			}
			else if ("inverted".equals(methodName))
			{
				buff.append("\tvar currentInvertState = %%elementName%%.inverted;\n");
				buff.append("\t%%elementName%%.inverted = !currentInvertState;");
			}
			else if ("enabled".equals(methodName))
			{
				buff.append("\tvar enabledState = %%elementName%%.enabled;\n");
				buff.append("\t%%elementName%%.enabled = !enabledState;");
			}
			else if ("visible".equals(methodName))
			{
				buff.append("\tvar visibleState = %%elementName%%.visible;\n");
				buff.append("\t%%elementName%%.visible = !visibleState;");
			}
			else if ("snapToTicks".equals(methodName))
			{
				buff.append("\tvar snapToTicksState = %%elementName%%.snapToTicks;\n");
				buff.append("\t%%elementName%%.snapToTicks = !snapToTicksState;");
			}
			else if ("majorTickSpacing".equals(methodName) || "minorTickSpacing".equals(methodName) || "minimum".equals(methodName)
				|| "maximum".equals(methodName))
			{

				buff.append("\t//set the slider extent to 0-100 with major ticks every 20 and major ticks every 10/\n");
				buff.append("\t%%elementName%%.minimum = 0;\n");
				buff.append("\t%%elementName%%.maximum = 100;\n");
				buff.append("\t%%elementName%%.majorTickSpacing = 20;\n");
				buff.append("\t%%elementName%%.minorTickSpacing = 10;");
			}
			else if ("opaque".equals(methodName))
			{
				buff.append("\tvar currentState = %%elementName%%.opaque;\n");
				buff.append("\t%%elementName%%.opaque = !currentState;");
			}
			else if ("value".equals(methodName))
			{
				buff.append("\t%%elementName%%.value = 1;\n");
				buff.append("\tvar current = %%elementName%%.value;");
			}
			else if ("paintTicks".equals(methodName) || "paintLabels".equals(methodName) || "paintTrack".equals(methodName))
			{
				buff.append("\tvar ticks = %%elementName%%.paintTicks;\n");
				buff.append("\tvar labels = %%elementName%%.paintLabels;\n");
				buff.append("\tvar track = %%elementName%%.paintTrack;\n");
				buff.append("\tvar showAll = (ticks && labels && track);\n");
			}
			else if ("orientation".equals(methodName))
			{
				buff.append("\tvar orientation = %%elementName%%.orientation;\n");
				buff.append("\t%%elementName%%.orientation = 1; // = vertical");
			}
			else if ("precisionFactor".equals(methodName))
			{
				buff.append("\tvar percentFactor = %%elementName%%.precisionFactor;\n");
				buff.append("\t%%elementName%%.percentFactor = 3; (3 decimals)");
			}
			else if ("usingDecimals".equals(methodName))
			{
				buff.append("\tvar useDecimals = %%elementName%%.usingDecimals;\n");
				buff.append("\t%%elementName%%.usingDecimals = !useDecimals;");
			}
			else if ("toolTipText".equals(methodName))
			{
				buff.append("\tvar tipText = %%elementName%%.toolTipText;\n");
				buff.append("\t%%elementName%%.toolTipText = current;");
			}
			else if ("getWidth".equals(methodName) || "getHeight".equals(methodName) || "setSize".equals(methodName))
			{
				buff.append("\tvar w = %%elementName%%.getWidth();\n");
				buff.append("\tvar h = %%elementName%%.getHeight();\n");
				buff.append("\t//set the new size\n");
				buff.append("\t%%elementName%%.setSize(w,h);");
			}
			else if ("getName".equals(methodName))
			{
				buff.append("\tvar name = %%elementName%%.getName();");
			}
			else if ("setBorder".equals(methodName))
			{
				buff.append("\t%%elementName%%.setBorder('LineBorder,1,#ccffcc');");
			}
			else if ("setFont".equals(methodName))
			{
				buff.append("\t%%elementName%%.setFont('Tahoma,1,11');");
			}
			else if ("setSize".equals(methodName))
			{
				buff.append("\t%%elementName%%.setSize(200,40);");
			}
			else if ("getLocationX".equals(methodName))
			{
				buff.append("\tvar x = %%elementName%%.getLocationX();");
			}
			else if ("getLocationY".equals(methodName))
			{
				buff.append("\tvar y = %%elementName%%.getLocationY();");
			}

			buff.append("\n\t");

			return buff.toString();
		}
		return null;
	}

	// tooltip used as the first line of a sample
	private String getToolTipFor(String methodName)
	{
		// These three names get longer texts for samples than getToolTip returns; getWidth,
		// getHeight and setSize share one text.
		if ("getWidth".equals(methodName) || "getHeight".equals(methodName) || "setSize".equals(methodName))
		{
			return "Returns the width/height";
		}
		if ("setBorder".equals(methodName))
		{
			return "Set the border attributes, must be the same as borderType string from Element Properties";
		}
		if ("setFont".equals(methodName))
		{
			return "Set the font 'fontname,style,size',  style = (plain=0, bold=1, italic=2, bold-italic=3)";
		}

		return getToolTip(methodName);
	}

	/**
	 * @see com.servoy.j2db.scripting.IScriptObject#getToolTip(java.lang.String)
	 */
	public String getToolTip(String methodName)
	{
		if ("bgcolor".equals(methodName))
		{
			return "Set / Get the background color";
		}
		if ("fgcolor".equals(methodName))
		{
			return "Set / Get the foreground color";
		}
		if ("enabled".equals(methodName))
		{
			return "Set / Get the enabled state (also called 'grayed')";
		}
		if ("visible".equals(methodName))
		{
			return "Set / Get the visiblity";
		}
		if ("inverted".equals(methodName))
		{
			return "Set / Get the inverted state";
		}
		if ("orientation".equals(methodName))
		{
			return "Set / Get the orientation - 0 = horizontal / 1 = vertical";
		}
		if ("majorTickSpacing".equals(methodName))
		{
			return "Set / Get the majorTickSpacing";
		}
		if ("minorTickSpacing".equals(methodName))
		{
			return "Set / Get the minorTickSpacing";
		}
		if ("minimum".equals(methodName))
		{
			return "Set / Get the minimum value";
		}
		if ("maximum".equals(methodName))
		{
			return "Set / Get the maximum value";
		}
		if ("getLocationX".equals(methodName))
		{
			return "Returns the X location";
		}
		if ("getLocationY".equals(methodName))
		{
			return "Returns the Y location";
		}
		if ("setLocation".equals(methodName))
		{
			return "Set the location";
		}
		if ("getWidth".equals(methodName))
		{
			return "Returns the width";
		}
		if ("getHeight".equals(methodName))
		{
			return "Returns the height";
		}
		if ("setSize".equals(methodName))
		{
			return "Set the size";
		}
		if ("getName".equals(methodName))
		{
			return "Get the element name";
		}
		if ("setBorder".equals(methodName))
		{
			return "Set the border";
		}
		if ("toolTipText".equals(methodName))
		{
			return "Set / Get the toolTipText (when hovering over with mouse)";
		}
		if ("opaque".equals(methodName))
		{
			return "Set / Get the transparency";
		}
		if ("setFont".equals(methodName))
		{
			return "Set the font";
		}
		if ("focusable".equals(methodName))
		{
			return "Set / Get the focusable state";
		}
		if ("snapToTicks".equals(methodName))
		{
			return "Set / Get the snapToTicks state";
		}
		if ("paintTicks".equals(methodName) || "paintLabels".equals(methodName) || "paintTrack".equals(methodName))
		{
			return "Show / Hide the ticks/labels/track";
		}
		if ("value".equals(methodName))
		{
			return "Set / Get the value of the slider";
		}
		if ("precisionFactor".equals(methodName))
		{
			return "Set / Get the precision factor (number of decimals)";
		}
		if ("usingDecimals".equals(methodName))
		{
			return "Set / get the usingDecimals flag";
		}
		return null;
	}

	/**
	 * @see com.servoy.j2db.scripting.IScriptObject#isDeprecated(java.lang.String)
	 */
	public boolean isDeprecated(String methodName)
	{
		return false;
	}

	/*
	 * _____________________________________________________________ The Following methods provide scripting access to this bean
	 */

	public void js_setBgcolor(String color)
	{
		// Colours are converted to and from strings by PersistHelper; a null background or
		// foreground reads back as null.
		setBackground(PersistHelper.createColor(color));
	}

	public String js_getBgcolor()
	{
		return getBackground() == null ? null : PersistHelper.createColorString(getBackground());
	}

	public void js_setFgcolor(String color)
	{
		setForeground(PersistHelper.createColor(color));
	}

	public String js_getFgcolor()
	{
		return getForeground() == null ? null : PersistHelper.createColorString(getForeground());
	}

	public void js_setBorder(String border)
	{
		setBorder(ComponentFactoryHelper.createBorder(border));
	}

	public void js_setFont(String font)
	{
		// A null font string leaves the current font unchanged.
		if (font != null)
		{
			setFont(PersistHelper.createFont(font));
		}
	}

	public void js_setFocusable(boolean focusable)
	{
		setFocusable(focusable);
	}

	public boolean js_isFocusable()
	{
		return isFocusable();
	}

	public void js_setInverted(boolean inverted)
	{
		setInverted(inverted);
	}

	public boolean js_isInverted()
	{
		return getInverted();
	}

	public void js_setMajorTickSpacing(int majorTickSpacing)
	{
		// Tick and range setters take logical values; in decimal mode the setters scale them
		// before they reach the JSlider.
		setMajorTicks(majorTickSpacing);
	}

	public int js_getMajorTickSpacing()
	{
		return getMajorTicks();
	}

	public void js_setMaximum(int maximum)
	{
		setMaximumValue(maximum);
	}

	public int js_getMaximum()
	{
		return getMaximumValue();
	}

	public void js_setMinimum(int minimum)
	{
		setMinimumValue(minimum);
	}

	public int js_getMinimum()
	{
		return getMinimumValue();
	}

	public void js_setMinorTickSpacing(int minorTickSpacing)
	{
		setMinorTicks(minorTickSpacing);
	}

	public int js_getMinorTickSpacing()
	{
		return getMinorTicks();
	}

	public void js_setOpaque(boolean opaque)
	{
		setOpaque(opaque);
	}

	public boolean js_isOpaque()
	{
		return isOpaque();
	}

	public void js_setOrientation(int orientation)
	{
		setOrientation(orientation);
	}

	public int js_getOrientation()
	{
		return getOrientation();
	}

	public void js_setPaintLabels(boolean paintLabels)
	{
		setPaintLabels(paintLabels);
	}

	public boolean js_getPaintLabels()
	{
		return getPaintLabels();
	}

	public void js_setPaintTicks(boolean paintTicks)
	{
		setPaintTicks(paintTicks);
	}

	public boolean js_getPaintTicks()
	{
		return getPaintTicks();
	}

	public void js_setPaintTrack(boolean paintTrack)
	{
		setPaintTrack(paintTrack);
	}

	public boolean js_getPaintTrack()
	{
		return getPaintTrack();
	}

	public void js_setSnapToTicks(boolean snapToTicks)
	{
		setSnapToTicks(snapToTicks);
	}

	public boolean js_getSnapToTicks()
	{
		return getSnapToTicks();
	}

	public void js_setToolTipText(String toolTipText)
	{
		// Goes through setToolTipMessage, so the raw message is kept and the component shows the
		// text resolved by Messages.getStringIfPrefix; the getter returns that shown text.
		setToolTipMessage(toolTipText);
	}

	public String js_getToolTipText()
	{
		return getToolTipText();
	}

	public String js_getName()
	{
		return getName();
	}

	public void js_setLocation(int x, int y)
	{
		setLocation(x, y);
	}

	public void js_setSize(int width, int height)
	{
		setSize(width, height);
	}

	public void js_setValue(Number val)
	{
		// A null value moves the knob to the minimum, scaled in factor mode. Unlike updateSlider
		// this does not raise ignoreUpdate, so the change event can write the record or change the
		// selection and fire onDataChange.
		if (isUsingFactor())
		{
			setDoubleValue(val == null ? getMinimumValue() : val.doubleValue());
		}
		else
		{
			setValue(val == null ? getMinimumValue() : val.intValue());
		}
	}

	public Number js_getValue()
	{
		// In decimal mode returns the parsed decimal, such as 12.34 for an internal 1234 at
		// precision 2; otherwise the raw integer, which in index mode is the 1-based position.
		if (isUsingFactor()) return getNumberValue();
		else return getValue();
	}

	public void js_setVisible(boolean visible)
	{
		setVisible(visible);
	}

	public boolean js_isVisible()
	{
		return isVisible();
	}

	public void js_setEnabled(boolean enabled)
	{
		setEnabled(enabled);
	}

	public boolean js_isEnabled()
	{
		return isEnabled();
	}

	public int js_getHeight()
	{
		return getHeight();
	}

	public int js_getWidth()
	{
		return getWidth();
	}

	public int js_getLocationX()
	{
		return getX();
	}

	public int js_getLocationY()
	{
		return getY();
	}

	public void js_setPrecisionFactor(int p)
	{
		setPrecision(p);
	}

	/**
	 * Returns the number of decimals, not 10^n.
	 */
	public int js_getPrecisionFactor()
	{
		return getPrecision();
	}

	public void js_setUsingDecimals(boolean newUsage)
	{
		setUsingDecimals(newUsage);
	}

	public boolean js_isUsingDecimals()
	{
		return isUsingDecimals();
	}

	public String getDataProviderID()
	{
		return dataProviderID;
	}

	public void setDataProviderID(String dataProviderID)
	{
		this.dataProviderID = dataProviderID;
	}

	private boolean hasDataProvider()
	{
		return ServoyUtils.isNotEmpty(getDataProviderID());
	}

	public String getToolTipMessage()
	{
		return toolTipMessage;
	}

	public void setToolTipMessage(String toolTipMessage)
	{
		this.toolTipMessage = toolTipMessage;
		// The raw message is stored, and the tooltip shown is what Messages.getStringIfPrefix
		// returns for it.
		super.setToolTipText(Messages.getStringIfPrefix(toolTipMessage));
	}

	public Number getNumberValue()
	{
		// Divides the integer value by 10^precision, formats it with at most precision fraction
		// digits in the default locale, then parses it back to cut extra digits. Example: 1234 at
		// precision 2 formats as 12.34; 1200 formats as 12 and parses to a whole number. A parse
		// failure returns null.
		NumberFormat f = NumberFormat.getNumberInstance();
		f.setMaximumFractionDigits(getPrecision());

		String s = f.format(getValue() / getPrecisionFactor());
		try
		{
			return f.parse(s);
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	/**
	 * Decimal mode applies only with a dataprovider, because index mode always needs whole
	 * positions.
	 */
	public boolean isUsingFactor()
	{
		if (isUsingDecimals() && hasDataProvider()) return true;
		return false;
	}

	public boolean isUsingDecimals()
	{
		return usingDecimals;
	}

	public void setUsingDecimals(boolean newUsage)
	{
		// The model is rescaled only when the flag actually changes.
		boolean usingDecimalsBefore = isUsingDecimals();
		this.usingDecimals = newUsage;
		if (usingDecimalsBefore != newUsage) updateModel();
	}

	// updates slider when using new 'precision factor'
	protected void updateModel()
	{
		// Rescaling writes nothing to a shown record or selection; the record is then shown again
		// at the new scale.
		boolean ignored = ignoreUpdate;
		ignoreUpdate = true;
		setMinimumValue(getMinimumValue());
		setMaximumValue(getMaximumValue());
		setMajorTicks(getMajorTicks());
		setMinorTicks(getMinorTicks());
		setCurrentValue(getCurrentValue());
		updateLabels();
		ignoreUpdate = ignored;
		if (currentRecord != null) updateSlider();
	}

	public int getMajorTicks()
	{
		return majorTicks;
	}

	public void setMajorTicks(int majorTicks)
	{
		// Negative spacing is clamped to 0, and spacing 0 makes updateLabels skip its work. In
		// decimal mode spacing is scaled: 50 at precision 2 gives 5000.
		if (majorTicks < 0) majorTicks = 0;

		this.majorTicks = majorTicks;
		if (isUsingFactor())
		{
			setMajorTickSpacing(majorTicks * (int) Math.round(getPrecisionFactor()));
		}
		else
		{
			setMajorTickSpacing(majorTicks);
		}
	}

	public int getMinorTicks()
	{
		return minorTicks;
	}

	public void setMinorTicks(int minorTicks)
	{
		// Same clamping and scaling as the major ticks: 10 at precision 2 gives 1000.
		if (minorTicks < 0) minorTicks = 0;
		this.minorTicks = minorTicks;
		if (isUsingFactor())
		{
			setMinorTickSpacing(minorTicks * (int) Math.round(getPrecisionFactor()));
		}
		else
		{
			setMinorTickSpacing(minorTicks);
		}
	}

	public int getMinimumValue()
	{
		return minimumValue;
	}

	public void setMinimumValue(int minimumValue)
	{
		// Without a dataprovider the minimum cannot go below 0; with one, negative values are
		// allowed.
		if (!hasDataProvider())
		{
			if (minimumValue < 0) minimumValue = 0;
		}

		this.minimumValue = minimumValue;

		if (isUsingFactor())
		{
			// The product is truncated by the cast: minimum 3 at precision 2 gives 300.
			setMinimum((int) (minimumValue * getPrecisionFactor()));
		}
		else
		{
			setMinimum(minimumValue);
		}
	}

	public int getMaximumValue()
	{
		return maximumValue;
	}

	public void setMaximumValue(int maximumValue)
	{
		if (!hasDataProvider())
		{
			// Without a dataprovider the maximum is at least 1, so an empty foundset (size 0)
			// still gets range 1..1.
			if (maximumValue < 1) maximumValue = 1;
		}

		this.maximumValue = maximumValue;

		if (isUsingFactor())
		{
			setMaximum((int) (maximumValue * getPrecisionFactor()));
		}
		else
		{
			setMaximum(maximumValue);
		}
	}

	public int getCurrentValue()
	{
		return currentValue;
	}

	public void setCurrentValue(int currentValue)
	{
		if (!hasDataProvider())
		{
			if (currentValue < 0) currentValue = 0;
		}

		this.currentValue = currentValue;

		if (isUsingFactor())
		{
			// setDoubleValue scales the logical value, so current value 5 at precision 2 sets the
			// model to 500.
			setDoubleValue(currentValue);
		}
		else
		{
			setValue(currentValue);
		}
	}

	private void setDoubleValue(double val)
	{
		// Rounds to the nearest step: 1.15 at precision 2 gives 114.99999999999999, stored as 115.
		setValue((int) Math.round(val * getPrecisionFactor()));
	}

	// number of decimals
	public int getPrecision()
	{
		return precision;
	}

	public void setPrecision(int precision)
	{
		int currentPrecision = getPrecision();
		// Negative precision is clamped to 0, giving factor 1. The rescale runs only if the
		// clamped value differs from the old one.
		if (precision < 0) precision = 0;

		this.precision = precision;

		if (currentPrecision != precision) updateModel();
	}

	// multiplier between the decimal value and the slider's integer model
	public double getPrecisionFactor()
	{
		// 10 to the power of the decimals: 0 gives 1 and 3 gives 1000.
		return Math.pow(10, getPrecision());
	}

	@SuppressWarnings("unchecked")
	private void updateLabels()
	{
		Hashtable table = (Hashtable) this.getLabelTable();
		// Nothing happens until the slider has a label table. Spacing must be positive, because
		// with 0 the loop below would never advance.
		if (table != null && getMajorTickSpacing() > 0)
		{
			table.clear();

			int labelIndex;
			// A label is placed at each major tick from the minimum upward. In decimal mode the
			// label shows the unscaled value rounded to an integer, so tick 150 at factor 100
			// reads 2.
			for (labelIndex = getMinimum(); labelIndex <= getMaximum(); labelIndex += getMajorTickSpacing())
			{
				int val = isUsingFactor() ? (int) Math.round(labelIndex / getPrecisionFactor()) : labelIndex;
				table.put(new Integer(labelIndex), new JLabel("" + val, JLabel.CENTER));
			}
			// After the loop labelIndex is already past the maximum, so this always labels the
			// maximum; if it was already labelled, put replaces that entry. Example: range 1..25
			// with spacing 24 ends the loop at 49 and labels 25 again.
			if (labelIndex != getMaximum())
			{
				int val = isUsingFactor() ? (int) Math.round(getMaximum() / getPrecisionFactor()) : getMaximum();
				table.put(new Integer(getMaximum()), new JLabel("" + val, JLabel.CENTER));
			}
			// Setting the table back fires a labelTable property change, which propertyChange does
			// not react to.
			setLabelTable(table);
		}
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only decimal mode needs custom labels, since the standard labels would show scaled
		// integers such as 5000 instead of 50.
		if (!isUsingFactor()) return;
		if (getPaintLabels() && getMajorTicks() > 0)
		{
			String propertyName = evt.getPropertyName();
			// These are the bound property names the JSlider fires from setMinimum, setMaximum and
			// setMajorTickSpacing, so any rescale relabels the slider.
			if (("minimum".equals(propertyName) || "maximum".equals(propertyName) || "majorTickSpacing".equals(propertyName)))
			{
				updateLabels();
			}
		}
	}

	public String getId()
	{
		return null;
	}

	public void setComponentEnabled(boolean enabled)
	{
		setEnabled(enabled);
	}

	public void setComponentVisible(boolean visible)
	{
		setVisible(visible);
	}

	public String getWebStyleType()
	{
		return webStyleType;
	}

	public void setWebStyleType(String webStyleType)
	{
		this.webStyleType = webStyleType;
	}

	public String getOnDataChange()
	{
		return onDataChange;
	}

	/**
	 * Name of the method that stateChanged runs via ServoyUtils.runFunctionByName after the value
	 * or selection changes; an empty name disables it.
	 */
	public void setOnDataChange(String onDataChange)
	{
		this.onDataChange = onDataChange;
	}
}
