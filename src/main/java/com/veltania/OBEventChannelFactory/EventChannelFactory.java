package com.veltania.OBEventChannelFactory;

import org.omg.CosEventChannelAdmin.EventChannel;

/**
 * Interface EventChannelFactory: creates event channels and looks them up by channel id.
 */
public interface EventChannelFactory extends org.omg.CORBA.Object
{
    public EventChannel
    create_channel(String id)
        throws ChannelAlreadyExists;

    public EventChannel
    get_channel_by_id(String id)
        throws ChannelNotAvailable;

    public String[]
    get_channels();

    public void
    shutdown();
}
