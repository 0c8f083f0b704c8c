/*
 * Defines the properties a slider component must offer on top of Servoy's component and data-aware
 * bean interfaces, covering range, ticks, labels, orientation, decimals, data binding, tooltip,
 * web style and a change callback. ServoySlider keeps one implementation and pushes its stored
 * values into it through these setters.
 */
package net.galsavex.servoy.beans.slider;

import com.servoy.j2db.dataui.IServoyAwareBean;
import com.servoy.j2db.ui.IComponent;

public interface IServoySliderBean extends IComponent, IServoyAwareBean {

    /**
     * Values for setWebStyleType, with LUNA_STYLE as ServoySlider's default;
     * WebStyleTypePropertyEditor repeats these three literals, so a new style must be added in
     * both places.
     */
    public static final String LUNA_STYLE = "luna"; //$NON-NLS-1$
    public static final String SWING_STYLE = "swing"; //$NON-NLS-1$
    public static final String BLUECURVE_STYLE = "bluecurve"; //$NON-NLS-1$

    public void setFocusable(boolean focusable);

    public boolean isFocusable();

    public void setOrientation(int orientation);

    public int getOrientation();

    public void setPaintLabels(boolean paint);

    public boolean getPaintLabels();

    public void setPaintTicks(boolean paint);

    public boolean getPaintTicks();

    public void setPaintTrack(boolean paint);

    public boolean getPaintTrack();

    public void setSnapToTicks(boolean snap);

    public boolean getSnapToTicks();

    public void setDataProviderID(String columnName);

    public String getDataProviderID();

    public void setPrecision(int precision);

    public int getPrecision();

    public void setUsingDecimals(boolean usingDecimals);

    public boolean isUsingDecimals();

    public void setInverted(boolean inverted);

    public boolean getInverted();

    public void setMajorTicks(int ticks);

    public int getMajorTicks();

    public void setMinorTicks(int ticks);

    public int getMinorTicks();

    public void setMaximumValue(int max);

    public int getMaximumValue();

    public void setMinimumValue(int min);

    public int getMinimumValue();

    public void setToolTipMessage(String message);

    public String getToolTipMessage();

    public void setCurrentValue(int value);

    public int getCurrentValue();

    public void setWebStyleType(String type);

    public String getWebStyleType();

    /**
     * Holds a function name; ServoyUtils.runFunctionByName treats a "globals." prefix as a global
     * method and "form.method" or a bare name as a form method.
     */
    public String getOnDataChange();

    public void setOnDataChange(String onDataChange);

}
