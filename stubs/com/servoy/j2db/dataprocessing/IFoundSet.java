/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.dataprocessing;

public interface IFoundSet
{
	public int getSize();

	public int getSelectedIndex();

	public void setSelectedIndex(int index);

	public boolean containsDataProvider(String dataProviderID);
}
