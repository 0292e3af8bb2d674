/*
 * Streamable holder for a ChannelAlreadyExists value, used where the value is passed as an out or
 * inout argument; _read, _write and _type delegate to ChannelAlreadyExistsHelper and replace or
 * emit the public value field.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ChannelAlreadyExistsHolder implements Streamable
{
    public ChannelAlreadyExists value;

    public ChannelAlreadyExistsHolder()
    {
    }

    public ChannelAlreadyExistsHolder(ChannelAlreadyExists initial)
    {
        value = initial;
    }

    public void
    _read(InputStream in)
    {
        value = ChannelAlreadyExistsHelper.read(in);
    }

    public TypeCode
    _type()
    {
        return ChannelAlreadyExistsHelper.type();
    }

    public void
    _write(OutputStream out)
    {
        ChannelAlreadyExistsHelper.write(out, value);
    }
}
