/*
 * Converts TypedPushConsumer references to and from Anys and CDR streams, and narrows generic
 * references. It has the same structure as the pull-supplier helper: the TypeCode is cached lazily
 * and used by extract and insert. When a reference cannot be cast, read and narrow build a
 * StubForTypedPushConsumer over the original delegate.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class TypedPushConsumerHelper
{
	/**
	 * Stays null until the first type() call.
	 */
	private static TypeCode typeCode_;


	public static TypedPushConsumer extract(org.omg.CORBA.Any any)
	{

		// A type mismatch makes extract throw BAD_OPERATION rather than decode the wrong value.
		if (any.type().equal(type()))
			return read(any.create_input_stream());
		else
			throw new org.omg.CORBA.BAD_OPERATION();
	}

	public static java.lang.String id()
	{
		return "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, TypedPushConsumer consumer)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,consumer);
		// The reference is round-tripped through a temporary stream so the Any holds the value
		// tagged with this interface's TypeCode.
		any.read_value(out.create_input_stream(),type());
	}

	public static TypedPushConsumer narrow(org.omg.CORBA.Object obj)
	{
		if(obj != null)
			{
			try
		 	{
			 return (TypedPushConsumer)obj;
			}
			catch(ClassCastException e)
			{
			   // Reached only when the cast fails. If _is_a reports false, the method falls
			   // through and returns null.
			   if(obj._is_a (id()))
				{
			  	org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl)obj;

					StubForTypedPushConsumer stub = new StubForTypedPushConsumer();
					stub._set_delegate(impl._get_delegate());
					return stub;
				}
			}
	 	}

	 	return null;
	}

	public static TypedPushConsumer read(org.omg.CORBA.portable.InputStream in)
	{
		
		org.omg.CORBA.Object obj = in.read_Object ();
		if(obj == null)
			return null;
		try
		{
			// No _is_a check is made here; any non-null reference that cannot be cast is wrapped
			// in a stub.
			return (TypedPushConsumer)obj;
		} 
		catch (ClassCastException e)
		{
	  		org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl)obj;

			StubForTypedPushConsumer stub = new StubForTypedPushConsumer();
			stub._set_delegate(impl._get_delegate());
			return stub;
		}
 		
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// Built once from the singleton ORB and reused afterwards.
		if (typeCode_ == null)
			typeCode_ = ORB.init().create_interface_tc(id(),"TypedPushConsumer");

		return typeCode_;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, TypedPushConsumer consumer)
	{
		out.write_Object(consumer);
	}
}
