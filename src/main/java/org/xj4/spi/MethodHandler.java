package org.xj4.spi;

import java.util.List;

import org.junit.runners.model.FrameworkMethod;

/**
 * Turns the test methods an extension recognises into the methods that are actually run.
 */
public interface MethodHandler
{
	/**
	 * Determine whether this handler is responsible for a test method.
	 * @param method The test method.
	 * @return true if the method is handled by this handler, false otherwise.
	 */
	public boolean canHandle(FrameworkMethod method);

	/**
	 * Expand a handled test method into the methods to run in its place.
	 * @param method The test method.
	 * @return The methods to run.
	 */
	public List<FrameworkMethod> handle(FrameworkMethod method);

	/**
	 * Validate a handled test method, adding any problem found to {@code errors}.
	 * @param method The test method.
	 * @param errors The list of errors to add to.
	 */
	public void validate(FrameworkMethod method, List<Throwable> errors);
}
