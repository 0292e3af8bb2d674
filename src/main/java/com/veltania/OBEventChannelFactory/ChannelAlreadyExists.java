package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.UserException;

/**
 * Exception ChannelAlreadyExists. It has no members; the message starts with its repository id.
 */
public final class ChannelAlreadyExists extends UserException
{
    public
    ChannelAlreadyExists()
    {
        super(ChannelAlreadyExistsHelper.id());
    }
}
