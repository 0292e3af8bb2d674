/*
 * Delivers one event to a push consumer through the dynamic invocation interface and sorts the
 * outcome into a PushResult for PusherBaseThread. pushEvent builds a request named by the event's
 * operation, copies each of the event's named arguments into it as an in argument, invokes it, and
 * maps the outcome to Success, Retry or Failed.
 */
package com.veltania.CosTypedEventChannelAdmin.impl;

import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.PushResult;
import com.veltania.CosEventServer.PusherBaseThread;

import org.omg.CORBA.Any;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosEventComm.PushConsumer;

class TypedPusherThread extends PusherBaseThread {

    TypedPusherThread(PushConsumer consumer, 
		      org.omg.CosEventChannelAdmin.ProxyPushSupplier proxy,
		      long id,
		      long maxEvents, long maxRetries,
		      long retryTimeout, double retryMultiplier) {
	super("TypedPusherThread", consumer, proxy, id,
	      maxEvents, maxRetries,
	      retryTimeout, retryMultiplier);
    }

    public PushResult pushEvent(Event_impl event) {
	// A null event or a null consumer_ breaks an internal invariant, so it raises InternalError
	// instead of being reported as a failed push.
	if (event == null)
	    throw new InternalError();

	if (consumer_ == null)
	    throw new InternalError();

	Request request = consumer_._request(event.op());

	try {

	    NamedValue value; Any any;
	    for(int i=0; i < event.args().count(); i++) {
		value = event.args().item(i);
		any = request.add_named_in_arg(value.name());

		any.create_output_stream();
		// The argument's value is copied by reading the event's stored Any through an input stream
		// under that Any's own TypeCode.
		any.read_value(value.value().create_input_stream(),
			       value.value().type());
	    }

	} catch(Bounds ex) {
	    throw new InternalError();
	}

	try {
	    
	    request.invoke();
	    
	    // Exceptions raised by the target are reported in the request's environment rather than
	    // thrown, so they are rethrown here to reach the catch clauses below.
	    Exception ex = request.env().exception();

	    if (ex != null) {
		throw ex;
	    }

	    return PushResult.Success;

	} catch(COMM_FAILURE ex) {
	    return PushResult.Retry;

	} catch(TRANSIENT ex) {
	    // Might recover
	    return PushResult.Retry;

	} catch(NO_RESPONSE ex) {
	    // Might recover
	    return PushResult.Retry;

	} catch(Exception ex) {
	    // Proxy push consumer invalid, disconnected, etc.
	    return PushResult.Failed;
	}        
    }
}
