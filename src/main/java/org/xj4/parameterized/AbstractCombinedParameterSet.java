package org.xj4.parameterized;

import org.apache.commons.collections15.Transformer;

/**
 * Base for sets whose iterations are built by combining one iteration from each sub set;
 * subclasses decide which sub iteration each combined iteration maps to.
 */
public abstract class AbstractCombinedParameterSet extends AbstractParameterSet
{
	private ParameterSet[] subSets;

	public AbstractCombinedParameterSet(String name, String[] labelArray, ParameterSet... subSets)
	{
		super(name, labelArray);
		this.subSets = subSets;
	}

	@Override
	protected String defaultLabel(final int iteration)
	{
		// Each sub set's label for its own sub iteration is wrapped and joined, so a label reads
		// like "(a)*(b)" for a cartesian set.
		return buildDefaultLabel(new Transformer<Integer, String>() {
			public String transform(Integer t) {
				return getSubDefinitions()[t].getIterationLabel(getSubDefinitionIteration(iteration, t));
			}});
	}

	@Override
	protected String defaultName()
	{
		return buildDefaultLabel(new Transformer<Integer, String>() {
			public String transform(Integer t) {
				return getSubDefinitions()[t].getName();
			}});
	}

	/**
	 * Retrieve the iteration number of the sub iteration given the iteration number of THIS parameter set.
	 * @param iteration Iteration of this parameter set.
	 * @param subDefinitionIndex Index of the sub definition in getSubDefinitions().
	 * @return The number of the sub iteration.
	 */
	protected abstract int getSubDefinitionIteration(int iteration, int subDefinitionIndex);

	/**
	 * @return String used to separate labels of sub definitions.
	 */
	protected abstract String getLabelSeparator();

	protected ParameterSet[] getSubDefinitions()
	{
		return subSets;
	}

	/**
	 * Concatenates the sub iterations in sub set order; the result length comes from
	 * getIterationSize(), which must equal the sum of the sub iteration lengths or the copy
	 * overflows or leaves null slots.
	 */
	public Object[] getIteration(int iteration)
	{
		Object[] resultant = new Object[getIterationSize()];

		int copyStart = 0;

		for (int i = 0; i < getSubDefinitions().length; i++)
		{
			// A sub set of iteration size 0 adds no values and may have no iteration to read.
			if(getSubDefinitions()[i].getIterationSize() == 0)
			{
				continue;
			}

			Object[] subIteration = getSubDefinitions()[i].getIteration(getSubDefinitionIteration(iteration, i));

			System.arraycopy(subIteration, 0, resultant, copyStart, subIteration.length);

			copyStart += subIteration.length;
		}

		return resultant;
	}

	/**
	 * Reads index 0 unconditionally, so at least one sub set is required; with one sub set there
	 * is no separator.
	 */
	protected String buildDefaultLabel(Transformer<Integer, String> subDefinitionLabelRetriever)
	{
		StringBuilder nameBuilder = new StringBuilder();

		String format = "(%s)";

		nameBuilder.append(String.format(format, subDefinitionLabelRetriever.transform(0)));

		for (int i = 1; i < getSubDefinitions().length; i++)
		{
			nameBuilder.append(getLabelSeparator());
			nameBuilder.append(String.format(format, subDefinitionLabelRetriever.transform(i)));
		}

		return nameBuilder.toString();
	}
}
