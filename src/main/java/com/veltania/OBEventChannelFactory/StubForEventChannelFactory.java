/*
 * Client-side proxy for the factory's four operations, each sent through the CORBA Dynamic
 * Invocation Interface. The stub creates a Request by operation name and adds the in argument and
 * the expected result and exception type codes. It invokes the request synchronously, then reads
 * the environment's exception. A declared user exception arrives wrapped in UnknownUserException
 * and is extracted and rethrown with its helper. Any other reported exception is thrown as UNKNOWN
 * or as a SystemException. On success the result is extracted from the return value Any.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.EventChannelHelper;

/**
 * Client stub for EventChannelFactory. Each operation is sent as a dynamic Request and its reply
 * decoded after invoke.
 */
public class StubForEventChannelFactory extends ObjectImpl implements EventChannelFactory
{
    /**
     * The single repository id names the factory interface; _ids returns this array.
     */
    static final String[] _ob_ids_ = {
        "IDL:ooc.com/OBEventChannelFactory/EventChannelFactory:1.0"
    };

    public String[]
    _ids()
    {
        return _ob_ids_;
    }

    public EventChannel
    create_channel(String id)
        throws ChannelAlreadyExists
    {
        Request _request = _request("create_channel");
        // Registering the type code lets a ChannelAlreadyExists from the server be decoded.
        _request.exceptions().add(ChannelAlreadyExistsHelper.type());
        // The channel id is written through its helper into the Any that add_in_arg returns.
        ChannelIdHelper.insert(_request.add_in_arg(), id);
        // Setting the result type lets the reply's value be decoded into return_value.
        _request.set_return_type(EventChannelHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        if(_ex != null)
        {
            // Only the declared user exception is unwrapped; any other becomes UNKNOWN.
            if(_ex instanceof UnknownUserException)
            {
                UnknownUserException _uex = (UnknownUserException) _ex;
                // Matching by type code means a ChannelAlreadyExists reply is rethrown as that
                // exception, while any other user exception reaches the caller as UNKNOWN.
                if(_uex.except.type().equals(ChannelAlreadyExistsHelper.type()))
                    throw ChannelAlreadyExistsHelper.extract(_uex.except);
                throw new UNKNOWN();
            }
            // Any reported exception that is not a user exception is cast to SystemException and
            // thrown as is.
            throw (SystemException) _ex;
        }
        return EventChannelHelper.extract(_request.return_value());
    }

    public EventChannel
    get_channel_by_id(String id)
        throws ChannelNotAvailable
    {
        Request _request = _request("get_channel_by_id");
        // As in create_channel, the declared exception's type code is registered so that a
        // ChannelNotAvailable reply can be unwrapped.
        _request.exceptions().add(ChannelNotAvailableHelper.type());
        ChannelIdHelper.insert(_request.add_in_arg(), id);
        _request.set_return_type(EventChannelHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        if(_ex != null)
        {
            if(_ex instanceof UnknownUserException)
            {
                UnknownUserException _uex = (UnknownUserException) _ex;
                if(_uex.except.type().equals(ChannelNotAvailableHelper.type()))
                    throw ChannelNotAvailableHelper.extract(_uex.except);
                throw new UNKNOWN();
            }
            throw (SystemException) _ex;
        }
        return EventChannelHelper.extract(_request.return_value());
    }

    public String[]
    get_channels()
    {
        Request _request = _request("get_channels");
        // The reply is decoded as a sequence of channel ids.
        _request.set_return_type(ChannelIdSeqHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // No user exceptions are declared, so anything reported is a system exception.
        if(_ex != null)
            throw (SystemException) _ex;
        return ChannelIdSeqHelper.extract(_request.return_value());
    }

    public void
    shutdown()
    {
        // shutdown sends no arguments and sets no result type, so only the exception is checked.
        Request _request = _request("shutdown");
        _request.invoke();
        Exception _ex = _request.env().exception();
        if(_ex != null)
            throw (SystemException) _ex;
    }
}
