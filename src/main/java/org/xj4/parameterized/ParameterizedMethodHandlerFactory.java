/*
 * Gives each test class its own ParameterizedMethodHandler bound to that class.
 */
package org.xj4.parameterized;

import org.xj4.XJ4TestClass;
import org.xj4.spi.MethodHandler;
import org.xj4.spi.MethodHandlerFactory;

public class ParameterizedMethodHandlerFactory implements MethodHandlerFactory
{
	public MethodHandler create(XJ4TestClass testClass)
	{
		return new ParameterizedMethodHandler(testClass);
	}
}
