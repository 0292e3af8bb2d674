/*
 * Holder for passing a TypedPushConsumer as an out or inout parameter. Streaming is delegated to
 * TypedPushConsumerHelper.
 */
package org.omg.CosTypedEventComm;

public final class TypedPushConsumerHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public TypedPushConsumer value;

	public TypedPushConsumerHolder ()
	{
	}

	public TypedPushConsumerHolder (final TypedPushConsumer initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = TypedPushConsumerHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return TypedPushConsumerHelper.type();
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		TypedPushConsumerHelper.write(out,value);
	}
}
