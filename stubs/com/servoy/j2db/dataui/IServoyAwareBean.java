/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.dataui;

import com.servoy.j2db.dataprocessing.IRecord;
import com.servoy.j2db.plugins.IClientPluginAccess;

public interface IServoyAwareBean
{
	public void initialize(IClientPluginAccess app);

	public void setSelectedRecord(IRecord record);

	public boolean isReadOnly();

	public void setValidationEnabled(boolean enabled);

	public boolean stopUIEditing(boolean looseFocus);
}
