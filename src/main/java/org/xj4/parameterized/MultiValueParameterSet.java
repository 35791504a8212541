/*
 * Parameter set backed by a two-dimensional array held by the superclass, where each row is one
 * iteration's values and validate requires all rows to have the same length.
 */
package org.xj4.parameterized;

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
		// Validate tolerates an empty array, which has no values per iteration.
		return getIterationArray().length > 0 ? getIterationArray()[0].length : 0;
	}

	public Object[] getIteration(int iteration)
	{
		// The row is returned as stored, not copied.
		return getIterationArray()[iteration];
	}

	@Override
	public void validate()
	{
		if(getIterationArray().length > 0)
		{
			// The first row's length sets the size every other row must match; an empty array
			// passes with no check.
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
