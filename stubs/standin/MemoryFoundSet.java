/*
 * Stand-in for a Servoy foundset (Servoy is the host and is not rebuilt here): records holding values by dataprovider
 * name, where a "globals." name reads and writes the client's global variables; a selection change is told to the client.
 */
package standin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.servoy.j2db.dataprocessing.IFoundSet;
import com.servoy.j2db.dataprocessing.IRecord;

public class MemoryFoundSet implements IFoundSet, Serializable
{
	private static final long serialVersionUID = 1L;

	private final MemoryClient client;
	private final List<Record> records = new ArrayList<>();
	private int selectedIndex;

	public MemoryFoundSet(MemoryClient client)
	{
		this.client = client;
	}

	public Record addRecord(Map<String, Object> values)
	{
		Record record = new Record(values);
		records.add(record);
		return record;
	}

	public Record getRecord(int index)
	{
		return records.get(index);
	}

	public int getSize()
	{
		return records.size();
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setSelectedIndex(int index)
	{
		selectedIndex = index;
		client.selectionChanged(getRecord(index));
	}

	public boolean containsDataProvider(String dataProviderID)
	{
		return client.getGlobals().containsKey(dataProviderID) || (!records.isEmpty() && records.get(0).has(dataProviderID));
	}

	public class Record implements IRecord, Serializable
	{
		private static final long serialVersionUID = 1L;

		private final Map<String, Object> values;

		Record(Map<String, Object> values)
		{
			this.values = values;
		}

		public IFoundSet getParentFoundSet()
		{
			return MemoryFoundSet.this;
		}

		private Map<String, Object> holder(String dataProviderID)
		{
			return dataProviderID.startsWith("globals.") ? client.getGlobals() : values;
		}

		public Object getValue(String dataProviderID)
		{
			return holder(dataProviderID).get(dataProviderID);
		}

		public void setValue(String dataProviderID, Object value)
		{
			holder(dataProviderID).put(dataProviderID, value);
		}

		public boolean has(String dataProviderID)
		{
			return values.containsKey(dataProviderID);
		}

		public boolean startEditing()
		{
			// This always gives true. A Servoy record can refuse editing, for example when the
			// record is locked or read-only.
			return true;
		}
	}
}
