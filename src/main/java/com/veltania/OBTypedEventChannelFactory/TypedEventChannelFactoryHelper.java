/*
 * Converts between generic CORBA object references, streams and Any values on one side and the
 * TypedEventChannelFactory interface on the other. A reference that is not already a local
 * TypedEventChannelFactory is wrapped in a StubForTypedEventChannelFactory that shares its
 * delegate. type() builds an interface TypeCode from id() and caches it, and extract and insert
 * both use it.
 */
package com.veltania.OBTypedEventChannelFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public
final
class
TypedEventChannelFactoryHelper
{
    /**
     * Stays null until the first type() call builds it.
     */
    private static TypeCode typeCode_ = null;
    
    public static
    TypedEventChannelFactory
    narrow
    (
	org.omg.CORBA.Object o
    )
    {
	// A null reference gives null. A local object is returned by a direct cast, and otherwise the
	// remote object is asked through _is_a; a negative answer also gives null rather than an
	// exception.
	if (o != null) 
	{
	    try 
	    {
	        return (TypedEventChannelFactory)o;
	    }
	    catch (ClassCastException ex) 
	    {
	        if (o._is_a(id())) 
		{
	            ObjectImpl p = (ObjectImpl)o;
	            StubForTypedEventChannelFactory stub =
		        new StubForTypedEventChannelFactory();
	            stub._set_delegate(p._get_delegate());
	            return stub;
	        }
	    }
	}
	return null;
    }
    
    public static
    TypedEventChannelFactory
    read
    (
	InputStream in
    )
    {
	// Unlike narrow, read does no _is_a check: any non-null reference that fails the cast is
	// wrapped in a stub.
	org.omg.CORBA.Object o = in.read_Object();
	if (o == null)
	    return null;
        try 
        {
            return (TypedEventChannelFactory)o;
        } 
	catch (ClassCastException ex) 
	{
            ObjectImpl p = (ObjectImpl)o;
            StubForTypedEventChannelFactory stub =
                new StubForTypedEventChannelFactory();
            stub._set_delegate(p._get_delegate());
            return stub;
        }	
    }
    
    public static
    void
    write
    (
	OutputStream out,
	TypedEventChannelFactory obj
    )
    {
	out.write_Object(obj);
    }
    
    public static
    TypedEventChannelFactory
    extract
    (
	Any a	
    )
    {
	// The Any must carry exactly this interface TypeCode; any other content, including an empty
	// Any, raises BAD_OPERATION.
	if (a.type().equal(type()))
	    return read(a.create_input_stream());
	else
	    throw new BAD_OPERATION();
    }
    
    public static
    void
    insert
    (
	Any a,
	TypedEventChannelFactory obj
    )
    {
	// The reference is written to a scratch stream and then read back into the Any together with
	// type(), which sets both its value and its TypeCode.
	OutputStream out = a.create_output_stream();
	write(out, obj);
	a.read_value(out.create_input_stream(), type());
    }
    
    public static
    TypeCode
    type
    (
    )
    {
	if (typeCode_ == null)
	{
	    // ORB.init() with no arguments returns the singleton ORB, which is sufficient for building
	    // TypeCodes.
	    typeCode_ = ORB.init().create_interface_tc
		(
		    TypedEventChannelFactoryHelper.id(),
		    "TypedEventChannelFactory"
		);
	}
	return typeCode_;
    }
    
    public static
    String
    id
    (
    )
    {
	return 
         "IDL:ooc.com/OBTypedEventChannelFactory/TypedEventChannelFactory:1.0";
    }
}
