/* Stand-in for Servoy's API (Servoy is the host and is not rebuilt here): the members the bean calls. */
package com.servoy.j2db;

public interface IForm
{
	public String getName();
}
