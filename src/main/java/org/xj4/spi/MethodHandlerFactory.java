package org.xj4.spi;

import org.xj4.XJ4TestClass;

/**
 * Creates the {@link MethodHandler} of an extension for one test class.
 */
public interface MethodHandlerFactory
{
	/**
	 * Called once per provider each time handlers are created for a test class.
	 */
	public MethodHandler create(XJ4TestClass testClass);
}
