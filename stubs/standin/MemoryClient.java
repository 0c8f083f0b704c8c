/*
 * Stand-in for a Servoy client (Servoy is the host and is not rebuilt here): one form, its methods and the global
 * ones by name, the global variables, the status text, and a listener told of each selection change.
 */
package standin;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import com.servoy.j2db.IForm;
import com.servoy.j2db.IFormManager;
import com.servoy.j2db.dataprocessing.IRecord;
import com.servoy.j2db.plugins.IClientPluginAccess;

public class MemoryClient implements IClientPluginAccess, IFormManager, IForm, Serializable
{
	private static final long serialVersionUID = 1L;

	private final String formName;
	private final Map<String, Function<Object[], Object>> methods = new HashMap<>();
	private final Map<String, Object> globals = new HashMap<>();
	private Consumer<IRecord> selectionListener = record -> {};
	private String statusText;

	public MemoryClient(String formName)
	{
		this.formName = formName;
	}

	/**
	 * Registers a method under its full name: "globals.m" or "form.m".
	 */
	public void addMethod(String name, Function<Object[], Object> method)
	{
		methods.put(name, method);
	}

	/**
	 * The global variables, by their full name ("globals.x").
	 */
	public Map<String, Object> getGlobals()
	{
		return globals;
	}

	public void setSelectionListener(Consumer<IRecord> selectionListener)
	{
		this.selectionListener = selectionListener;
	}

	void selectionChanged(IRecord record)
	{
		selectionListener.accept(record);
	}

	public Object executeMethod(String context, String methodName, Object[] arguments, boolean async) throws Exception
	{
		String name = (context == null ? "globals" : context) + "." + methodName;
		Function<Object[], Object> method = methods.get(name);
		if (method == null) throw new Exception("No such method: " + name);
		// The async flag is ignored here. The method always runs at once on the calling thread and
		// its result is returned, whereas Servoy runs an async call later.
		return method.apply(arguments);
	}

	public IFormManager getFormManager()
	{
		return this;
	}

	public IForm getForm(String name)
	{
		return formName.equals(name) ? this : null;
	}

	public IForm getCurrentForm()
	{
		return this;
	}

	public String getName()
	{
		return formName;
	}

	public void setStatusText(String text)
	{
		statusText = text;
	}

	public String getStatusText()
	{
		return statusText;
	}
}
