/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.scripting;

public interface IScriptObject
{
	public Class[] getAllReturnedTypes();

	public String[] getParameterNames(String methodName);

	public String getSample(String methodName);

	public String getToolTip(String methodName);

	public boolean isDeprecated(String methodName);
}
