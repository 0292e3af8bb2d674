/*
 * Client-side proxy for the typed factory, built like the untyped stub but returning
 * TypedEventChannel references. Each call builds a dynamic Request, registers the type codes of
 * its declared exception and result, invokes it and inspects the environment. A
 * ChannelAlreadyExists or ChannelNotAvailable wrapped in UnknownUserException is rethrown through
 * the untyped factory's helpers. Other user exceptions become UNKNOWN, and the rest are thrown as
 * SystemException. Channel ids and id sequences are also coded with the untyped factory's helpers.
 */
package com.veltania.OBTypedEventChannelFactory;

import com.veltania.OBEventChannelFactory.ChannelAlreadyExists;
import com.veltania.OBEventChannelFactory.ChannelAlreadyExistsHelper;
import com.veltania.OBEventChannelFactory.ChannelIdHelper;
import com.veltania.OBEventChannelFactory.ChannelIdSeqHelper;
import com.veltania.OBEventChannelFactory.ChannelNotAvailable;
import com.veltania.OBEventChannelFactory.ChannelNotAvailableHelper;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannelHelper;

/**
 * Client stub for TypedEventChannelFactory. Each operation is sent as a dynamic Request and its
 * reply decoded after invoke.
 */
public
class
StubForTypedEventChannelFactory
extends
    ObjectImpl
implements
    TypedEventChannelFactory
{
    /**
     * The single repository id names the typed factory interface and is returned by _ids.
     */
    final
    static
    String[]
    _ob_ids_ =
    {
	"IDL:ooc.com/OBTypedEventChannelFactory/TypedEventChannelFactory:1.0",
    };

    public
    String[]
    _ids
    (
    )
    {
	return _ob_ids_;
    }

    public
    TypedEventChannel
    create_channel
    (
	String id
    )
	throws
	    ChannelAlreadyExists
    {
	Request request = _request("create_channel");
	// Registering the type code lets a ChannelAlreadyExists from the server be decoded.
	request.exceptions().add(ChannelAlreadyExistsHelper.type());
	// The id is written with the untyped factory's ChannelIdHelper, because both factories share
	// the channel id type.
	ChannelIdHelper.insert(request.add_in_arg(), id);
	// The result type is the typed channel's type code, so the reply is decoded as a
	// TypedEventChannel reference.
	request.set_return_type(TypedEventChannelHelper.type());
	request.invoke();
	Exception ex = request.env().exception();
	if (ex != null)
	{
	    // Only the declared user exception is unwrapped; any other becomes UNKNOWN.
	    if (ex instanceof UnknownUserException)
	    {
		UnknownUserException uex = (UnknownUserException)ex;
		// Only an exception whose type code matches ChannelAlreadyExists is unwrapped; a reply
		// carrying any other user exception ends as UNKNOWN.
		if (uex.except.type().equals(ChannelAlreadyExistsHelper.type()))
		    throw ChannelAlreadyExistsHelper.extract(uex.except);
		throw new UNKNOWN();
	    }
	    throw (SystemException)ex;
	}
	return TypedEventChannelHelper.extract(request.return_value());
    }

    public
    TypedEventChannel
    get_channel_by_id
    (
	String id
    )
	throws
	    ChannelNotAvailable
    {
	Request request = _request("get_channel_by_id");
	// The declared exception's type code is registered so that a ChannelNotAvailable reply can be
	// decoded and unwrapped below.
	request.exceptions().add(ChannelNotAvailableHelper.type());
	ChannelIdHelper.insert(request.add_in_arg(), id);
	request.set_return_type(TypedEventChannelHelper.type());
	request.invoke();
	Exception ex = request.env().exception();
	if (ex != null)
	{
	    if (ex instanceof UnknownUserException)
	    {
		UnknownUserException uex = (UnknownUserException)ex;
		if (uex.except.type().equals(ChannelNotAvailableHelper.type()))
		    throw ChannelNotAvailableHelper.extract(uex.except);
		throw new UNKNOWN();
	    }
	    throw (SystemException)ex;
	}
	return TypedEventChannelHelper.extract(request.return_value());
    }

    public
    String[]
    get_channels
    (
    )
    {
	Request request = _request("get_channels");
	// The reply is decoded as a sequence of channel ids with the untyped factory's helper.
	request.set_return_type(ChannelIdSeqHelper.type());
	request.invoke();
	Exception ex = request.env().exception();
	// No user exceptions are declared, so anything reported is a system exception.
	if (ex != null)
	    throw (SystemException)ex;
	return ChannelIdSeqHelper.extract(request.return_value());
    }

    public
    void
    shutdown
    (
    )
    {
	// shutdown sends no arguments and sets no result type, so only an exception is checked after
	// invoke.
	Request request = _request("shutdown");
	request.invoke();
	Exception ex = request.env().exception();
	if (ex != null)
	    throw (SystemException)ex;
    }
}
