package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.UserException;

/**
 * Exception ChannelNotAvailable. It has no members; the message starts with its repository id.
 */
public final class ChannelNotAvailable extends UserException
{
    public
    ChannelNotAvailable()
    {
        super(ChannelNotAvailableHelper.id());
    }
}
