package org.xj4.parameterized;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies that a given method is parameterized by the parameter set with the given name.  An empty name selects
 * the only parameter set defined in the class.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Inherited
public @interface Parameterized
{
	/**
	 * Name of the parameter set associated with this method.
	 * @return Parameter set name.
	 */
	public String value() default "";
}
