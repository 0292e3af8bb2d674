/*
 * Streamable holder for an EventChannelFactory reference, letting it serve as an out or inout
 * argument; _read, _write and _type go through EventChannelFactoryHelper, and value is the field
 * they fill or send.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelFactoryHolder implements Streamable
{
    public EventChannelFactory value;

    public EventChannelFactoryHolder()
    {
    }

    public EventChannelFactoryHolder(EventChannelFactory initial)
    {
        value = initial;
    }

    public void
    _read(InputStream in)
    {
        value = EventChannelFactoryHelper.read(in);
    }

    public TypeCode
    _type()
    {
        return EventChannelFactoryHelper.type();
    }

    public void
    _write(OutputStream out)
    {
        EventChannelFactoryHelper.write(out, value);
    }
}
