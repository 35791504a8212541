/*
 * Base for parameter sets that keeps an optional name and an array of explicit per-iteration
 * labels, falling back to defaults supplied by the subclass when either is absent.
 */
package org.xj4.parameterized;

public abstract class AbstractParameterSet implements ParameterSet
{
	protected String[] definedLabels;
	protected String name;

	public AbstractParameterSet(String name, String[] definedLabels)
	{
		this.name = name;
		this.definedLabels = definedLabels == null ? new String[0] : definedLabels;
	}

	public String getName()
	{
		return name == null ? defaultName() : name;
	}

	public String getIterationLabel(int iteration)
	{
		// An iteration past the end of the explicit labels, for example iteration 3 when two
		// labels exist, takes its label from defaultLabel instead.
		return iteration < definedLabels.length ? definedLabels[iteration] : defaultLabel(iteration);
	}

	public void setLabels(String[] labels)
	{
		this.definedLabels = labels;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	abstract protected String defaultLabel(int iteration);

	abstract protected String defaultName();
}
