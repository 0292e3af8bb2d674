package com.veltania.OBTypedEventChannelFactory;

import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;

/**
 * Interface TypedEventChannelFactory: creates typed event channels and looks them up by channel
 * id. The exceptions are those of the untyped factory.
 */
public
interface
TypedEventChannelFactory
extends
    org.omg.CORBA.Object
{
    public
    TypedEventChannel
    create_channel
    (
	String id
    )
	throws
	    com.veltania.OBEventChannelFactory.ChannelAlreadyExists;

    public
    TypedEventChannel
    get_channel_by_id
    (
	String id
    )
	throws
	    com.veltania.OBEventChannelFactory.ChannelNotAvailable;

    public
    String[]
    get_channels
    (
    );

    public
    void
    shutdown
    (
    );
}
