/*
 * Combines sub sets as a cartesian product: each iteration picks one iteration from every sub set
 * and concatenates their values, with the first sub set varying fastest. Sub sets of iteration
 * size 0 are left out of both the iteration count and the decoding of iteration numbers. Names and
 * default labels join the sub sets' parts with "*".
 */
package org.xj4.parameterized;

import org.apache.commons.lang.NullArgumentException;

public class CartesianParameterSet extends AbstractCombinedParameterSet
{
	public CartesianParameterSet(ParameterSet... subSets)
	{
		super(null, null, subSets);
	}

	public CartesianParameterSet(String name, String[] labelArray, ParameterSet... subSets)
	{
		super(name, labelArray, subSets);
	}

	public int getNumIterations()
	{
		int numIterations = 0;

		for (ParameterSet subSet : getSubDefinitions())
		{
			if(subSet.getIterationSize() > 0)
			{
				// The product starts at 1 only when the first sub set with values is found, so a
				// set whose sub sets all have size 0 has 0 iterations, not 1.
				if(numIterations == 0)
				{
					numIterations = 1;
				}

				numIterations *= subSet.getNumIterations();
			}
		}

		return numIterations;
	}

	public int getIterationSize()
	{
		int iterationSize = 0;

		for (ParameterSet subSet : getSubDefinitions())
		{
			iterationSize += subSet.getIterationSize();
		}

		return iterationSize;
	}

	public void validate()
	{
		if(getSubDefinitions().length < 1)
		{
			throw new IllegalArgumentException("At least one sub definition must be specified!");
		}

		for (ParameterSet definition : getSubDefinitions())
		{
			if(definition == null)
			{
				throw new NullArgumentException("Sub defintions cannot be null!");
			}
		}
	}

	@Override
	protected String getLabelSeparator()
	{
		return "*";
	}

	@Override
	protected int getSubDefinitionIteration(int iteration, int subDefinitionIndex)
	{
		// Strip off the positions taken by the preceding sub definitions, skipping those of
		// iteration size 0 as getNumIterations does
		for(int i = 0; i < subDefinitionIndex; i++)
		{
			if(getSubDefinitions()[i].getIterationSize() > 0)
			{
				iteration /= getSubDefinitions()[i].getNumIterations();
			}
		}

		ParameterSet subDefinition = getSubDefinitions()[subDefinitionIndex];

		// With sub sets of 2 and 3 iterations there are 6; iteration 5 gives 5 % 2 = 1 for the
		// first and (5 / 2) % 3 = 2 for the second, while a size-0 sub set always gets 0.
		return subDefinition.getIterationSize() > 0 ? iteration % subDefinition.getNumIterations() : 0;
	}
}
