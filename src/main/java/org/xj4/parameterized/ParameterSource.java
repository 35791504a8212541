package org.xj4.parameterized;

/**
 * Used by {@link ParameterSet} implementations to generate parameters at test method invocation time.
 *
 */
public interface ParameterSource<P, TC>
{
	/**
	 * Used during validation, before any instance exists, to type-check the eventual value.
	 */
	public Class<? extends P> getType();

	public P generate(TC testObject);
}
