/*
 * Streamable holder for a ChannelNotAvailable value, so it can be passed as an out or inout
 * argument; reading replaces value through ChannelNotAvailableHelper, writing emits it, and _type
 * reports the helper's TypeCode.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ChannelNotAvailableHolder implements Streamable
{
    public ChannelNotAvailable value;

    public ChannelNotAvailableHolder()
    {
    }

    public ChannelNotAvailableHolder(ChannelNotAvailable initial)
    {
        value = initial;
    }

    public void
    _read(InputStream in)
    {
        value = ChannelNotAvailableHelper.read(in);
    }

    public TypeCode
    _type()
    {
        return ChannelNotAvailableHelper.type();
    }

    public void
    _write(OutputStream out)
    {
        ChannelNotAvailableHelper.write(out, value);
    }
}
