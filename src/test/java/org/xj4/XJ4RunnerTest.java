/*
 * Runs small fixture classes through JUnitCore with XJ4Runner and checks, through a shared static
 * log, which runs happened and with which arguments. Before each fixture test starts, a
 * RunListener stores the test's method name in running, and record prefixes each value with it, so
 * every log entry ties a value to the run that produced it. clearCalls empties the log before each
 * test here because the log is static and outlives each run. The last four fixtures each hold one
 * mistake, which must show up as a single initializationError with nothing recorded.
 */
package org.xj4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.xj4.parameterized.ParameterSet;
import org.xj4.parameterized.ParameterSetUtils;
import org.xj4.parameterized.ParameterSource;
import org.xj4.parameterized.Parameterized;

public class XJ4RunnerTest
{
	/**
	 * What the fixtures' tests were given, each entry as "test name: value".
	 */
	private static final List<String> calls = new ArrayList<String>();

	/**
	 * Holds the method name of the most recently started fixture test, such as "t[1]"; it is only
	 * meaningful while run() is executing a fixture.
	 */
	private static String running;

	private static void record(Object value)
	{
		// Gives entries such as "t[1]: green", so assertRan can check both the run name and the
		// argument.
		calls.add(running + ": " + value);
	}

	/**
	 * Three iterations with exactly one failing, next to a method no handler claims, which must
	 * still run unchanged.
	 */
	@RunWith(XJ4Runner.class)
	public static class Words
	{
		@ParameterSet.As
		public static final String[] words = { "red", "green", "blue" };

		@Parameterized("words")
		@Test
		public void t(String word)
		{
			record(word);
			// Fails only the second iteration, so the test can check that the failure is reported
			// under that iteration's own name "t[1]".
			assertTrue(!word.equals("green"));
		}

		@Test
		public void plain()
		{
			record("plain");
		}
	}

	@RunWith(XJ4Runner.class)
	public static class FieldKinds
	{
		/**
		 * These labels replace the default index labels, giving names like "size[small]".
		 */
		@ParameterSet.Labels({ "small", "big" })
		public static final ParameterSet sizes = ParameterSetUtils.create(new Object[] { 1, 100 });

		/**
		 * Two values times three values gives six iterations; the expected names show x varying
		 * fastest: (x1)*(p), (x2)*(p), (x1)*(q) and so on.
		 */
		public static final ParameterSet pairs = ParameterSetUtils.cartesian(
				ParameterSetUtils.create(new Object[] { "x1", "x2" }, new String[] { "x1", "x2" }),
				ParameterSetUtils.create(new Object[] { "p", "q", "r" }, new String[] { "p", "q", "r" }));

		/**
		 * The first element of each row is taken as its label and the remaining three become the
		 * arguments of adds.
		 */
		@ParameterSet.As(labelsIncluded = true)
		public static final Object[][] sums = { { "one-plus-two", 1, 2, 3 }, { "ten-plus-five", 10, 5, 15 } };

		/**
		 * A single non-array value gives one iteration, labelled "alone".
		 */
		@ParameterSet.As(labels = "alone")
		public static final String single = "only";

		@Parameterized("sizes")
		@Test
		public void size(int size)
		{
			record("size " + size);
		}

		@Parameterized("pairs")
		@Test
		public void pair(String x, String p)
		{
			record(x + p);
		}

		@Parameterized("sums")
		@Test
		public void adds(int a, int b, int sum)
		{
			record(a + "+" + b + "=" + sum);
		}

		@Parameterized("single")
		@Test
		public void one(String value)
		{
			record(value);
		}
	}

	@RunWith(XJ4Runner.class)
	public static class OnlySet
	{
		public static final ParameterSet sources = ParameterSetUtils.create(new ParameterSource<String, OnlySet>()
		{
			public Class<? extends String> getType()
			{
				return String.class;
			}

			public String generate(OnlySet testObject)
			{
				return testObject.token;
			}
		});

		/**
		 * new String makes an object distinct from the interned literal, so the identity check
		 * below proves the value came from this very instance.
		 */
		private final String token = new String("token");

		@Parameterized
		@Test
		public void generated(String value)
		{
			// Records "own instance" only when the argument is the exact object held by the
			// instance running the test.
			record(value == token ? "own instance" : value);
		}
	}

	@RunWith(XJ4Runner.class)
	public static class TooManyParameters
	{
		/**
		 * The method takes two parameters but each iteration supplies one.
		 */
		@ParameterSet.As
		public static final String[] words = { "a" };

		@Parameterized("words")
		@Test
		public void t(String a, String b)
		{
			record(a);
		}
	}

	@RunWith(XJ4Runner.class)
	public static class WrongType
	{
		/**
		 * Supplies a String where the method takes an Integer.
		 */
		@ParameterSet.As
		public static final String[] words = { "a" };

		@Parameterized("words")
		@Test
		public void t(Integer a)
		{
			record("ran");
		}
	}

	@RunWith(XJ4Runner.class)
	public static class NotFinal
	{
		/**
		 * Not final, which validation refuses.
		 */
		@ParameterSet.As
		public static String[] words = { "a" };

		@Parameterized("words")
		@Test
		public void t(String a)
		{
			record(a);
		}
	}

	@RunWith(XJ4Runner.class)
	public static class NoSuchSet
	{
		/**
		 * Names a set for which the class has no field.
		 */
		@Parameterized("missing")
		@Test
		public void t(String a)
		{
			record(a);
		}
	}

	/**
	 * The log is static and shared by every fixture run, so it must start empty for each test.
	 */
	@Before
	public void clearCalls()
	{
		calls.clear();
	}

	@Test
	public void eachIterationRunsAsItsOwnTest()
	{
		Result result = run(Words.class);

		// Iterations without labels are named by their index in brackets.
		assertRan("t[0]: red", "t[1]: green", "t[2]: blue", "plain: plain");
		assertEquals(1, result.getFailureCount());
		assertEquals("t[1]", result.getFailures().get(0).getDescription().getMethodName());
	}

	@Test
	public void everyFieldKindGivesItsIterationsAndLabels()
	{
		assertTrue(run(FieldKinds.class).wasSuccessful());
		assertRan("size[small]: size 1", "size[big]: size 100",
		          "pair[(x1)*(p)]: x1p", "pair[(x2)*(p)]: x2p", "pair[(x1)*(q)]: x1q",
		          "pair[(x2)*(q)]: x2q", "pair[(x1)*(r)]: x1r", "pair[(x2)*(r)]: x2r",
		          "adds[one-plus-two]: 1+2=3", "adds[ten-plus-five]: 10+5=15", "one[alone]: only");
	}

	@Test
	public void bareParameterizedUsesTheOnlySetAndGeneratesSourcesForTheTestInstance()
	{
		assertTrue(run(OnlySet.class).wasSuccessful());
		assertRan("generated[0]: own instance");
	}

	@Test
	public void mistakesAreTheClassErrorsAndNothingRuns()
	{
		assertClassError(TooManyParameters.class, "takes 2 parameters - but parameter set words provides 1");
		assertClassError(WrongType.class, "is of type java.lang.String and the method requires class java.lang.Integer");
		assertClassError(NotFinal.class, "Field words must be final!");
		assertClassError(NoSuchSet.class, "Field missing is not a valid parameter set!");
		// With no arguments this checks that no fixture body ran at all.
		assertRan();
	}

	private static void assertClassError(Class<?> fixture, String expected)
	{
		Result result = run(fixture);

		assertEquals(1, result.getFailureCount());
		Failure failure = result.getFailures().get(0);
		// Validation failing is reported against the class-level initializationError description
		// rather than any test.
		assertEquals("initializationError", failure.getDescription().getMethodName());
		assertTrue(failure.getMessage(), failure.getMessage().contains(expected));
	}

	/**
	 * Compares in sorted order, since JUnit does not run a class's methods in the order they are declared.
	 */
	private static void assertRan(String... expected)
	{
		List<String> expectedCalls = new ArrayList<String>(Arrays.asList(expected));
		Collections.sort(expectedCalls);
		Collections.sort(calls);
		assertEquals(expectedCalls, calls);
	}

	private static Result run(Class<?> fixture)
	{
		// A fresh JUnitCore per run keeps the listener attached only to this run.
		JUnitCore core = new JUnitCore();
		core.addListener(new RunListener()
		{
			@Override
			public void testStarted(Description description)
			{
				// Called before each test body, so record reads the name of the test now running,
				// with its bracketed label.
				running = description.getMethodName();
			}
		});
		return core.run(fixture);
	}
}
