package org.xj4.parameterized;

/**
 * Each iteration is one row of a two-dimensional array, and rows must have equal length.
 */
public class MultiValueParameterSet extends AbstractSimpleParameterSet<Object[]>
{
	public MultiValueParameterSet(String[] definedLabels, Object[][] iterationArray)
	{
		super(null, definedLabels, iterationArray);
	}

	public MultiValueParameterSet(String name, String[] definedLabels, Object[][] iterationArray)
	{
		super(name, definedLabels, iterationArray);
	}

	public int getIterationSize()
	{
		// Throws when there are no rows; validate tolerates an empty array, so this fails later
		// instead.
		return getIterationArray()[0].length;
	}

	public Object[] getIteration(int iteration)
	{
		return getIterationArray()[iteration];
	}

	@Override
	public void validate()
	{
		if(getIterationArray().length > 0)
		{
			int seedSize = getIterationArray()[0].length;

			for (int i = 1; i < getIterationArray().length; i++)
			{
				if (getIterationArray()[i].length != seedSize)
				{
					throw new IllegalArgumentException("All iterations must have the same number of values!");
				}
			}
		}
	}
}
