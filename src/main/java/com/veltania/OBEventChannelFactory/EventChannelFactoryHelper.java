/*
 * Converts object references to and from the EventChannelFactory interface. narrow and read return
 * an object that already implements the interface as is; otherwise they wrap the reference's
 * delegate in a new StubForEventChannelFactory, so the stub forwards calls through that delegate.
 * write and insert send the reference itself, and type() caches an interface TypeCode.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public final class EventChannelFactoryHelper
{
    private static TypeCode typeCode_ = null;

    public static EventChannelFactory
    extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_OPERATION();
        return read(any.create_input_stream());
    }

    public static String
    id()
    {
        return "IDL:ooc.com/OBEventChannelFactory/EventChannelFactory:1.0";
    }

    public static void
    insert(Any any, EventChannelFactory value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static EventChannelFactory
    narrow(org.omg.CORBA.Object obj)
    {
        if(obj == null)
            return null;
        try
        {
            return (EventChannelFactory) obj;
        }
        catch(ClassCastException ex)
        {
            // narrow asks the object whether it supports this interface id; a reference that does
            // not is answered with null rather than an exception.
            if(obj._is_a(id()))
            {
                ObjectImpl o = (ObjectImpl) obj;
                StubForEventChannelFactory s = new StubForEventChannelFactory();
                s._set_delegate(o._get_delegate());
                return s;
            }
        }
        return null;
    }

    public static EventChannelFactory
    read(InputStream in)
    {
        org.omg.CORBA.Object obj = in.read_Object();
        // A null reference on the stream comes back as null.
        if(obj == null)
            return null;
        try
        {
            return (EventChannelFactory) obj;
        }
        catch(ClassCastException ex)
        {
            // Unlike narrow, read makes no _is_a query and wraps whatever reference it found on
            // the stream.
            ObjectImpl o = (ObjectImpl) obj;
            StubForEventChannelFactory s = new StubForEventChannelFactory();
            s._set_delegate(o._get_delegate());
            return s;
        }
    }

    public static TypeCode
    type()
    {
        if(typeCode_ == null)
        {
            ORB orb = ORB.init();
            typeCode_ = orb.create_interface_tc(id(), "EventChannelFactory");
        }
        return typeCode_;
    }

    public static void
    write(OutputStream out, EventChannelFactory value)
    {
        out.write_Object(value);
    }
}
