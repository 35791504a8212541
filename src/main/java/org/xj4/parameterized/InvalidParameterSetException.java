/*
 * Unchecked exception for a field or name that does not yield a usable parameter set;
 * ParameterizedMethodHandler.validate records it as an error instead of letting it propagate.
 */
package org.xj4.parameterized;

public class InvalidParameterSetException extends RuntimeException
{
	public InvalidParameterSetException()
	{
	}

	public InvalidParameterSetException(String message)
	{
		super(message);
	}

	public InvalidParameterSetException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public InvalidParameterSetException(Throwable cause)
	{
		super(cause);
	}
}
