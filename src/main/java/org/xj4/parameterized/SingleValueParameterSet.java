package org.xj4.parameterized;

public class SingleValueParameterSet
    extends AbstractSimpleParameterSet
{
    /**
     * Creates a new SingleValueParameterSet from an array containing the parameter for each iteration.
     *
     * @param iterationArray An array containing the single parameter for each iteration.
     */
    public SingleValueParameterSet( final Object[] iterationArray )
    {
        // No name and no labels; only the iteration array is supplied.
        super( null, null, iterationArray );
    }

    /**
     * Creates a new SingleValueParameterSet from an array containing the parameter for each iteration.
     *
     * @param iterationArray An array containing the single parameter for each iteration.
     * @param labels The array of labels to associate to this parameter set's parameters.
     */
    public SingleValueParameterSet( final Object[] iterationArray, final String[] labels )
    {
        // Argument order differs from the three-argument constructor: the iteration array comes
        // first here.
        super( null, labels, iterationArray );
    }

    /**
     * Creates a new SingleValueParameterSet from an array containing the parameter for each iteration.
     *
     * @param iterationArray An array containing the single parameter for each iteration.
     * @param name the name of this parameter set.
     * @param labels The array of labels to associate to this parameter set's parameters.
     */
    public SingleValueParameterSet( final String name, final String[] labels, final Object[] iterationArray )
    {
        super( name, labels, iterationArray );
    }

    /**
     * Returns an iteration size of <code>1</code>.
     *
     * @return <code>1</code>.
     */
    @Override
    public int getIterationSize()
    {
        return 1;
    }

    /**
     * Any array is accepted, because each element becomes one single-value iteration.
     */
    @Override
    public void validate()
    {
    }

    /**
     * Returns an object array containing the object present at index <code>iteration</code>, in a single element
     * array.
     *
     * @param iteration the iteration number.
     * @return an object[] containing a single element.
     */
    @Override
    public Object[] getIteration( final int iteration )
    {
        // Wraps the element in a fresh one-element array to match getIterationSize of 1; an index
        // outside the iteration array throws ArrayIndexOutOfBoundsException.
        return new Object[] { getIterationArray()[iteration] };
    }
}
