/*
 * Server-side skeleton that dispatches dynamic requests for the EventChannelFactory interface to
 * four abstract operations implemented by a subclass. invoke finds the operation name with a
 * binary search over a sorted name table and calls the matching private handler. Each handler
 * declares the expected arguments in an NVList, lets the ServerRequest fill them, calls the
 * abstract method, and stores any result or declared user exception back into the request as an
 * Any.
 */
package com.veltania.OBEventChannelFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.EventChannelHelper;

public abstract class _EventChannelFactoryImplBase extends DynamicImplementation implements EventChannelFactory
{
    public abstract EventChannel

    create_channel(String id)
        throws ChannelAlreadyExists;

    private final void
    _OB_op_create_channel(ServerRequest _OB_req)
    {
        // The argument list must be typed and handed to params() before the id can be read,
        // because the request unmarshals arguments only into the typed Anys it is given.
        NVList _OB_params = _orb().create_list(0);
        Any _OB_any1 = _orb().create_any();
        _OB_any1.type(ChannelIdHelper.type());
        _OB_params.add_value("", _OB_any1, org.omg.CORBA.ARG_IN.value);
        _OB_req.params(_OB_params);

        String id = _OB_any1.extract_string();
        try
        {
            EventChannel _OB_result = create_channel(id);

            Any _OB_result_any = _orb().create_any();
            EventChannelHelper.insert(_OB_result_any, _OB_result);
            _OB_req.result(_OB_result_any);
        }
        catch(ChannelAlreadyExists _OB_ex)
        {
            // The declared user exception goes back to the caller through except() instead of
            // being thrown from the servant.
            Any _OB_any = _orb().create_any();
            ChannelAlreadyExistsHelper.insert(_OB_any, _OB_ex);
            _OB_req.except(_OB_any);
        }
    }

    public abstract EventChannel

    get_channel_by_id(String id)
        throws ChannelNotAvailable;

    private final void
    _OB_op_get_channel_by_id(ServerRequest _OB_req)
    {
        NVList _OB_params = _orb().create_list(0);
        Any _OB_any1 = _orb().create_any();
        _OB_any1.type(ChannelIdHelper.type());
        _OB_params.add_value("", _OB_any1, org.omg.CORBA.ARG_IN.value);
        _OB_req.params(_OB_params);

        String id = _OB_any1.extract_string();
        try
        {
            EventChannel _OB_result = get_channel_by_id(id);

            Any _OB_result_any = _orb().create_any();
            EventChannelHelper.insert(_OB_result_any, _OB_result);
            _OB_req.result(_OB_result_any);
        }
        catch(ChannelNotAvailable _OB_ex)
        {
            Any _OB_any = _orb().create_any();
            ChannelNotAvailableHelper.insert(_OB_any, _OB_ex);
            _OB_req.except(_OB_any);
        }
    }

    public abstract String[]

    get_channels();

    private final void
    _OB_op_get_channels(ServerRequest _OB_req)
    {
        NVList _OB_params = _orb().create_list(0);
        // Even with no arguments, params() is still called with an empty list before the result is
        // set.
        _OB_req.params(_OB_params);

        String[] _OB_result = get_channels();

        Any _OB_result_any = _orb().create_any();
        ChannelIdSeqHelper.insert(_OB_result_any, _OB_result);
        _OB_req.result(_OB_result_any);
    }

    public abstract void

    shutdown();

    private final void
    _OB_op_shutdown(ServerRequest _OB_req)
    {
        NVList _OB_params = _orb().create_list(0);
        _OB_req.params(_OB_params);

        // No result is set, matching the void operation.
        shutdown();
    }

    static final String[] _ob_ids_ = {
        "IDL:ooc.com/OBEventChannelFactory/EventChannelFactory:1.0"
    };

    public String[]
    _ids()
    {
        return _ob_ids_;
    }

    public final void
    invoke(ServerRequest _OB_req)
    {
        String op = _OB_req.op_name();
        // The names must stay in ascending String order for the search below, and each name's
        // index is its case number in the switch.
        String[] opNames = {
            "create_channel",
            "get_channel_by_id",
            "get_channels",
            "shutdown"
        };

        // BINARY SEARCH

        int m = -1, k = -1;
        // For "shutdown": l=0, u=4 gives k=2 and "get_channels" sorts before it, so l=3; then k=3
        // matches. An unknown name leaves m nonzero and ends in BAD_OPERATION.
        for(int l = 0, u = opNames.length; l < u; )
        {
            k = (l + u) >> 1;
            if((m = opNames[k].compareTo(op)) == 0)
                break;
            if(m > 0)
                u = k;
            else
                l = k + 1;
        }
        if(m != 0)
            throw new BAD_OPERATION();

        switch(k)
        {
            case 0:
                _OB_op_create_channel(_OB_req);
                break;

            case 1:
                _OB_op_get_channel_by_id(_OB_req);
                break;

            case 2:
                _OB_op_get_channels(_OB_req);
                break;

            case 3:
                _OB_op_shutdown(_OB_req);
                break;

            default:
                throw new BAD_OPERATION();
        }
    }
}
