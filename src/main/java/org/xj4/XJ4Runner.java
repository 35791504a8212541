package org.xj4;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.xj4.spi.MethodHandler;
import org.xj4.spi.XJ4ExtensionProvider;

/**
 * Runs a test class with the registered extensions: each test method an extension handles is replaced by the
 * methods its handler returns.
 */
public class XJ4Runner extends BlockJUnit4ClassRunner
{
	/**
	 * Created on first use: JUnit validates the class inside the super constructor, before field initialisers run.
	 */
	private List<MethodHandler> handlers;

	public XJ4Runner(Class<?> klass) throws InitializationError
	{
		super(klass);
	}

	@Override
	protected List<FrameworkMethod> computeTestMethods()
	{
		List<FrameworkMethod> testMethods = new ArrayList<FrameworkMethod>();

		// Handled methods are replaced by whatever list the handler returns; unhandled methods are
		// kept unchanged.
		for (FrameworkMethod method : super.computeTestMethods())
		{
			MethodHandler handler = handlerFor(method);

			if (handler == null)
			{
				testMethods.add(method);
			}
			else
			{
				testMethods.addAll(handler.handle(method));
			}
		}

		return testMethods;
	}

	@Override
	protected void validateTestMethods(List<Throwable> errors)
	{
		// Parameterized methods take arguments, so only methods no handler claims get the default
		// public void no-argument check.
		for (FrameworkMethod method : getTestClass().getAnnotatedMethods(Test.class))
		{
			MethodHandler handler = handlerFor(method);

			if (handler == null)
			{
				method.validatePublicVoidNoArg(false, errors);
			}
			else
			{
				handler.validate(method, errors);
			}
		}
	}

	private MethodHandler handlerFor(FrameworkMethod method)
	{
		// Built on first call, because the super constructor calls back here before any field
		// initialiser runs.
		if (handlers == null)
		{
			handlers = XJ4ExtensionProvider.createMethodHandlers(new XJ4TestClass(getTestClass().getJavaClass()));
		}

		// The first handler that claims the method wins, so provider discovery order decides
		// between overlapping extensions.
		for (MethodHandler handler : handlers)
		{
			if (handler.canHandle(method))
			{
				return handler;
			}
		}

		return null;
	}
}
