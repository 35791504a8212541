package org.xj4;

import org.junit.runners.model.TestClass;

/**
 * The model of a test class run by {@link XJ4Runner}, handed to each extension's method handler.
 */
public class XJ4TestClass extends TestClass
{
	/**
	 * Only passes the class to TestClass, which scans its methods and fields.
	 */
	public XJ4TestClass(Class<?> klass)
	{
		super(klass);
	}
}
