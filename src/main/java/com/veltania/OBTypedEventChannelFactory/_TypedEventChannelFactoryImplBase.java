/*
 * A dynamic skeleton for the typed channel factory. invoke() maps the incoming operation name to
 * one of four private handlers. Each handler registers an NVList describing the arguments, pulls
 * the in values out of the request, calls the abstract operation that a subclass implements, and
 * packs either the result or a declared user exception back into the request. Any exception other
 * than the declared ones propagates out of invoke unchanged.
 */
package com.veltania.OBTypedEventChannelFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannelHelper;

abstract public
class
_TypedEventChannelFactoryImplBase
extends
    DynamicImplementation
implements
    TypedEventChannelFactory
{
    private final
    void
    _OB_op_create_channel
    (
	ServerRequest request
    )
    {
	// The Any's TypeCode must be set before request.params is called, because that call fills the
	// Any from the incoming request; extracting the string any earlier would find no value.
	NVList params = _orb().create_list(0);
	Any param;
	
	param = _orb().create_any();
	param.type(com.veltania.OBEventChannelFactory.ChannelIdHelper.type());
	params.add_value("", param, org.omg.CORBA.ARG_IN.value);
	request.params(params);
	
	String _ob_a0 = param.extract_string();
	
	try
	{
	    TypedEventChannel _ob_r = create_channel(_ob_a0);
	    
	    param = _orb().create_any();
	    TypedEventChannelHelper.insert(param, _ob_r);
	    request.result(param);
	}
	catch (com.veltania.OBEventChannelFactory.ChannelAlreadyExists ex)
	{
	    param = _orb().create_any();
	    
	    com.veltania.OBEventChannelFactory.ChannelAlreadyExistsHelper.
		insert(param, ex);
	    request.except(param);
	}
    }
    
    private final
    void
    _OB_op_get_channel_by_id
    (
	ServerRequest request
    )
    {
	NVList params = _orb().create_list(0);
	Any param;
	

	param = _orb().create_any();
	param.type(com.veltania.OBEventChannelFactory.ChannelIdHelper.type());
	params.add_value("", param, org.omg.CORBA.ARG_IN.value);
	request.params(params);
	// Here too, the string can only be read after request.params has filled the Any.
	String _ob_a0 = param.extract_string();
	
	try
	{
	    TypedEventChannel _ob_r = get_channel_by_id(_ob_a0);
	    
	    param = _orb().create_any();
	    TypedEventChannelHelper.insert(param, _ob_r);
	    request.result(param);
	}
	catch (com.veltania.OBEventChannelFactory.ChannelNotAvailable ex)
	{
	    param = _orb().create_any();
	    
	    com.veltania.OBEventChannelFactory.ChannelNotAvailableHelper.
		insert(param, ex);
	    request.except(param);
	}
    }

    
    private final
    void
    _OB_op_get_channels
    (
	ServerRequest request
    )
    {
	// The operation takes no arguments, but the empty list is still registered with params before
	// the result is set.
	NVList params = _orb().create_list(0);
	request.params(params);
	String[] _ob_r = get_channels();
	Any param = _orb().create_any();
	com.veltania.OBEventChannelFactory.ChannelIdSeqHelper.insert(param, _ob_r);
	request.result(param);
    }
    
    private final
    void
    _OB_op_shutdown
    (
	ServerRequest request
    )
    {
	// shutdown returns void, so the request receives neither a result nor an exception.
	NVList params = _orb().create_list(0);
	request.params(params);
	shutdown();
    }
    
    public
    final
    void
    invoke
    (
	ServerRequest request
    )
    {
	String op = request.op_name();
	
        int mid, low, high;
        boolean found;
	
        // Operation names, kept sorted for the binary search below
        String names[] = 
	    {
		"create_channel",
		"get_channel_by_id",
		"get_channels",
		"shutdown",
	    };
    
        // As an example, for "get_channel_by_id": low=0 and high=4 give mid=2, and "get_channels"
        // compares greater because 's' sorts after '_', so high becomes 2; then mid=1 matches and
        // found is set.
        low = 0;
        high = names.length;
        found = false;
        mid = -1;
        while (low < high)
        {
            mid = (low + high) / 2;
            int c = names[mid].compareTo(op);
            if (c == 0) 
	    {
                found = true;
                break;
            }
            else if (c > 0)
                high = mid;
            else
                low = mid + 1;
        }
    
        if (found)
        {
            switch (mid)
            {
                case 0:
		    _OB_op_create_channel(request);
		    return;
		case 1:
		    _OB_op_get_channel_by_id(request);
		    return;
                case 2:
		    _OB_op_get_channels(request);
		    return;
		case 3:
		    _OB_op_shutdown(request);
		    return;
				
            }
        }
    	
	// Any name not in the table, and any missing case, ends here.
	throw new BAD_OPERATION();
    	
    }
    
    public
    abstract
    TypedEventChannel
    create_channel
    (
	String a0
    )
	throws
	    com.veltania.OBEventChannelFactory.ChannelAlreadyExists;

    public
    abstract
    TypedEventChannel
    get_channel_by_id
    (
	String a0
    )
	throws
	    com.veltania.OBEventChannelFactory.ChannelNotAvailable;
    
    
    public
    abstract
    String[]
    get_channels
    (
    );
    
    public
    abstract
    void
    shutdown
    (
    );
    
    public
    String[]
    _ids
    (
    )
    {
	// The single repository id matches TypedEventChannelFactoryHelper.id(); the static array is
	// returned itself, not a copy.
	return _ob_ids_;
    }
    
    final
    static
    String[]
    _ob_ids_ =
    {
	"IDL:ooc.com/OBTypedEventChannelFactory/TypedEventChannelFactory:1.0",
    };
    
}
