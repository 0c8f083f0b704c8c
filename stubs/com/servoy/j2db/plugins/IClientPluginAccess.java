/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db.plugins;

import com.servoy.j2db.IFormManager;

public interface IClientPluginAccess
{
	/**
	 * Runs a method of form context, or a global method when context is null.
	 */
	public Object executeMethod(String context, String methodName, Object[] arguments, boolean async) throws Exception;

	public IFormManager getFormManager();

	public void setStatusText(String text);
}
