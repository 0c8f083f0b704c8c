/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db;

import com.servoy.j2db.plugins.IClientPluginAccess;
import com.servoy.j2db.ui.IComponent;

public interface IServoyBeanFactory
{
	public IComponent getBeanInstance(int appMode, IClientPluginAccess app, Object[] args);
}
