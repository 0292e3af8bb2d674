/*
 * Marshals ChannelId values, which travel as plain strings: read and write call the stream's
 * string methods directly, and insert and extract wrap them in an Any tagged with an alias
 * TypeCode named ChannelId. The TypeCode is created on the first type() call through the singleton
 * ORB and cached in typeCode_.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ChannelIdHelper
{
    private static TypeCode typeCode_ = null;

    public static String
    extract(Any any)
    {
        // An Any holding some other TypeCode is refused with BAD_OPERATION before anything is
        // read.
        if(!any.type().equal(type()))
            throw new BAD_OPERATION();
        return read(any.create_input_stream());
    }

    public static String
    id()
    {
        return "IDL:ooc.com/OBEventChannelFactory/ChannelId:1.0";
    }

    public static void
    insert(Any any, String value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static String
    read(InputStream in)
    {
        return in.read_string();
    }

    public static TypeCode
    type()
    {
        if(typeCode_ == null)
        {
            ORB orb = ORB.init();
            typeCode_ = orb.create_alias_tc(id(), "ChannelId",
                                            orb.get_primitive_tc(TCKind.from_int(18)));
        }
        return typeCode_;
    }

    public static void
    write(OutputStream out, String value)
    {
        out.write_string(value);
    }
}
