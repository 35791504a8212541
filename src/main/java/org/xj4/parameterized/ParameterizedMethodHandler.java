/*
 * Expands each test method annotated with Parameterized into one framework method per iteration of
 * its parameter set, and checks beforehand that the method's parameters fit that set. The set is
 * looked up from the annotation value through InternalParameterSetUtils. Each expanded method
 * carries its iteration number, names itself with the iteration label, and at invocation appends
 * that iteration's values to the runner's arguments, turning any ParameterSource into a value
 * generated from the test object.
 */
package org.xj4.parameterized;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ClassUtils;
import org.junit.runners.model.FrameworkMethod;
import org.xj4.XJ4TestClass;
import org.xj4.spi.MethodHandler;

public class ParameterizedMethodHandler implements MethodHandler
{
	private XJ4TestClass testClass;

	public ParameterizedMethodHandler(XJ4TestClass testClass)
	{
		this.testClass = testClass;
	}

	public boolean canHandle(FrameworkMethod method)
	{
		return InternalParameterSetUtils.isParameterized(method.getMethod());
	}

	public List<FrameworkMethod> handle(FrameworkMethod method)
	{
		// The set is resolved anew from the method on each call to handle and validate, not kept
		// by this handler.
		ParameterSet parameterSet = InternalParameterSetUtils.parameterSetOf(method.getMethod());

		List<FrameworkMethod> frameworkMethods = new ArrayList<FrameworkMethod>();

		for (int i = 0; i < parameterSet.getNumIterations(); i++)
		{
			frameworkMethods.add(new ParameterizedFrameworkMethod(method.getMethod(), parameterSet, i));
		}

		return frameworkMethods;
	}

	public void validate(FrameworkMethod method, List<Throwable> errors)
	{
		method.validatePublicVoid(false, errors);

		try
		{
			ParameterSet parameterSet = InternalParameterSetUtils.parameterSetOf(method.getMethod());

			int numMethodParameters = method.getMethod().getParameterTypes().length;

			if(numMethodParameters != parameterSet.getIterationSize())
			{
				errors.add(new Exception(String.format("Parameterized method %s takes %d parameters - but parameter set" +
				                                       " %s provides %d parameters.", method.getName(),
				                                       numMethodParameters, parameterSet.getName(),
				                                       parameterSet.getIterationSize())));

				// Stops here because the type check below indexes each iteration's values by
				// method parameter count, which only lines up once the sizes match.
				return;
			}

			Class<?>[] types = method.getMethod().getParameterTypes();

			for(int i = 0; i < parameterSet.getNumIterations(); i++)
			{
				Object[] params = parameterSet.getIteration(i);

				for(int j = 0; j < types.length; j++)
				{
					// Both types are boxed first, so for example an Integer value matches an int
					// parameter.
					if(!isAssignable(InternalParameterSetUtils.getActualParameterType(params[j]), types[j]))
					{
						errors.add(new Exception(String.format("On test method %s, parameter %d of iteration %d " +
						                                       "is of type %s and the method requires %s.",
						                                       method.getName(), j, i,
						                                       InternalParameterSetUtils.getActualParameterType(
								                                       params[j]).getName(), types[j])));
					}
				}
			}
		}
		catch(InvalidParameterSetException e)
		{
			errors.add(e);
		}
	}

	private class ParameterizedFrameworkMethod extends FrameworkMethod
	{
		private ParameterSet parameterSet;
		private int iteration;

		public ParameterizedFrameworkMethod(Method method, ParameterSet parameterSet, int iteration)
		{
			super(method);
			this.parameterSet = parameterSet;
			this.iteration = iteration;
		}

		@Override
		public String getName()
		{
			// Gives names such as "test[label]", so each iteration shows as a separate test.
			return String.format("%s[%s]", super.getName(), parameterSet.getIterationLabel(iteration));
		}

		@Override
		public Object invokeExplosively(Object target, Object ... args) throws Throwable
		{
			return super.invokeExplosively(target, buildArgumentList(target, parameterSet.getIteration(iteration), args));
		}

		private Object[] buildArgumentList(Object target, Object[] parameters, Object[] inputArgs)
		{
			// Runner-supplied arguments come first and the set's values after them, so only
			// positions from inputArgs.length onward are checked for ParameterSource.
			Object[] args = ArrayUtils.addAll(inputArgs, parameters);

			for(int i = inputArgs.length; i < args.length; i++)
			{
				if(args[i] instanceof ParameterSource)
				{
					args[i] = ((ParameterSource)args[i]).generate(target);
				}
			}

			return args;
		}
	}

	private boolean isAssignable(Class type, Class toType)
	{
		return ClassUtils.isAssignable(forceFromPrimitive(type), forceFromPrimitive(toType));
	}

	private Class<?> forceFromPrimitive(Class<?> type)
	{
		// A null type, which comes from a null parameter value, passes through unchanged.
		if(type != null && type.isPrimitive())
		{
			return ClassUtils.primitiveToWrapper(type);
		}
		else
		{
			return type;
		}
	}
}
