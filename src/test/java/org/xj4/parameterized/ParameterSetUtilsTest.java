/*
 * Checks the ParameterSetUtils factories and combinators, mostly on two fixed sets: LETTERS, three
 * one-value iterations labelled la, lb and lc, and NUMBERS, the values 1 and 2 with default
 * labels. Each test reads results back through getNumIterations, getIteration and
 * getIterationLabel, and constructions that must fail go through assertRefused, which expects an
 * IllegalArgumentException.
 */
package org.xj4.parameterized;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ParameterSetUtilsTest
{
	private static final ParameterSet LETTERS = ParameterSetUtils.create(new Object[] { "a", "b", "c" },
	                                                                     new String[] { "la", "lb", "lc" });

	private static final ParameterSet NUMBERS = ParameterSetUtils.create(new Object[] { 1, 2 });

	@Test
	public void createdSetsGiveTheirIterationsAndLabels()
	{
		assertEquals(3, LETTERS.getNumIterations());
		assertEquals(1, LETTERS.getIterationSize());
		assertArrayEquals(new Object[] { "b" }, LETTERS.getIteration(1));
		assertEquals("lb", LETTERS.getIterationLabel(1));

		ParameterSet rows = ParameterSetUtils.create(new Object[][] { { 1, "x" }, { 2, "y" } });
		assertEquals(2, rows.getIterationSize());
		assertArrayEquals(new Object[] { 2, "y" }, rows.getIteration(1));
		// Without given labels the label is the iteration index as text.
		assertEquals("1", rows.getIterationLabel(1));
	}

	@Test
	public void createWithLabelsIncludedTakesEachRowsFirstElement()
	{
		ParameterSet rows = ParameterSetUtils.create(new Object[][] { { "one", 1 }, { "two", 2 } }, true);

		assertEquals("two", rows.getIterationLabel(1));
		assertArrayEquals(new Object[] { 2 }, rows.getIteration(1));
	}

	@Test
	public void rowsOfDifferentLengthsAreRefused()
	{
		assertRefused(new Runnable() { public void run() {
			ParameterSetUtils.create(new Object[][] { { 1 }, { 1, 2 } });
		}});
	}

	@Test
	public void cartesianVariesTheFirstSetFastest()
	{
		ParameterSet cartesian = ParameterSetUtils.cartesian(LETTERS, NUMBERS);

		assertEquals(6, cartesian.getNumIterations());
		// LETTERS varies fastest: index 3 gives 3 % 3 = 0, which is "a", and 3 / 3 = 1, which is
		// 2; index 5 gives 5 % 3 = 2, which is "c", and 5 / 3 = 1, which is 2.
		assertArrayEquals(new Object[] { "a", 2 }, cartesian.getIteration(3));
		assertArrayEquals(new Object[] { "c", 2 }, cartesian.getIteration(5));
		assertEquals("(la)*(1)", cartesian.getIterationLabel(3));

		// An empty set adds no values and keeps the count at 6, yet still contributes its label
		// "0" to each combined label.
		ParameterSet withEmpty = ParameterSetUtils.cartesian(LETTERS, ParameterSetUtils.create(new Object[0][]), NUMBERS);

		assertEquals(6, withEmpty.getNumIterations());
		assertArrayEquals(new Object[] { "a", 2 }, withEmpty.getIteration(3));
		assertEquals("(la)*(0)*(1)", withEmpty.getIterationLabel(3));
	}

	@Test
	public void appendMapsEachIterationIntoItsSubSet()
	{
		final ParameterSet append = ParameterSetUtils.append(LETTERS, NUMBERS);

		// 3 + 2 iterations; index 4 lies past LETTERS' three, so it maps to index 4 - 3 = 1 of
		// NUMBERS, which is 2.
		assertEquals(5, append.getNumIterations());
		assertArrayEquals(new Object[] { "c" }, append.getIteration(2));
		assertArrayEquals(new Object[] { 2 }, append.getIteration(4));

		try
		{
			// The highest valid index is 4.
			append.getIteration(7);
			fail();
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("Iteration value 7 is invalid (too high).", e.getMessage());
		}

		assertRefused(new Runnable() { public void run() {
			// Refused because these iterations hold two values while LETTERS' hold one.
			ParameterSetUtils.append(LETTERS, ParameterSetUtils.create(new Object[][] { { 1, 2 } }));
		}});
	}

	@Test
	public void simpleMergeTakesLabelsFromTheNamedSetAndRefusesUnequalCounts()
	{
		ParameterSet numbers = ParameterSetUtils.create(new Object[] { 1, 2, 3 }, new String[] { "one", "two", "three" });
		// The leading 1 picks numbers, the set at position 1, as the source of the labels.
		ParameterSet merged = ParameterSetUtils.simpleMerge(1, LETTERS, numbers);

		assertArrayEquals(new Object[] { "b", 2 }, merged.getIteration(1));
		assertEquals("two", merged.getIterationLabel(1));

		assertRefused(new Runnable() { public void run() {
			// Refused because LETTERS has three iterations and NUMBERS two.
			ParameterSetUtils.simpleMerge(LETTERS, NUMBERS);
		}});
	}

	@Test
	public void indexAndMergePutsTheIndexFirstWithTheOriginalLabels()
	{
		ParameterSet indexed = ParameterSetUtils.indexAndMerge(LETTERS);

		// The index 2 is placed before the value "c", while the label stays LETTERS' own "lc".
		assertArrayEquals(new Object[] { 2, "c" }, indexed.getIteration(2));
		assertEquals("lc", indexed.getIterationLabel(2));
	}

	/**
	 * fail throws an AssertionError, which the catch below does not take, so a creation that
	 * succeeds fails the test.
	 */
	private static void assertRefused(Runnable creation)
	{
		try
		{
			creation.run();
			fail("expected the set to be refused");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
