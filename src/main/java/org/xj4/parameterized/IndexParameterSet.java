/*
 * Wraps another parameter set and yields, for each of its iterations, one value equal to the
 * iteration number itself, with name and default labels taken from the wrapped set plus a "#"
 * suffix.
 */
package org.xj4.parameterized;

import org.apache.commons.lang.NullArgumentException;

public class IndexParameterSet extends AbstractParameterSet
{
	private ParameterSet subSet;

	public IndexParameterSet(ParameterSet subSet)
	{
		this(null, null, subSet);
	}

	public IndexParameterSet(String name, String[] labelArray, ParameterSet subSet)
	{
		super(name, labelArray);
		this.subSet = subSet;
	}

	public int getNumIterations()
	{
		return subSet.getNumIterations();
	}

	public Object[] getIteration(int iteration)
	{
		// Iteration 2 yields {2}, the number boxed as an Integer.
		return new Object[]{iteration};
	}

	@Override
	protected String defaultLabel(int iteration)
	{
		return String.format("(%s)#", subSet.getIterationLabel(iteration));
	}

	@Override
	protected String defaultName()
	{
		return subSet.getName() + "#";
	}

	public int getIterationSize()
	{
		return 1;
	}

	public void validate()
	{
		if (subSet == null)
		{
			throw new NullArgumentException("SubDefinition cannot be null!");
		}
	}
}
