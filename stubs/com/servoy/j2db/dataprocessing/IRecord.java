/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.dataprocessing;

public interface IRecord
{
	public IFoundSet getParentFoundSet();

	public Object getValue(String dataProviderID);

	public void setValue(String dataProviderID, Object value);

	public boolean has(String dataProviderID);

	public boolean startEditing();
}
