package org.xj4.parameterized;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends {@link ParameterSetUtils} to provide methods used internally or useful for users creating new
 * {@link ParameterSet} extensions.
 */
public class InternalParameterSetUtils extends ParameterSetUtils
{
	/**
	 * An empty name, which is also the default of Parameterized.value(), selects the class's only
	 * parameter set.
	 */
	public static final String SINGLETON_NAME = "";

	/**
	 * Determine the {@link ParameterSet} used by a {@link Method}.
	 * @param method The method to retrieve the parameter set for.
	 * @return The {@link ParameterSet} used by {@code method}.
	 */
	public static ParameterSet parameterSetOf(Method method)
	{
		return parameterSetOf(parameterized(method), method.getDeclaringClass());
	}

	/**
	 * Retrieve a {@link ParameterSet}.
	 * @param parameterized A {@link Parameterized} annotation containing a parameter set name.
	 * @param targetClass The class to retrieve the {@link ParameterSet} from
	 * @return The parameter set.
	 */
	public static ParameterSet parameterSetOf(Parameterized parameterized, Class<?> targetClass)
	{
		return fromName(parameterized.value(), targetClass);
	}

	/**
	 * Retrieve a parameter set field based on its name.
	 * @param name Name of the parameter set.
	 * @param targetClass The class to retrieve the {@link ParameterSet} from
	 * @return The parameter set.
	 */
	public static ParameterSet fromName(String name, Class<?> targetClass)
	{
		if(SINGLETON_NAME.equals(name))
		{
			return singletonParameterSet(targetClass);
		}

		try
		{
			// getField only sees public fields, including inherited ones, and throws
			// NoSuchFieldException rather than returning null; that exception is wrapped below.
			Field field = targetClass.getField(name);

			if(field == null)
			{
				throw new InvalidParameterSetException("Field for " + name + " does not exist.");
			}

			return fromField(field);
		}
		catch(InvalidParameterSetException ex)
		{
			// Rethrown as is so its message isn't wrapped again by the generic handler below.
			throw ex;
		} catch (Exception ex)
		{
			throw new InvalidParameterSetException("Field " + name + " is not a valid parameter set!", ex);
		}
	}

	/**
	 * Retrieve a ParameterSet from a {@link Field}.
	 * @param field The field to retrieve the {@link ParameterSet} from.
	 * @return The {@link ParameterSet}.
	 */
	public static ParameterSet fromField(Field field)
	{
		validate(field);

		try
		{
			ParameterSet parameterSet;

			String[] labels = null;

			if(field.isAnnotationPresent(ParameterSet.As.class))
			{
				ParameterSet.As as = field.getAnnotation(ParameterSet.As.class);
				// Labels from As default to an empty array, which leaves the created set's labels in
				// place.
				labels = as.labels().length > 0 ? as.labels() : null;

				// Object[][] is tested before Object[] because a two-dimensional array is also
				// assignable to Object[].
				if(Object[][].class.isAssignableFrom(field.getType()))
				{
					// field.get(null) works only because validate(Field) has already required the
					// field to be static.
					parameterSet = create((Object[][])field.get(null), as.labelsIncluded());
				}
				else if(Object[].class.isAssignableFrom(field.getType()))
				{
					parameterSet = create((Object[])field.get(null));
				}
				else
				{
					parameterSet = create(field.get(null));
				}
			}
			else if(ParameterSet.class.isAssignableFrom(field.getType()))
			{
				if(field.isAnnotationPresent(ParameterSet.Labels.class))
				{
					labels = field.getAnnotation(ParameterSet.Labels.class).value();
				}

				parameterSet = (ParameterSet)field.get(null);
			}
			else
			{
				throw new InvalidParameterSetException("Field " + field.getName() + " is not a valid type!");
			}

			// The field name always overrides the set's name, and this mutates a shared static
			// ParameterSet instance.
			parameterSet.setName(field.getName());

			if(labels != null)
			{
				parameterSet.setLabels(labels);
			}

			// Validation runs after the labels are applied so it sees the final configuration.
			return validate(parameterSet);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalArgumentException("Field " + field.getName() + " must be accessible.");
		}
	}

	/**
	 * Validates the provided {@link Field} to determine if it is a valid representation of a {@link ParameterSet}.
	 * Will throw an {@link InvalidParameterSetException} if the field is not valid. Valid fields must be static,
	 * final, and:
	 * <ul>
	 *     <li>Be annotated with {@link ParameterSet.As}</li>
	 *     <li>OR have a type that is a ParameterSet implementation</li>
	 * </ul>
	 * @param field The field to validate.
	 */
	public static void validate(Field field)
	{
		if (!Modifier.isStatic(field.getModifiers()))
		{
			throw new InvalidParameterSetException("Field " + field.getName() + " must be static!");
		}

		if (!Modifier.isFinal(field.getModifiers()))
		{
			throw new InvalidParameterSetException("Field " + field.getName() + " must be final!");
		}

		if (!ParameterSet.class.isAssignableFrom(field.getType()) && !field.isAnnotationPresent(ParameterSet.As.class))
		{
			throw new InvalidParameterSetException("Field " + field.getName()
					+ " must be a valid parameter set!");
		}
	}

	/**
	 * Determines whether or not a {@link Field} represents a parameter set.
	 * @param field The field to check.
	 * @return true if field represents a parameter set - false if not.
	 */
	public static boolean isParameterSet(Field field)
	{
		return ParameterSet.class.isAssignableFrom(field.getType()) || field.isAnnotationPresent(ParameterSet.As.class);
	}

	/**
	 * Determines whether or not a parameter set exists with the provided name.
	 * @param name Name of the parameter set.
	 * @param targetClass Class to check.
	 * @return true if the parameter set exists, false otherwise.
	 */
	public static boolean isParameterSet(String name, Class<?> targetClass)
	{
		try
		{
			// The empty name is checked first, since no field has that name.
			return (SINGLETON_NAME.equals(name) && singletonParameterSet(targetClass) != null)
                   || isParameterSet(targetClass.getField(name));
		}
		catch (NoSuchFieldException e)
		{
			return false;
		}
		catch (InvalidParameterSetException e)
		{
			return false;
		}
	}

	/**
	 * Determines whether or not a parameter set exists with the provided name.
	 * @param parameterized The Parameterized annotation specifying the parameter set name.
	 * @param targetClass Class to check.
	 * @return true if the parameter set exists, false otherwise.
	 */
	public static boolean isParameterSet(Parameterized parameterized, Class<?> targetClass)
	{
		return isParameterSet(parameterized.value(), targetClass);
	}

	/**
	 * Determine if a Method is annotated with {@link Parameterized}.
	 * @param method The method to check.
	 * @return true if the method is parameterized, false otherwise.
	 */
	public static boolean isParameterized(Method method)
	{
		return method.isAnnotationPresent(Parameterized.class);
	}

	/**
	 * Extract a {@link Parameterized} annotation from a method.
	 * @param method The method to extract the annotation from.
	 * @return The Parameterized annotation.
	 */
	public static Parameterized parameterized(Method method)
	{
		return method.getAnnotation(Parameterized.class);
	}

	/**
	 * Retrieve all available parameter sets for a given {@link Class}.
	 * @param testClass The class.
	 * @return The available parameter sets.
	 */
	public static ParameterSet[] allParameterSets(Class<?> testClass)
	{
		List<ParameterSet> setList = new ArrayList<ParameterSet>();

		// getFields returns public fields only, so non-public parameter sets are ignored.
		for(Field field : testClass.getFields())
		{
			if(isParameterSet(field))
			{
				// fromField also validates, so one malformed public set makes this lookup throw.
				setList.add(fromField(field));
			}
		}

		return setList.toArray(new ParameterSet[setList.size()]);
	}

	public static ParameterSet singletonParameterSet(Class<?> testClass)
	{
		ParameterSet[] allSets = allParameterSets(testClass);

		// Zero sets or more than one set both fail.
		if (allSets.length == 1)
		{
			return allSets[0];
		}

		throw new InvalidParameterSetException("Class " + testClass.getName() + " does not have a singleton parameter " +
		                                       "set.  In order to have a singleton parameter set, one and only one " +
		                                       "parameter set must be defined.");
	}

	public static Object getActualParameter(Object input, Object testObject)
	{
		if(input instanceof ParameterSource)
		{
			return ((ParameterSource) input).generate(testObject);
		}

		return input;
	}

	public static Class<?> getActualParameterType(Object input)
	{
		return input == null ? null : input instanceof ParameterSource ? ((ParameterSource)input).getType() : input.getClass();
	}
}
