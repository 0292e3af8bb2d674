/*
 * Converts TypedPullSupplier references to and from Anys and CDR streams, and narrows generic
 * object references. type() builds the interface TypeCode on first use and caches it, and extract
 * and insert both rely on it. When a reference cannot simply be cast, read and narrow wrap it in a
 * new StubForTypedPullSupplier that shares the original delegate.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class TypedPullSupplierHelper
{
	/**
	 * Stays null until the first type() call.
	 */
	private static TypeCode typeCode_;


	public static TypedPullSupplier extract(org.omg.CORBA.Any any)
	{

		// An Any holding any other type makes extract throw BAD_OPERATION.
		if (any.type().equal(type()))
			return read(any.create_input_stream());
		else
			throw new org.omg.CORBA.BAD_OPERATION();
	}

	public static java.lang.String id()
	{
		return "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, TypedPullSupplier supplier)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write (out,supplier);
		// The reference is marshalled into a temporary stream and read back, which gives the Any
		// both the value and this interface's TypeCode.
		any.read_value(out.create_input_stream(),type());
	}

	public static TypedPullSupplier narrow(org.omg.CORBA.Object obj)
	{
		if(obj != null)
			{
			try
		 	{
			 return (TypedPullSupplier)obj;
			}
			catch(ClassCastException e)
			{
			   // This branch runs only when the direct cast fails. Null is returned when obj is
			   // null or when _is_a says it is not this interface.
			   if(obj._is_a (id()))
				{
			  	org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl)obj;

					StubForTypedPullSupplier stub = new StubForTypedPullSupplier();
					stub._set_delegate (impl._get_delegate());
					return stub;
				}
			}
	 	}

	 	return null;
	}

	public static TypedPullSupplier read(org.omg.CORBA.portable.InputStream in)
	{
		org.omg.CORBA.Object obj = in.read_Object ();
		if (obj == null)
			return null;
		try
		{
			// Unlike narrow, no _is_a check is made here. Any non-null reference that fails the
			// cast is wrapped in a stub.
			return (TypedPullSupplier)obj;
		} 
		catch (ClassCastException e)
		{
	  		org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl)obj;

			StubForTypedPullSupplier stub = new StubForTypedPullSupplier();
			stub._set_delegate (impl._get_delegate());
			return stub;
		}
 		
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// Uses the singleton ORB from ORB.init(), so no application ORB is needed to build the
		// TypeCode.
		if (typeCode_ == null)
			typeCode_ = ORB.init().create_interface_tc(id(),"TypedPullSupplier");

		return typeCode_;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, TypedPullSupplier supplier)
	{
		out.write_Object(supplier);
	}

}
