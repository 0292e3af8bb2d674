/*
 * Wraps a TypedEventChannelFactory reference in a mutable public field so it can be passed as an
 * out or inout argument; the three Streamable methods hand all work to
 * TypedEventChannelFactoryHelper.
 */
package com.veltania.OBTypedEventChannelFactory;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public
final
class
TypedEventChannelFactoryHolder
implements
    Streamable
{
    /**
     * Stays null unless it is set by the constructor, by _read, or directly.
     */
    public TypedEventChannelFactory value;
    
    public
    TypedEventChannelFactoryHolder
    (
    )
    {
    }
    
    public
    TypedEventChannelFactoryHolder
    (
	TypedEventChannelFactory initial
    )
    {
	value = initial;
    }
    
    public
    void
    _read
    (
	InputStream in
    )
    {
	value = TypedEventChannelFactoryHelper.read(in);
    }
    
    public
    void
    _write
    (
	OutputStream out
    )
    {
	TypedEventChannelFactoryHelper.write(out, value);
    }
    
    public
    TypeCode
    _type
    (
    )
    {
	return TypedEventChannelFactoryHelper.type();
    }
}
