package org.xj4.parameterized;

/**
 * Base for sets backed by an array with one element per iteration.
 * @param <T> The type of each iteration's element.
 */
public abstract class AbstractSimpleParameterSet<T> extends AbstractParameterSet
{
	private T[] iterationArray;

	public AbstractSimpleParameterSet(String name, String[] definedLabels, T[] iterationArray)
	{
		super(name, definedLabels);
		this.iterationArray = iterationArray;
	}

	protected T[] getIterationArray()
	{
		return iterationArray;
	}

	public int getNumIterations()
	{
		// One iteration per array element.
		return iterationArray.length;
	}

	@Override
	protected String defaultLabel(int iteration)
	{
		// Without defined labels, iterations are labelled by position: "0", "1", "2".
		return Integer.toString(iteration);
	}

	@Override
	protected String defaultName()
	{
		// These sets have no name of their own.
		return null;
	}
}
