/*
 * Marshals a sequence of ChannelId strings as a count followed by each element through
 * ChannelIdHelper; for example {"a","b"} is written as 2, then "a", then "b". Its TypeCode is an
 * alias over a sequence of the ChannelId TypeCode, built once and cached.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ChannelIdSeqHelper
{
    private static TypeCode typeCode_ = null;

    public static String[]
    extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_OPERATION();
        return read(any.create_input_stream());
    }

    public static String
    id()
    {
        return "IDL:ooc.com/OBEventChannelFactory/ChannelIdSeq:1.0";
    }

    public static void
    insert(Any any, String[] value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static String[]
    read(InputStream in)
    {
        // The count is an unsigned long on the wire; a value above Integer.MAX_VALUE arrives as a
        // negative int and the array allocation throws NegativeArraySizeException.
        int length = in.read_ulong();
        String[] value = new String[length];
        for(int i=0; i<length; i++)
            value[i] = ChannelIdHelper.read(in);
        return value;
    }

    public static TypeCode
    type()
    {
        if(typeCode_ == null)
        {
            ORB orb = ORB.init();
            // A bound of 0 makes the sequence unbounded.
            typeCode_ = orb.create_alias_tc(id(), "ChannelIdSeq",
                                            orb.create_sequence_tc(0, ChannelIdHelper.type()));
        }
        return typeCode_;
    }

    public static void
    write(OutputStream out, String[] value)
    {
        int length = value.length;
        out.write_ulong(length);
        for(int i=0; i<length; i++)
            ChannelIdHelper.write(out, value[i]);
    }
}
