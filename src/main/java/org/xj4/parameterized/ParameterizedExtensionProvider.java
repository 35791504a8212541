/*
 * Hooks parameterized method handling into the framework by supplying a factory of
 * ParameterizedMethodHandler instances.
 */
package org.xj4.parameterized;

import org.xj4.spi.MethodHandlerFactory;
import org.xj4.spi.XJ4ExtensionProvider;

public class ParameterizedExtensionProvider extends XJ4ExtensionProvider
{
	protected MethodHandlerFactory getMethodHandlerFactory()
	{
		return new ParameterizedMethodHandlerFactory();
	}
}
