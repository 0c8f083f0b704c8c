/*
 * Renders the slider as a panel whose "range" child gets its min, max, step, value and list
 * attributes from the bean's fields at each render. The "ticks" and "labels" repeaters are rebuilt
 * in onBeforeRender. The host loads a record through setSelectedRecord. The browser's "change"
 * event then posts the input's value back, and userChange writes the record or moves the foundset
 * selection, fires onDataChange and re-renders the whole panel in the Ajax response. Setters only
 * store fields and show on the next render. initialize must run first, because userChange needs
 * the client access it stores to run onDataChange and set the status text.
 */
package net.galsavex.servoy.beans.slider.wicket;

import com.servoy.j2db.Messages;
import com.servoy.j2db.dataprocessing.IFoundSet;
import com.servoy.j2db.dataprocessing.IRecord;
import com.servoy.j2db.plugins.IClientPluginAccess;
import com.servoy.j2db.util.PersistHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import org.apache.wicket.AttributeModifier;
import org.apache.wicket.ajax.AjaxEventBehavior;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.attributes.AjaxRequestAttributes;
import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.head.CssHeaderItem;
import org.apache.wicket.markup.head.IHeaderResponse;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.repeater.RepeatingView;
import org.apache.wicket.request.resource.PackageResourceReference;

import net.galsavex.servoy.beans.slider.IServoySliderBean;
import net.galsavex.servoy.beans.slider.ServoyUtils;

/**
 * Wicket (web client) slider bean, the twin of ServoySwingSlider as an HTML range input. With a dataprovider it edits
 * the record value (optionally with decimals), without a dataprovider it selects a record of the foundset. The user's
 * change comes back by Ajax.
 */
public class ServoyWicketSlider extends Panel implements IServoySliderBean
{
	private static final long serialVersionUID = 1L;

	// host objects: not serialized with the page
	private transient IClientPluginAccess app;
	/**
	 * Only setSelectedRecord sets these two fields, and userChange does nothing until they name an
	 * existing record. Being transient, they come back null after the page is deserialized, until
	 * the next setSelectedRecord.
	 */
	private transient IFoundSet currentFoundset;
	private transient IRecord currentRecord;
	/**
	 * When false, an unbound slider drops back to minimum 0 and value 0 instead of tracking the
	 * foundset. setValidationEnabled also disables such a slider.
	 */
	private boolean validationEnabled = true;

	private String name;
	private Color background;
	private Color foreground;
	private Border border;
	private Font font;
	private boolean opaque = true;
	private Point location;
	private Dimension size;
	private boolean focusable = true;
	/**
	 * Only SwingConstants.VERTICAL is tested for, so any other value renders horizontal.
	 */
	private int orientation;
	private boolean paintLabels;
	private boolean paintTicks = true;
	private boolean paintTrack = true;
	private boolean snapToTicks;
	private boolean inverted;

	private String dataProviderID;
	private String toolTipMessage;
	/**
	 * Both counts are in slider units: minorTicks spaces the tick marks and is the snap step, and
	 * majorTicks spaces the labels. A value of zero or less turns that feature off, which also
	 * keeps the loops in onBeforeRender from running forever.
	 */
	private int majorTicks = 50;
	private int minorTicks = 10;
	private int minimumValue = 0;
	private int maximumValue = 100;
	/**
	 * Kept only for getCurrentValue; rendering uses value, which setSelectedRecord and userChange
	 * change without touching this field.
	 */
	private int currentValue = 0;
	/**
	 * The number of digits after the point when isUsingFactor holds, so 2 gives a step of 0.01 and
	 * values rounded to hundredths.
	 */
	private int precision = 2;
	private boolean usingDecimals;
	/**
	 * Put into the class attribute as given, right after "servoy-slider".
	 */
	private String webStyleType;
	private String onDataChange;

	/**
	 * The number shown: the stored value, the record's number or the selected record's position (1-based). It is the
	 * old value that onDataChange gets in bound mode.
	 */
	private Number value = 0;

	/**
	 * The range's list attribute names this container's markup id, so the constructor calls
	 * setOutputMarkupId to make that id appear in the page.
	 */
	private final WebMarkupContainer ticks = new WebMarkupContainer("ticks");

	public ServoyWicketSlider(String id, String webStyleType)
	{
		super(id);
		this.webStyleType = webStyleType;
		// Wicket keeps a placeholder tag while the panel is hidden, so the Ajax response that adds
		// this panel can still find and replace it after setComponentVisible(false).
		setOutputMarkupPlaceholderTag(true);
		WebMarkupContainer range = new WebMarkupContainer("range")
		{
			private static final long serialVersionUID = 1L;

			@Override
			protected void onComponentTag(ComponentTag tag)
			{
				super.onComponentTag(tag);
				// Runs on every render, so the input always carries the current fields.
				renderRange(tag);
			}
		};
		range.add(new AjaxEventBehavior("change")
		{
			private static final long serialVersionUID = 1L;

			@Override
			protected void updateAjaxAttributes(AjaxRequestAttributes attributes)
			{
				super.updateAjaxAttributes(attributes);
				// At event time this reads the input element's current value (attrs.c is its
				// markup id) and sends it as the request parameter "value".
				attributes.getDynamicExtraParameters().add("return {value: Wicket.$(attrs.c).value};");
			}

			@Override
			protected void onEvent(AjaxRequestTarget target)
			{
				// The posted text goes to userChange unchanged. Adding the whole panel to the
				// target re-renders the value, the range and the labels that setSelectedRecord may
				// have changed.
				userChange(getRequest().getRequestParameters().getParameterValue("value").toString());
				target.add(ServoyWicketSlider.this);
			}
		});
		add(range);
		ticks.setOutputMarkupId(true);
		// Both repeaters start empty and onBeforeRender fills them, looking them up by these same
		// ids.
		ticks.add(new RepeatingView("tick"));
		add(ticks);
		add(new RepeatingView("labels"));
	}

	public void initialize(IClientPluginAccess app)
	{
		this.app = app;
	}

	/**
	 * Follows ServoySwingSlider.updateSlider and writes nothing: bound, the record's number (the minimum when null or
	 * not a number); unbound, the foundset navigator with range 1..size and labels at 1 and size.
	 */
	public void setSelectedRecord(IRecord record)
	{
		// A null record leaves the previous record and value in place.
		if (record == null) return;
		this.currentFoundset = record.getParentFoundSet();
		this.currentRecord = record;
		// The fields are already replaced at this point, so a record that is not existing makes
		// later changes in userChange do nothing.
		if (!ServoyUtils.isExisting(currentFoundset, currentRecord)) return;
		if (ServoyUtils.isContainedInFoundset(currentRecord, dataProviderID))
		{
			Object obj = currentRecord.getValue(dataProviderID);
			// The Number is kept in its own type, whether Integer or Double, and renderRange
			// formats it.
			value = obj instanceof Number ? (Number)obj : minimumValue;
		}
		else if (validationEnabled)
		{
			// Example: 5 records with index 3 selected give minimum 1, maximum 5, majorTicks 4
			// (labels at 1 and 5 only), minorTicks max(0,1)=1 and value 4. A single record gives
			// majorTicks 0, so no labels at all.
			minimumValue = 1;
			maximumValue = currentFoundset.getSize();
			majorTicks = maximumValue - 1;
			minorTicks = Math.max(maximumValue / 10, 1);
			value = currentFoundset.getSelectedIndex() + 1;
		}
		else
		{
			// Only the minimum and value reset here; maximumValue keeps whatever it held before.
			minimumValue = 0;
			value = 0;
		}
	}

	/**
	 * The user's final value: writes the record or selects record value - 1, then runs onDataChange(previous, new)
	 * when the numbers differ.
	 */
	private void userChange(String text)
	{
		if (!ServoyUtils.isExisting(currentFoundset, currentRecord)) return;
		// Text that is not a number makes the BigDecimal constructor throw a
		// NumberFormatException.
		BigDecimal chosen = new BigDecimal(text);
		Number previous = value;
		Number newValue = null;
		if (ServoyUtils.isContainedInFoundset(currentRecord, dataProviderID))
		{
			if (currentRecord.startEditing())
			{
				// With precision 2, "2.345" rounds HALF_UP to 2.35 and is stored as a Double.
				// Without decimals intValue truncates, so "7.9" stores 7.
				if (isUsingFactor()) newValue = chosen.setScale(precision, RoundingMode.HALF_UP).doubleValue();
				else newValue = chosen.intValue();
				currentRecord.setValue(dataProviderID, newValue);
			}
		}
		else
		{
			// For the navigator the old value is read from the foundset itself rather than from
			// value, since the selection may have moved since the last render.
			previous = currentFoundset.getSelectedIndex() + 1;
			newValue = chosen.intValue();
			// The slider is 1-based and the foundset index 0-based, so "3" selects index 2.
			currentFoundset.setSelectedIndex(chosen.intValue() - 1);
		}
		// Sending the same number twice, say 8 and then 8, runs onDataChange only the first time.
		if (!ServoyUtils.numberEquals(previous, newValue))
		{
			ServoyUtils.runFunctionByName(onDataChange, app, new Object[] { previous, newValue });
		}
		value = newValue;
		if (app != null) app.setStatusText("Done");
	}

	private boolean isUsingFactor()
	{
		// Decimals apply only with a dataprovider, so the navigator always steps by whole records.
		return usingDecimals && ServoyUtils.isNotEmpty(dataProviderID);
	}

	@Override
	public void renderHead(IHeaderResponse response)
	{
		super.renderHead(response);
		// The stylesheet is the resource named ServoyWicketSlider.css in this class's package.
		response.render(CssHeaderItem.forReference(new PackageResourceReference(ServoyWicketSlider.class, "ServoyWicketSlider.css")));
	}

	@Override
	protected void onComponentTag(ComponentTag tag)
	{
		super.onComponentTag(tag);
		// Example: a vertical, inverted slider without a track and style "swing" gets
		// "servoy-slider swing vertical inverted notrack".
		tag.put("class", "servoy-slider " + webStyleType + (orientation == SwingConstants.VERTICAL ? " vertical" : "") + (inverted ? " inverted" : "")
			+ (paintTrack ? "" : " notrack"));
		StringBuilder style = new StringBuilder();
		// The background is written only when opaque is true, so a transparent slider shows its
		// container.
		if (opaque && background != null) style.append("background-color:").append(PersistHelper.createColorString(background)).append(';');
		if (foreground != null) style.append("color:").append(PersistHelper.createColorString(foreground)).append(';');
		style.append(borderStyle(border));
		if (font != null)
		{
			// Italic comes before bold, and the font size is written in px, so bold 12 Tahoma
			// gives "font:bold 12px Tahoma;".
			style.append("font:").append(font.isItalic() ? "italic " : "").append(font.isBold() ? "bold " : "").append(font.getSize())
				.append("px ").append(font.getName()).append(';');
		}
		if (size != null) style.append("width:").append(size.width).append("px;height:").append(size.height).append("px;");
		// A location places the panel absolutely at the form coordinates given.
		if (location != null) style.append("position:absolute;left:").append(location.x).append("px;top:").append(location.y).append("px;");
		tag.put("style", style);
	}

	/**
	 * The Swing border as CSS; a kind without a CSS twin gives no border.
	 */
	private static String borderStyle(Border border)
	{
		if (border instanceof LineBorder)
		{
			LineBorder line = (LineBorder)border;
			// Example: thickness 2 with colour #ccffcc gives "border:2px solid #ccffcc;".
			return "border:" + line.getThickness() + "px solid " + PersistHelper.createColorString(line.getLineColor()) + ';';
		}
		// Etched and bevel borders always map to a fixed 2px CSS style. A lowered etched border
		// becomes "groove".
		if (border instanceof EtchedBorder) return ((EtchedBorder)border).getEtchType() == EtchedBorder.RAISED ? "border:2px ridge;" : "border:2px groove;";
		if (border instanceof BevelBorder) return ((BevelBorder)border).getBevelType() == BevelBorder.RAISED ? "border:2px outset;" : "border:2px inset;";
		if (border instanceof EmptyBorder)
		{
			Insets i = ((EmptyBorder)border).getBorderInsets();
			// The insets become padding in CSS order, top, right, bottom, left, with the border
			// itself removed.
			return "border:none;padding:" + i.top + "px " + i.right + "px " + i.bottom + "px " + i.left + "px;";
		}
		return "";
	}

	private void renderRange(ComponentTag tag)
	{
		tag.put("min", minimumValue);
		tag.put("max", maximumValue);
		// BigDecimal.ONE.movePointLeft(precision) turns precision 2 into "0.01" and precision 0
		// into "1".
		String step = isUsingFactor() ? BigDecimal.ONE.movePointLeft(precision).toPlainString() : "1";
		// Snapping replaces the step with minorTicks even with decimals, so 10 wins over 0.01.
		tag.put("step", snapToTicks && minorTicks > 0 ? String.valueOf(minorTicks) : step);
		Number shown = value == null ? minimumValue : value;
		// With decimals, 1.15 renders as "1.15". Without decimals intValue truncates, so a stored
		// 2.35 would render as "2".
		tag.put("value", isUsingFactor() ? BigDecimal.valueOf(shown.doubleValue()).setScale(precision, RoundingMode.HALF_UP).toPlainString()
			: String.valueOf(shown.intValue()));
		if (name != null) tag.put("name", name);
		// The tooltip is resolved on every render, so an "i18n:" key shows its current text.
		String tip = Messages.getStringIfPrefix(toolTipMessage);
		if (tip != null) tag.put("title", tip);
		if (!focusable) tag.put("tabindex", -1);
		// isEnabledInHierarchy also disables the input when a parent component is disabled.
		if (!isEnabledInHierarchy()) tag.put("disabled", "disabled");
		// Ticks are linked to the input only when they are painted; the tick values are still
		// built in onBeforeRender.
		if (paintTicks) tag.put("list", ticks.getMarkupId());
	}

	/**
	 * Fills the minor tick marks and the labels at the major ticks (the maximum always gets one, as in Swing).
	 */
	@Override
	protected void onBeforeRender()
	{
		RepeatingView tickView = (RepeatingView)ticks.get("tick");
		RepeatingView labelView = (RepeatingView)get("labels");
		// Clearing first keeps repeated renders, including Ajax ones, from piling up duplicate
		// ticks and labels.
		tickView.removeAll();
		labelView.removeAll();
		// Example: min 0, max 100 and minorTicks 10 give the 11 ticks 0, 10, ..., 100.
		for (int v = minimumValue; paintTicks && minorTicks > 0 && v <= maximumValue; v += minorTicks)
		{
			tickView.add(new WebMarkupContainer(tickView.newChildId()).add(AttributeModifier.replace("value", v)));
		}
		// The loop stops below the maximum, which is added once afterwards. With min 0, max 100
		// and majorTicks 50 the labels are 0, 50 and 100; with max 40 they are 0 and 40.
		for (int v = minimumValue; paintLabels && majorTicks > 0 && v < maximumValue; v += majorTicks)
		{
			addLabel(labelView, v);
		}
		if (paintLabels && majorTicks > 0) addLabel(labelView, maximumValue);
		// Children are added before super.onBeforeRender, so the new ticks and labels take part in
		// this render.
		super.onBeforeRender();
	}

	private void addLabel(RepeatingView labelView, int v)
	{
		// Math.max(...,1) keeps min == max from dividing by zero. Example: v 3 with range 1..3
		// gives 100.0.
		double percent = (v - minimumValue) * 100.0 / Math.max(maximumValue - minimumValue, 1);
		boolean vertical = orientation == SwingConstants.VERTICAL;
		// Horizontal sliders measure from the left and vertical ones from the top, reversed so the
		// minimum sits at the bottom; inverted flips either. The test expects "left:100.0%".
		String position = (vertical ? "top:" : "left:") + (vertical != inverted ? 100 - percent : percent) + '%';
		labelView.add(new Label(labelView.newChildId(), String.valueOf(v)).add(AttributeModifier.replace("style", position)));
	}

	public boolean isReadOnly()
	{
		// Always false, so the host never treats this slider as read-only.
		return false;
	}

	public void setValidationEnabled(boolean enabled)
	{
		this.validationEnabled = enabled;
		// this is for slider without a dataprovider.
		if (!ServoyUtils.isNotEmpty(dataProviderID)) setEnabled(enabled);
	}

	/**
	 * Nothing is buffered, since userChange writes on each change, so there is never an edit to
	 * finish.
	 */
	public boolean stopUIEditing(boolean looseFocus)
	{
		return true;
	}

	public void setComponentEnabled(boolean enabled)
	{
		setEnabled(enabled);
	}

	public void setComponentVisible(boolean visible)
	{
		setVisible(visible);
	}

	/**
	 * These setters only store fields, so the panel must be rendered again or added to an Ajax
	 * target to show a change.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	public void setBackground(Color background)
	{
		this.background = background;
	}

	public void setForeground(Color foreground)
	{
		this.foreground = foreground;
	}

	public void setBorder(Border border)
	{
		this.border = border;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public void setOpaque(boolean opaque)
	{
		this.opaque = opaque;
	}

	public void setLocation(Point location)
	{
		this.location = location;
	}

	public void setSize(Dimension size)
	{
		this.size = size;
	}

	public void setFocusable(boolean focusable)
	{
		this.focusable = focusable;
	}

	public boolean isFocusable()
	{
		return focusable;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setPaintLabels(boolean paint)
	{
		this.paintLabels = paint;
	}

	public boolean getPaintLabels()
	{
		return paintLabels;
	}

	public void setPaintTicks(boolean paint)
	{
		this.paintTicks = paint;
	}

	public boolean getPaintTicks()
	{
		return paintTicks;
	}

	public void setPaintTrack(boolean paint)
	{
		this.paintTrack = paint;
	}

	public boolean getPaintTrack()
	{
		return paintTrack;
	}

	public void setSnapToTicks(boolean snap)
	{
		this.snapToTicks = snap;
	}

	public boolean getSnapToTicks()
	{
		return snapToTicks;
	}

	public void setDataProviderID(String columnName)
	{
		this.dataProviderID = columnName;
	}

	public String getDataProviderID()
	{
		return dataProviderID;
	}

	public void setPrecision(int precision)
	{
		// negative precision is clamped to 0, as in Swing
		this.precision = Math.max(precision, 0);
	}

	public int getPrecision()
	{
		return precision;
	}

	public void setUsingDecimals(boolean usingDecimals)
	{
		this.usingDecimals = usingDecimals;
	}

	public boolean isUsingDecimals()
	{
		return usingDecimals;
	}

	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
	}

	public boolean getInverted()
	{
		return inverted;
	}

	public void setMajorTicks(int ticks)
	{
		this.majorTicks = ticks;
	}

	public int getMajorTicks()
	{
		return majorTicks;
	}

	public void setMinorTicks(int ticks)
	{
		this.minorTicks = ticks;
	}

	public int getMinorTicks()
	{
		return minorTicks;
	}

	public void setMaximumValue(int max)
	{
		this.maximumValue = max;
	}

	public int getMaximumValue()
	{
		return maximumValue;
	}

	public void setMinimumValue(int min)
	{
		this.minimumValue = min;
	}

	public int getMinimumValue()
	{
		return minimumValue;
	}

	public void setToolTipMessage(String message)
	{
		this.toolTipMessage = message;
	}

	public String getToolTipMessage()
	{
		return toolTipMessage;
	}

	public void setCurrentValue(int value)
	{
		this.currentValue = value;
		// Sets the shown value too, until the next setSelectedRecord or user change replaces it.
		this.value = value;
	}

	public int getCurrentValue()
	{
		return currentValue;
	}

	public void setWebStyleType(String type)
	{
		this.webStyleType = type;
	}

	public String getWebStyleType()
	{
		return webStyleType;
	}

	public String getOnDataChange()
	{
		return onDataChange;
	}

	public void setOnDataChange(String onDataChange)
	{
		this.onDataChange = onDataChange;
	}
}
