/*
 * Marshals the member-less ChannelNotAvailable exception, whose wire form is only its repository
 * id string. write emits the id, read checks it before creating a new instance, and insert and
 * extract copy it into and out of an Any under the exception TypeCode that type() creates on first
 * use and then reuses.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ChannelNotAvailableHelper
{
    private static TypeCode typeCode_ = null;

    public static ChannelNotAvailable
    extract(Any any)
    {
        // extract refuses an Any of any other TypeCode with BAD_OPERATION.
        if(!any.type().equal(type()))
            throw new BAD_OPERATION();
        return read(any.create_input_stream());
    }

    public static String
    id()
    {
        return "IDL:ooc.com/OBEventChannelFactory/ChannelNotAvailable:1.0";
    }

    public static void
    insert(Any any, ChannelNotAvailable value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static ChannelNotAvailable
    read(InputStream in)
    {
        String typeId = in.read_string();
        // A mismatched id means the stream does not hold this exception, so reading fails with
        // MARSHAL.
        if(!id().equals(typeId))
            throw new MARSHAL();
        ChannelNotAvailable value = new ChannelNotAvailable();
        return value;
    }

    public static TypeCode
    type()
    {
        if(typeCode_ == null)
        {
            ORB orb = ORB.init();
            StructMember[] members = new StructMember[0];
            typeCode_ = orb.create_exception_tc(id(), "ChannelNotAvailable", members);
        }
        return typeCode_;
    }

    public static void
    write(OutputStream out, ChannelNotAvailable value)
    {
        out.write_string(id());
    }
}
