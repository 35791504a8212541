package org.xj4.parameterized;

import org.apache.commons.lang.NullArgumentException;

public class SimpleMergeParameterSet
    extends AbstractCombinedParameterSet
{
    /**
     * Creates a new <code>SimpleMerge</code> ParameterSet, with a set of sub definitions.
     *
     * @param subDefinitions The sub definitions.
     */
    public SimpleMergeParameterSet(final ParameterSet... subDefinitions)
    {
        // Passes a null name through the three-argument constructor; the labels argument is null
        // too, so neither name nor labels are set here.
        this(null, subDefinitions);
    }

    /**
     * Creates a new <code>SimpleMerge</code> ParameterSet, with a label array and a set of sub definitions.
     *
     * @param labelArray the labels of this ParameterSet
     * @param subDefinitions The sub definitions.
     */
    public SimpleMergeParameterSet(final String[] labelArray, final ParameterSet... subDefinitions)
    {
        this(null, labelArray, subDefinitions);
    }

    /**
     * Creates a new <code>SimpleMerge</code> ParameterSet.
     *
     * @param name The name of this ParameterSet
     * @param definedLabels The labels to use for this ParameterSet
     * @param subDefinitions The sub definitions.
     */
    public SimpleMergeParameterSet(final String name, final String[] definedLabels, final ParameterSet... subDefinitions)
    {
        super(name, definedLabels, subDefinitions);
    }

    /**
     * Returns <code>+</code> (plus).
     *
     * @return <code>+</code>.
     */
    @Override
    protected String getLabelSeparator()
    {
        return "+";
    }

    /**
     * Every sub definition is read at the same iteration as the merged set, so iteration 3 takes
     * iteration 3 of each; this is why validate requires equal iteration counts.
     */
    @Override
    protected int getSubDefinitionIteration(final int iteration, final int subDefinitionIndex)
    {
        return iteration;
    }

    /**
     * Verifies that there is at least one sub definition, that none is <code>null</code>, and that all sub
     * definitions have the same number of iterations.
     *
     * @throws IllegalArgumentException If there are less than one sub definition, or if their numbers of iterations
     *                                  are different.
     */
    @Override
    public void validate()
    {
        // Checked before indexing element 0, which the count comparison and getNumIterations both
        // rely on.
        if (getSubDefinitions().length < 1)
            throw new IllegalArgumentException("At least one sub definition must be specified!");

        // Null entries are rejected before any of them is asked for its iteration count.
        for (final ParameterSet definition : getSubDefinitions())
            if (definition == null)
                throw new NullArgumentException("Sub definitions cannot be null!");

        // The first sub definition sets the expected count; any other count, larger or smaller,
        // fails validation.
        final int seedLength = getSubDefinitions()[0].getNumIterations();
        for (int i = 1; i < getSubDefinitions().length; ++i)
            if (getSubDefinitions()[i].getNumIterations() != seedLength)
                throw new IllegalArgumentException("All sub definitions must have the same number of iterations!");
    }

    /**
     * Returns the number of iterations of this ParameterSet.  For SimpleMerge parameter sets, this is the same as the
     * number of iterations of all sub definitions.
     *
     * @return The number of iterations of this ParameterSet.
     */
    public int getNumIterations()
    {
        // Reads only the first sub definition, so this is meaningful only after validate has
        // confirmed that one exists and that all counts match.
        return getSubDefinitions()[0].getNumIterations();
    }

    /**
     * Returns the iteration size of this ParameterSet.  For SimpleMerge parameter sets, this is the sum of iteration
     * size of all subdefinitions.
     *
     * @return The sum of the iteration size of all sub definitions.
     */
    public int getIterationSize()
    {
        // Merged iterations place the values of each sub definition side by side, so sizes of 2
        // and 3 give 5 values per iteration.
        int size = 0;
        for (final ParameterSet subSet : getSubDefinitions())
            size += subSet.getIterationSize();

        return size;
    }
}
