/*
 * Streamable holder that carries a String array of channel ids by reference for out and inout
 * arguments, with _read, _write and _type delegating to ChannelIdSeqHelper.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ChannelIdSeqHolder implements Streamable
{
    public String[] value;

    public ChannelIdSeqHolder()
    {
    }

    public ChannelIdSeqHolder(String[] initial)
    {
        value = initial;
    }

    public void
    _read(InputStream in)
    {
        value = ChannelIdSeqHelper.read(in);
    }

    public TypeCode
    _type()
    {
        return ChannelIdSeqHelper.type();
    }

    public void
    _write(OutputStream out)
    {
        ChannelIdSeqHelper.write(out, value);
    }
}
