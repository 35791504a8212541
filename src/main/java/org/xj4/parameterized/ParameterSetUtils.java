/*
 * Static factories that build parameter sets from plain values or by combining other sets, running
 * validate on each before returning it so a misconfigured set fails at creation rather than when a
 * test runs.
 */
package org.xj4.parameterized;

import org.apache.commons.lang.ArrayUtils;

public class ParameterSetUtils
{
	public static ParameterSet create(Object[][] values)
	{
		return create(values, false);
	}

	public static ParameterSet create(Object[][] values, boolean labelsIncluded)
	{
		String[] labels = null;

		if(labelsIncluded)
		{
			// Each row's first value becomes its label through toString and is cut from the row,
			// so {"a", 1, 2} gives label "a" and values {1, 2}; an empty row is labelled with its
			// index.
			labels = new String[values.length];

			Object[][] newValues = new Object[values.length][];

			for(int i = 0; i < values.length; i++)
			{
				labels[i] = values[i].length > 0 ? values[i][0].toString() : Integer.toString(i);
				newValues[i] = ArrayUtils.subarray(values[i], 1, values[i].length);
			}

			values = newValues;
		}

		return validate(new MultiValueParameterSet(labels, values));
	}

	public static ParameterSet create(Object[] values)
	{
		return validate(new SingleValueParameterSet(values));
	}

	public static ParameterSet create(Object[] values, String[] labels)
	{
		return validate(new SingleValueParameterSet(values, labels));
	}

	public static ParameterSet create(Object value)
	{
		return create(new Object[] { value });
	}

	public static ParameterSet create(Object value, String label)
	{
		return create(new Object[] { value }, new String[] { label });
	}

	public static ParameterSet append(ParameterSet... subSets)
	{
		return validate(new AppendParameterSet(subSets));
	}

	public static ParameterSet simpleMerge(ParameterSet... subSets)
	{
		return validate(new SimpleMergeParameterSet(subSets));
	}

	public static ParameterSet simpleMerge(int labelsFrom, ParameterSet... subSets)
	{
		// Labels are copied from the chosen sub set now, one per its iteration, so later label
		// changes on that set are not reflected.
		ParameterSet labelSource = subSets[labelsFrom];

		String[] labelArray = new String[labelSource.getNumIterations()];

		for(int i = 0; i < labelArray.length; i++)
		{
			labelArray[i] = labelSource.getIterationLabel(i);
		}

		return validate(new SimpleMergeParameterSet(labelArray, subSets));
	}

	public static ParameterSet index(ParameterSet subSet)
	{
		return validate(new IndexParameterSet(subSet));
	}

	public static ParameterSet indexAndMerge(ParameterSet subSet)
	{
		// Takes labels from index 1, the original set, so each merged iteration keeps the original
		// label rather than the index set's "(label)#" form.
		return simpleMerge(1, index(subSet), subSet);
	}

	public static ParameterSet cartesian(ParameterSet... subSets)
	{
		return validate(new CartesianParameterSet(subSets));
	}

	protected static ParameterSet validate(ParameterSet definition)
	{
		definition.validate();

		return definition;
	}
}
