/*
 * Example host (Servoy is the host and is not rebuilt here): does Servoy's part for the smart client and the web
 * client, so the slider bean can be tried by hand on records read from a CSV file (header = dataprovider names).
 * Start: SliderExample swing|web [file.csv]; the web client listens on 127.0.0.1 at the port of -Dport (8080).
 */
package example;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.servlet.DispatcherType;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.wicket.Component;
import org.apache.wicket.MarkupContainer;
import org.apache.wicket.Page;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.event.IEvent;
import org.apache.wicket.markup.IMarkupResourceStreamProvider;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.protocol.http.WicketFilter;
import org.apache.wicket.util.resource.IResourceStream;
import org.apache.wicket.util.resource.StringResourceStream;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;

import com.servoy.j2db.dataui.IServoyAwareBean;

import net.galsavex.servoy.beans.slider.ServoySlider;
import standin.MemoryClient;
import standin.MemoryFoundSet;

public class SliderExample
{
	static final ServoySlider[] BEANS = new ServoySlider[2];
	static final IServoyAwareBean[] SHOWN = new IServoyAwareBean[2];
	static final JLabel VALUES = new JLabel();
	static final JLabel STATUS = new JLabel(" ");
	static MemoryClient client;
	static MemoryFoundSet foundSet;
	static String[] columns;

	public static void main(String[] args) throws Exception
	{
		List<String> lines = Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/records.csv"));
		columns = lines.get(0).split(",");
		client = new MemoryClient("form")
		{
			@Override
			public void setStatusText(String text)
			{
				super.setStatusText(text);
				refresh();
			}
		};
		client.addMethod("form.changed", arguments -> {
			System.out.println("onDataChange " + arguments[0] + " -> " + arguments[1]);
			return null;
		});
		// as Servoy does, each selected record goes to the beans of the form
		client.setSelectionListener(record -> {
			for (IServoyAwareBean bean : SHOWN)
			{
				bean.setSelectedRecord(record);
			}
			refresh();
		});
		foundSet = new MemoryFoundSet(client);
		String bound = null;
		double highest = 1;
		for (String line : lines.subList(1, lines.size()))
		{
			String[] cells = line.split(",");
			Map<String, Object> record = new HashMap<>();
			for (int i = 0; i < columns.length && i < cells.length; i++)
			{
				Object value = parse(cells[i].trim());
				record.put(columns[i].trim(), value);
				if (value instanceof Number && (bound == null || bound.equals(columns[i].trim())))
				{
					bound = columns[i].trim();
					highest = Math.max(highest, ((Number)value).doubleValue());
				}
			}
			foundSet.addRecord(record);
		}
		// as a stored form sets them: one slider bound to the first numeric column with decimals, one navigator
		BEANS[0] = bean(bound, 20, (int)Math.ceil(highest));
		BEANS[0].setUsingDecimals(true);
		BEANS[0].setPrecision(2);
		BEANS[1] = bean(null, 100, 10);
		if (args.length > 0 && args[0].equals("web")) serve(Integer.getInteger("port", 8080));
		else SwingUtilities.invokeLater(() -> {
			JPanel form = new JPanel(null);
			form.setPreferredSize(new Dimension(440, 180));
			for (int i = 0; i < BEANS.length; i++)
			{
				SHOWN[i] = (IServoyAwareBean)BEANS[i].getBeanInstance(2, client, null);
				form.add((java.awt.Component)SHOWN[i]);
			}
			foundSet.setSelectedIndex(0);
			JFrame frame = new JFrame("Slider example");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(VALUES, BorderLayout.NORTH);
			frame.add(form, BorderLayout.CENTER);
			frame.add(STATUS, BorderLayout.SOUTH);
			frame.pack();
			frame.setVisible(true);
		});
	}

	static ServoySlider bean(String dataProviderID, int y, int max)
	{
		ServoySlider bean = new ServoySlider();
		bean.setDataProviderID(dataProviderID);
		bean.setMaximumValue(max);
		bean.setMajorTicks(Math.max(max / 5, 1));
		bean.setMinorTicks(Math.max(max / 10, 1));
		bean.setPaintLabels(true);
		bean.setOnDataChange("changed");
		bean.setLocation(new Point(20, y));
		bean.setSize(new Dimension(400, 60));
		return bean;
	}

	static Object parse(String cell)
	{
		try
		{
			return Integer.valueOf(cell);
		}
		catch (NumberFormatException e)
		{
			try
			{
				return Double.valueOf(cell);
			}
			catch (NumberFormatException e2)
			{
				return cell;
			}
		}
	}

	static String describe()
	{
		int index = foundSet.getSelectedIndex();
		StringJoiner text = new StringJoiner(", ", "Record " + (index + 1) + " of " + foundSet.getSize() + ": ", "");
		for (String column : columns)
		{
			text.add(column.trim() + "=" + foundSet.getRecord(index).getValue(column.trim()));
		}
		return text.toString();
	}

	static void refresh()
	{
		VALUES.setText(describe());
		STATUS.setText(client.getStatusText());
	}

	static void serve(int port) throws Exception
	{
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		FilterHolder wicket = new FilterHolder(new WicketFilter(new WebApplication()
		{
			@Override
			public Class<? extends Page> getHomePage()
			{
				return FormPage.class;
			}

			@Override
			protected void init()
			{
				super.init();
				// the bean styles its elements inline, as Servoy's web client allows
				getCspSettings().blocking().disabled();
			}
		}));
		wicket.setInitParameter(WicketFilter.FILTER_MAPPING_PARAM, "/*");
		context.addFilter(wicket, "/*", EnumSet.of(DispatcherType.REQUEST));
		context.addServlet(DefaultServlet.class, "/");
		server.setHandler(context);
		server.start();
		System.out.println("Web client: http://127.0.0.1:" + port + "/");
		server.join();
	}

	/**
	 * The form in the web client; after every Ajax request it shows the selected record and the status text again.
	 */
	public static class FormPage extends WebPage implements IMarkupResourceStreamProvider
	{
		private static final long serialVersionUID = 1L;

		public FormPage()
		{
			add(new Label("values", SliderExample::describe).setOutputMarkupId(true));
			add(new Label("status", () -> client.getStatusText()).setOutputMarkupId(true));
			for (int i = 0; i < BEANS.length; i++)
			{
				SHOWN[i] = (IServoyAwareBean)BEANS[i].getBeanInstance(5, client, new Object[] { "bean" + i });
				add((Component)SHOWN[i]);
			}
			foundSet.setSelectedIndex(foundSet.getSelectedIndex());
		}

		@Override
		public void onEvent(IEvent<?> event)
		{
			if (event.getPayload() instanceof AjaxRequestTarget) ((AjaxRequestTarget)event.getPayload()).add(get("values"), get("status"), get("bean0"), get("bean1"));
		}

		public IResourceStream getMarkupResourceStream(MarkupContainer container, Class<?> containerClass)
		{
			return new StringResourceStream("<html><body><p wicket:id=\"values\"></p><div style=\"position:relative;height:180px\">"
				+ "<div wicket:id=\"bean0\"></div><div wicket:id=\"bean1\"></div></div><p wicket:id=\"status\"></p></body></html>");
		}
	}
}
