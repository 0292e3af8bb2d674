/*
 * Client-side proxy for a typed proxy pull supplier. Its id list also marks it as a proxy pull
 * supplier, a pull supplier and a typed pull supplier. Each operation becomes a dynamic invocation
 * Request: arguments and the return type are set up, invoke runs it, and the Environment is
 * checked before any result is read. A declared Disconnected or AlreadyConnected is unpacked from
 * UnknownUserException through its helper, other user exceptions become UNKNOWN, and system
 * exceptions are rethrown. pull and try_pull return an Any, and try_pull also fills a
 * BooleanHolder from an out argument.
 */
package org.omg.CosTypedEventChannelAdmin;

public class StubForTypedProxyPullSupplier extends org.omg.CORBA.portable.ObjectImpl implements TypedProxyPullSupplier {
    /**
     * Four repository ids, most derived first, returned unchanged by _ids.
     */
    static final String _ob_ids_[] = {
        "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPullSupplier:1.0",
        "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0",
        "IDL:omg.org/CosEventComm/PullSupplier:1.0",
        "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0" };
    public String[] _ids() {
        return _ob_ids_;
    }
    public void connect_pull_consumer(org.omg.CosEventComm.PullConsumer consumer) throws org.omg.CosEventChannelAdmin.AlreadyConnected {
        final String opName = "connect_pull_consumer";
        org.omg.CORBA.Request _request = _request(opName);
        // Declaring AlreadyConnected lets that server reply come back inside UnknownUserException
        // rather than as an unrecognised error.
        _request.exceptions().add(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.type());
        // The consumer reference is marshalled into the in argument by its helper's insert.
        org.omg.CosEventComm.PullConsumerHelper.insert(_request.add_in_arg(), consumer);
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                if (_userException.except.type().equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.type())) {
                    // AlreadyConnected is rebuilt from the wrapped Any and thrown as the declared
                    // exception.
                    throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.extract(_userException.except);
                }
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        return ;
    }
    
    public void disconnect_pull_supplier() {
        final String opName = "disconnect_pull_supplier";
        org.omg.CORBA.Request _request = _request(opName);
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        return ;
    }
    
    public org.omg.CORBA.Object get_typed_supplier() {
        final String opName = "get_typed_supplier";
        org.omg.CORBA.Request _request = _request(opName);
        // The return type is the generic CORBA Object interface type code, created from the ORB on
        // each call, and the reply is read with extract_Object without any narrowing.
        _request.set_return_type(_orb().create_interface_tc("IDL:omg.org/CORBA/Object:1.0", "Object"));
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        org.omg.CORBA.Object _result;
        _result = _request.return_value().extract_Object();
        return _result ;
    }
    
    public org.omg.CORBA.Any pull() throws org.omg.CosEventComm.Disconnected {
        final String opName = "pull";
        org.omg.CORBA.Request _request = _request(opName);
        _request.exceptions().add(org.omg.CosEventComm.DisconnectedHelper.type());
        // The event arrives as an Any, so the return type is the primitive tk_any code and the
        // result is unwrapped with extract_any.
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any));
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                if (_userException.except.type().equals(org.omg.CosEventComm.DisconnectedHelper.type())) {
                    // A matching type code means the server raised Disconnected, which is rebuilt
                    // from the Any and thrown as the checked exception.
                    throw org.omg.CosEventComm.DisconnectedHelper.extract(_userException.except);
                }
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        org.omg.CORBA.Any _result;
        _result = _request.return_value().extract_any();
        return _result ;
    }
    
    public org.omg.CORBA.Any try_pull(org.omg.CORBA.BooleanHolder holder) throws org.omg.CosEventComm.Disconnected {
        final String opName = "try_pull";
        org.omg.CORBA.Request _request = _request(opName);
        _request.exceptions().add(org.omg.CosEventComm.DisconnectedHelper.type());
        // try_pull's out parameter becomes an out argument typed as boolean. Its Any is kept so
        // the value can be read once the call returns.
        org.omg.CORBA.Any outArg = _request.add_out_arg();
        outArg.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any));
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                if (_userException.except.type().equals(org.omg.CosEventComm.DisconnectedHelper.type())) {
                    throw org.omg.CosEventComm.DisconnectedHelper.extract(_userException.except);
                }
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        // The out value is read only after the exception check, so on any exception the holder
        // keeps its earlier value. holder must not be null, or this assignment throws
        // NullPointerException.
        holder.value = outArg.extract_boolean();
        org.omg.CORBA.Any _result;
        // The pulled event, as an Any, is the result whatever the flag in holder says.
        _result = _request.return_value().extract_any();
        return _result ;
    }
    
}
