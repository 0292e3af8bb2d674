/*
 * Holder that carries a TypedPullSupplier through out and inout parameters. _read and _write
 * delegate to TypedPullSupplierHelper, so the stream format matches the helper's.
 */
package org.omg.CosTypedEventComm;

public final class TypedPullSupplierHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public TypedPullSupplier value;

	public TypedPullSupplierHolder ()
	{
	}

	public TypedPullSupplierHolder (final TypedPullSupplier initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = TypedPullSupplierHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return TypedPullSupplierHelper.type();
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		TypedPullSupplierHelper.write(out,value);
	}
}
