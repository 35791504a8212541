package org.xj4.spi;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.xj4.XJ4TestClass;

/**
 * An extension of the runner, registered in META-INF/services/org.xj4.spi.XJ4ExtensionProvider and found with
 * {@link ServiceLoader}.
 */
public abstract class XJ4ExtensionProvider
{
	/**
	 * Asked once for every test class that handlers are created for.
	 */
	protected abstract MethodHandlerFactory getMethodHandlerFactory();

	/**
	 * Create one {@link MethodHandler} from each registered provider.
	 * @param testClass The test class the handlers work on.
	 * @return The handlers, in the order their providers are found.
	 */
	public static List<MethodHandler> createMethodHandlers(XJ4TestClass testClass)
	{
		List<MethodHandler> handlers = new ArrayList<MethodHandler>();

		// Each call loads fresh provider instances. With no provider registered the list is empty
		// and every test runs unchanged.
		for (XJ4ExtensionProvider provider : ServiceLoader.load(XJ4ExtensionProvider.class))
		{
			handlers.add(provider.getMethodHandlerFactory().create(testClass));
		}

		return handlers;
	}
}
