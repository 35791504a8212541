package org.xj4.parameterized;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A ParameterSet represents a set of test parameters defined within a test class or one of its ancestor classes.
 * Parameters consist of objects that are instances of the classes required by a given test method.
 */
public interface ParameterSet
{
	/**
	 * Retrieve the name of the ParameterSet.
	 * @return The name of the parameter set.
	 */
	public String getName();

	/**
	 * Retrieve the number of iterations provided by the ParameterSet.
	 * @return The number of iterations.
	 */
	public int getNumIterations();

	/**
	 * Retrieve the number of parameters per iteration.
	 * @return The number of parameters per iteration.
	 */
	public int getIterationSize();

	/**
	 * Retrieve the parameters for the specified iteration.  If ParameterSource objects are returned then they must
	 * later be resolved into actual parameter objects before being injected into the method.
	 * @param iteration The iteration to return.
	 * @return Iteration parameters - may include ParameterSource objects.
	 */
	public Object[] getIteration(int iteration);

	/**
	 * Retrieve the label of the specified iteration.
	 * @param iteration The iteration to return.
	 * @return The label of the iteration.
	 */
	public String getIterationLabel(int iteration);

	/**
	 * Validate the ParameterSet's configuration.
	 * @throws IllegalArgumentException If ParameterSet is invalid.
	 */
	public void validate();

	/**
	 * Configure labels for the iterations provided by the ParameterSet.
	 * @param labels Labels to apply to respective iterations.
	 */
	public void setLabels(String[] labels);

	/**
	 * Configure the name of the ParameterSet.
	 * @param name Name to configure.
	 */
	public void setName(String name);

	/**
	 * Used to provide custom iteration labels for a field whose type is a {@link ParameterSet}.
	 *
	 * @see org.xj4.parameterized.ParameterSet.As
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	@Inherited
	@interface Labels
	{
		/**
		 * An empty array still replaces any labels the set already has, because fromField then
		 * applies it.
		 */
		String[] value() default {};
	}

	/**
	 * <p />Specifies that the annotated field contains parameter set data which may not already represent a
	 * parameterset.  By annotating a field with this annotation, common data structures can be used to
	 * represent parameter sets without the need to define a parameter set type. For example:
	 * <pre>
	 *    <code>
	 *      public class Foo
	 *      {
	 *          @ParameterSet.As
	 *          public static final String[] parameters = new String[] { "Foo", "Bar", "Foo", "Bar" }
	 *
	 *          @Parameterized
	 *          @Test
	 *          public void test(String parameter)
	 *          {
	 *              assert parameter != null;
	 *          }
	 *      }
	 *    </code>
	 * </pre>
	 *
	 * <p />Using {@link ParameterSet.As} also allows you to configure iteration labels from either
	 * an {@link Object} array of arrays or an array - using the {@link #labels()} attribute.  If an
	 * array of {@link Object} arrays is used then by configuring {@link #labelsIncluded()} to true
	 * the first element of each parameter's parameter list will be interpreted as that parameter's
	 * iteration label.
	 *
	 * @see org.xj4.parameterized.ParameterSet.Labels
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	@Inherited
	@interface As
	{
		/**
		 * If the annotated field is an array of {@link Object} arrays - if true then the first
		 * value of each parameter list will be used as the iteration label.
		 * @return True if the first element of parameter lists should be used for iteration
		 * labels, false otherwise.
		 */
		public boolean labelsIncluded() default false;

		/**
		 * An ordered list of labels to use for each ParameterSet iteration.
		 * @return The iteration labels.
		 */
		public String[] labels() default {};
	}
}
