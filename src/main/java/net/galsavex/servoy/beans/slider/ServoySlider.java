package net.galsavex.servoy.beans.slider;

import com.servoy.j2db.IServoyBeanFactory;
import com.servoy.j2db.plugins.IClientPluginAccess;
import com.servoy.j2db.ui.IComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.Serializable;

import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import net.galsavex.servoy.beans.slider.swing.ServoySwingSlider;
import net.galsavex.servoy.beans.slider.wicket.ServoyWicketSlider;

/**
 * Factory class that creates the corresponding slider component depending on the application type.
 *
 * It also acts as a repository for the properties that are persisted in the form.
 */
public class ServoySlider implements IServoyBeanFactory, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as the Swing slider so setters called before getBeanInstance reach a live component.
	 * getBeanInstance replaces it only for the web modes.
	 */
	private IServoySliderBean component = new ServoySwingSlider();

	private Color background;
	private Border border;
	private boolean focusable = true;
	private Font font;
	private Color foreground;
	private boolean inverted;
	private boolean opaque = true;
	private int orientation;
	private boolean paintLabels;
	private boolean paintTicks = true;
	private boolean paintTrack = true;
	private boolean snapToTicks = false;
	private Point location;
	private String name;
	/**
	 * Used unless the form stores its own size; setSize ignores null, so this default stays on the
	 * component in that case.
	 */
	private Dimension size = new Dimension(200, 30);

	private String dataProviderID;
	private String toolTipMessage;
	private int majorTicks = 50;
	private int minorTicks = 10;
	private int minimumValue = 0;
	private int maximumValue = 100;
	private int currentValue = 0;
	private int precision = 2;
	private boolean usingDecimals;
	private String webStyleType = IServoySliderBean.LUNA_STYLE;
	private String onDataChange;

	/**
	 * Creates and initialises the component.
	 * Examines the appMode parameter to tell which application is running.
	 */
	public IComponent getBeanInstance(int appMode, IClientPluginAccess app, Object[] args)
	{
		// Modes 4 and 5 get the Wicket slider. Every other mode keeps the Swing instance already
		// held in the component field.
		if (appMode == 5 || appMode == 4)
		{ // these application modes need the ServoyWicketSlider
			// The first argument must be a String id. A missing or non-String first argument
			// throws here.
			String id = (String)args[0];
			component = new ServoyWicketSlider(id, webStyleType);
			// Supplies white, black and an etched border when the form stores none. The setters
			// also write these into the fields, so the getters return them afterwards.
			setBackground(background == null ? Color.white : background);
			setForeground(foreground == null ? Color.black : foreground);
			setBorder(border == null ? new EtchedBorder(EtchedBorder.LOWERED) : border);
		}
		// Runs for both branches, so a reused Swing instance also receives every stored value
		// again.
		initComponent(app);
		return component;
	}

	/**
	 * Initialises the component.
	 */
	private void initComponent(IClientPluginAccess app)
	{
		// initialize must run before the stored values are pushed. The setters below then rewrite
		// each field with its own value, which leaves the stored state unchanged.
		component.initialize(app);
		setName(name);
		setFont(font);
		setLocation(location);
		setWebStyleType(webStyleType);
		setFocusable(focusable);
		setMinorTicks(minorTicks);
		setMajorTicks(majorTicks);
		// Both range bounds are set before the current value, so the value is applied against the
		// stored range and not a default one.
		setMaximumValue(maximumValue);
		setMinimumValue(minimumValue);
		setOpaque(opaque);
		setPaintTicks(paintTicks);
		setPaintLabels(paintLabels);
		setPaintTrack(paintTrack);
		setSnapToTicks(snapToTicks);
		setCurrentValue(currentValue);
		setSize(size);
		setInverted(inverted);
		setPrecision(precision);
		setOrientation(orientation);
		setUsingDecimals(usingDecimals);
		setDataProviderID(dataProviderID);
		setToolTipMessage(toolTipMessage);
		setOnDataChange(onDataChange);
	}

	/**
	 * The name of this component
	 * @see getName, setName.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * All setters follow this pattern. The field is the persisted value and the component only
	 * mirrors it, so values set before the component exists are replayed by initComponent.
	 */
	public void setName(String name)
	{
		this.name = name;
		if (component != null)
		{
			component.setName(name);
		}
	}

	/**
	 * The background color of this component.
	 * @see getBackground, setBackground.
	 */
	public Color getBackground()
	{
		return background;
	}

	public void setBackground(Color background)
	{
		this.background = background;
		if (component != null)
		{
			component.setBackground(background);
		}
	}

	/**
	 * The border for this component.
	 * @see getBorder, setBorder.
	 */
	public Border getBorder()
	{
		return border;
	}

	public void setBorder(Border border)
	{
		this.border = border;
		if (component != null)
		{
			component.setBorder(border);
		}
	}

	/**
	 * Whether the component should be able to receive focus.
	 * @see isFocusable, setFocusable.
	 */
	public boolean isFocusable()
	{
		return focusable;
	}

	public void setFocusable(boolean focusable)
	{
		this.focusable = focusable;
		if (component != null)
		{
			component.setFocusable(focusable);
		}
	}

	/**
	 * The font that the text in this component should use.
	 * @see getFont, setFont.
	 */
	public Font getFont()
	{
		return font;
	}

	public void setFont(Font font)
	{
		this.font = font;
		if (component != null)
		{
			component.setFont(font);
		}
	}

	/**
	 * The color to use to render the textual labels in this component.
	 * @see getForeground, setForeground.
	 */
	public Color getForeground()
	{
		return foreground;
	}

	public void setForeground(Color foreground)
	{
		this.foreground = foreground;
		if (component != null)
		{
			component.setForeground(foreground);
		}
	}

	/**
	 * Whether the range for the slider should be inverted.
	 * @see getInverted, setInverted.
	 */
	public boolean getInverted()
	{
		return inverted;
	}

	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
		if (component != null)
		{
			component.setInverted(inverted);
		}
	}

	/**
	 * The number of units between each longer tick mark.
	 * @see getMajorTicks, setMajorTicks.
	 */
	public int getMajorTicks()
	{
		return majorTicks;
	}

	public void setMajorTicks(int majorTicks)
	{
		this.majorTicks = majorTicks;
		if (component != null)
		{
			component.setMajorTicks(majorTicks);
		}
	}

	/**
	 * The highest value that the component can have.
	 * @see getMaximumValue, setMaximumValue.
	 */
	public int getMaximumValue()
	{
		return maximumValue;
	}

	public void setMaximumValue(int maximumValue)
	{
		this.maximumValue = maximumValue;
		if (component != null)
		{
			component.setMaximumValue(maximumValue);
		}
	}

	/**
	 * The lowest value that the component can have.
	 * @see getMinimumValue, setMinimumValue.
	 */
	public int getMinimumValue()
	{
		return minimumValue;
	}

	public void setMinimumValue(int minimumValue)
	{
		this.minimumValue = minimumValue;
		if (component != null)
		{
			component.setMinimumValue(minimumValue);
		}
	}

	/**
	 * The number of units between each shorter tick mark.
	 * @see getMinorTicks, setMinorTicks.
	 */
	public int getMinorTicks()
	{
		return minorTicks;
	}

	public void setMinorTicks(int minorTicks)
	{
		this.minorTicks = minorTicks;
		if (component != null)
		{
			component.setMinorTicks(minorTicks);
		}
	}

	/**
	 * Whether the pixels within this component which are not drawn by any UI delegate or user paint 
	 * routine should be colored with the background color or not.
	 * @see isOpaque, setOpaque.
	 */
	public boolean isOpaque()
	{
		return opaque;
	}

	public void setOpaque(boolean opaque)
	{
		this.opaque = opaque;
		if (component != null)
		{
			component.setOpaque(opaque);
		}
	}

	/**
	 * The orientation of the slider (horizontal or vertical)
	 * @see getOrientation, setOrientation.
	 */
	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
		if (component != null)
		{
			component.setOrientation(orientation);
		}
	}

	/**
	 * Whether the slider should display labels for every major tick.
	 * @see getPaintLabels, setPaintLabels
	 */
	public boolean getPaintLabels()
	{
		return paintLabels;
	}

	public void setPaintLabels(boolean paintLabels)
	{
		this.paintLabels = paintLabels;
		if (component != null)
		{
			component.setPaintLabels(paintLabels);
		}
	}

	/**
	 * Whether the slider displays tick marks.
	 * @see getPaintTicks, setPaintTicks.
	 */
	public boolean getPaintTicks()
	{
		return paintTicks;
	}

	public void setPaintTicks(boolean paintTicks)
	{
		this.paintTicks = paintTicks;
		if (component != null)
		{
			component.setPaintTicks(paintTicks);
		}
	}

	/**
	 * Whether the slider should paint its track.
	 * @see getPaintTrack, setPaintTrack
	 */
	public boolean getPaintTrack()
	{
		return paintTrack;
	}

	public void setPaintTrack(boolean paintTrack)
	{
		this.paintTrack = paintTrack;
		if (component != null)
		{
			component.setPaintTrack(paintTrack);
		}
	}

	/**
	 * Whether snapping to the tick marks is in force or not.
	 * @see getSnapToTicks, setSnapToTicks
	 */
	public boolean getSnapToTicks()
	{
		return snapToTicks;
	}

	public void setSnapToTicks(boolean snapToTicks)
	{
		this.snapToTicks = snapToTicks;
		if (component != null)
		{
			component.setSnapToTicks(snapToTicks);
		}
	}

	/**
	 * The tooltip to display for this slider.
	 * @see getToolTipMessage, setToolTipMessage
	 */
	public String getToolTipMessage()
	{
		return toolTipMessage;
	}

	public void setToolTipMessage(String toolTipMessage)
	{
		this.toolTipMessage = toolTipMessage;
		if (component != null)
		{
			component.setToolTipMessage(toolTipMessage);
		}
	}

	/**
	 * The position of the slider knob.
	 * @see getCurrentValue, setCurrentValue
	 */
	public int getCurrentValue()
	{
		return currentValue;
	}

	public void setCurrentValue(int currentValue)
	{
		this.currentValue = currentValue;
		if (component != null)
		{
			component.setCurrentValue(currentValue);
		}
	}

	/**
	 * The current location of the component on the screen.
	 * This is normally fixed by the positioning of the component in the IDE.
	 * @see getLocation, setLocation
	 */
	public Point getLocation()
	{
		return location;
	}

	public void setLocation(Point location)
	{
		this.location = location;
		// A null location or size is stored but not forwarded, so the component keeps its previous
		// one.
		if (component != null && location != null)
		{
			component.setLocation(location);
		}
	}

	/**
	 * The current size of the component.
	 * This is normally fixed by the sizing of the component in the IDE.
	 * @see getSize, setSize
	 */
	public Dimension getSize()
	{
		return size;
	}

	public void setSize(Dimension size)
	{
		this.size = size;
		if (component != null && size != null)
		{
			component.setSize(size);
		}
	}

	/**
	 * Represents the column/ property name (data provider id) of the back end data entity that this slider is linked to.
	 * @see getDataProviderID, setDataProviderID
	 */
	public String getDataProviderID()
	{
		return dataProviderID;
	}

	public void setDataProviderID(String dataProviderID)
	{
		this.dataProviderID = dataProviderID;
		if (component != null)
		{
			component.setDataProviderID(dataProviderID);
		}
	}

	/**
	 * The number of decimals to be used in the display.
	 * @see getPrecision, setPrecision
	 */
	public int getPrecision()
	{
		return precision;
	}

	/**
	 * Number of decimals shown, e.g. 2 displays a value as 1.25.
	 */
	public void setPrecision(int precision)
	{
		this.precision = precision;
		if (component != null)
		{
			component.setPrecision(precision);
		}
	}

	/**
	 * True if we are representing data records with a decimal part.
	 * @see isUsingDecimals, setUsingDecimals
	 */
	public boolean isUsingDecimals()
	{
		return usingDecimals;
	}

	public void setUsingDecimals(boolean usingDecimals)
	{
		this.usingDecimals = usingDecimals;
		if (component != null)
		{
			component.setUsingDecimals(usingDecimals);
		}
	}

	/**
	 * The look/feel to be used for the web (Wicket) client.
	 * @see getWebStyleType, setWebStyleType
	 */
	public String getWebStyleType()
	{
		return webStyleType;
	}

	/**
	 * Expected to be one of the IServoySliderBean style constants; the string is forwarded without
	 * checking.
	 */
	public void setWebStyleType(String webStyleType)
	{
		this.webStyleType = webStyleType;
		if (component != null)
		{
			component.setWebStyleType(webStyleType);
		}
	}

	/**
	 * The name of the function to call when the value of this slider changes.
	 * @see getOnDataChange, setOnDataChange.
	 */
	public String getOnDataChange()
	{
		return onDataChange;
	}

	/**
	 * Name of a global method ("globals.x") or a form method ("form.x" or just "x").
	 */
	public void setOnDataChange(String onDataChange)
	{
		this.onDataChange = onDataChange;
		if (component != null)
		{
			component.setOnDataChange(onDataChange);
		}
	}
}
