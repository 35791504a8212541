package org.xj4.example;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.xj4.XJ4Runner;
import org.xj4.parameterized.ParameterSet;
import org.xj4.parameterized.Parameterized;

/**
 * The README's example; named so that Surefire runs it only when asked with -Dtest=ReadmeExample.
 */
@RunWith(XJ4Runner.class)
public class ReadmeExample
{
	@ParameterSet.As
	public static final String[] parameters = new String[] { "Foo", "Bar", "Baz" };

	/**
	 * No name given, so the class's only set, parameters, is used: three runs labelled 0, 1 and 2.
	 */
	@Parameterized
	@Test
	public void test(String parameter)
	{
		assertNotNull(parameter);
	}
}
