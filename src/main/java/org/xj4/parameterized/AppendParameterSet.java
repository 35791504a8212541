/*
 * Chains several parameter sets end to end, so iterations run through every iteration of the first
 * sub set, then the second, and so on. getSubIteration maps an overall iteration number to the
 * owning sub set and its local number, and both getIteration and defaultLabel go through it.
 * validate requires every sub set to share one iteration size, because getIterationSize reports
 * only the first sub set's.
 */
package org.xj4.parameterized;

import org.apache.commons.lang.NullArgumentException;

public class AppendParameterSet extends AbstractParameterSet
{
	private ParameterSet[] subSets;

	@Override
	protected String defaultName()
	{
		// No name is built from the sub sets, so getName returns null unless a name was set.
		return null;
	}

	public AppendParameterSet(ParameterSet[] subSets)
	{
		this(null, null, subSets);
	}

	public AppendParameterSet(String name, String[] labelArray, ParameterSet[] subSets)
	{
		super(name, labelArray);
		this.subSets = subSets;
	}

	@Override
	protected String defaultLabel(int iteration)
	{
		SubIterationHolder subIteration = getSubIteration(iteration);

		// Produces labels such as "subSetName[subLabel]", naming the sub set that owns the
		// iteration.
		return String.format("%s[%s]", subIteration.getSubDefinition().getName(), subIteration.getLabel());
	}

	public int getNumIterations()
	{
		int numIterations = 0;

		for (ParameterSet subSet : subSets)
		{
			numIterations += subSet.getNumIterations();
		}

		return numIterations;
	}

	public int getIterationSize()
	{
		// Stands for all sub sets only because validate has checked that their sizes match.
		return subSets[0].getIterationSize();
	}

	public Object[] getIteration(int iteration)
	{
		return getSubIteration(iteration).getSubIteration();
	}

	public void validate()
	{
		if(subSets.length < 1)
		{
			throw new IllegalArgumentException("At least one sub definition must be specified!");
		}

		for (ParameterSet definition : subSets)
		{
			if(definition == null)
			{
				throw new NullArgumentException("Sub definitions cannot be null!");
			}
		}

		int iterationSize = subSets[0].getIterationSize();

		for (int i = 1; i < subSets.length; i++)
		{
			if(subSets[i].getIterationSize() != iterationSize)
			{
				throw new IllegalArgumentException("All sub definitions must have the same iteration size!");
			}
		}
	}

	/**
	 * Subtracts each sub set's count until the remainder fits; with sub sets of 2 and 3
	 * iterations, iteration 3 skips the first (3 is not below 2), becomes 1, and is iteration 1 of
	 * the second set, while 5 or more runs past the end and throws.
	 */
	protected SubIterationHolder getSubIteration(int iteration)
	{
		int subIteration = iteration;

		for (ParameterSet subSet : subSets)
		{
			if(subSet.getNumIterations() > subIteration)
			{
				return new SubIterationHolder(subSet, subIteration);
			}

			subIteration -= subSet.getNumIterations();
		}

		throw new IllegalArgumentException("Iteration value " + iteration + " is invalid (too high).");
	}

	private class SubIterationHolder
	{
		private ParameterSet subSet;
		private int iteration;

		private SubIterationHolder(ParameterSet subSet, int iteration)
		{
			this.subSet = subSet;
			this.iteration = iteration;
		}

		public ParameterSet getSubDefinition()
		{
			return subSet;
		}

		public int getIteration()
		{
			return iteration;
		}

		public Object[] getSubIteration()
		{
			return subSet.getIteration(iteration);
		}

		public String getLabel()
		{
			return subSet.getIterationLabel(iteration);
		}
	}
}
