/*
 * Checks how InternalParameterSetUtils.isParameterSet resolves a name on a class: SINGLETON_NAME
 * counts as a set only when the class has exactly one, inherited sets included, while any other
 * name must match a set field.
 */
package org.xj4.parameterized;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InternalParameterSetUtilsTest
{
	public static class OneSet
	{
		@ParameterSet.As
		public static final String[] words = { "a" };
	}

	/**
	 * Inherits words, so this class has two sets and SINGLETON_NAME can no longer choose between
	 * them.
	 */
	public static class TwoSets extends OneSet
	{
		public static final ParameterSet numbers = ParameterSetUtils.create(1);
	}

	@Test
	public void emptyNameIsASetOnlyWhenTheClassHasExactlyOne()
	{
		assertTrue(InternalParameterSetUtils.isParameterSet(InternalParameterSetUtils.SINGLETON_NAME, OneSet.class));
		assertFalse(InternalParameterSetUtils.isParameterSet(InternalParameterSetUtils.SINGLETON_NAME, TwoSets.class));
		assertTrue(InternalParameterSetUtils.isParameterSet("numbers", TwoSets.class));
		assertFalse(InternalParameterSetUtils.isParameterSet("missing", TwoSets.class));
	}
}
