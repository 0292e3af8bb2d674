/*
 * Client-side proxy for a typed proxy push consumer, which its id list also marks as a proxy push
 * consumer, a push consumer and a typed push consumer. Suppliers use it to connect, disconnect,
 * fetch the typed consumer object and push untyped events. Each of these goes out as a dynamic
 * invocation Request whose Environment is checked after invoke. A declared AlreadyConnected or
 * Disconnected is unwrapped from UnknownUserException, other user exceptions become UNKNOWN, and
 * system exceptions are rethrown unchanged.
 */
package org.omg.CosTypedEventChannelAdmin;

public class StubForTypedProxyPushConsumer extends org.omg.CORBA.portable.ObjectImpl implements TypedProxyPushConsumer {
    /**
     * Most derived id first; _ids returns this shared array.
     */
    static final String _ob_ids_[] = {
        "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPushConsumer:1.0",
        "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0",
        "IDL:omg.org/CosEventComm/PushConsumer:1.0",
        "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0" };
    public String[] _ids() {
        return _ob_ids_;
    }
    public void connect_push_supplier(org.omg.CosEventComm.PushSupplier supplier) throws org.omg.CosEventChannelAdmin.AlreadyConnected {
        final String opName = "connect_push_supplier";
        org.omg.CORBA.Request _request = _request(opName);
        _request.exceptions().add(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.type());
        // The supplier reference is written into the in argument by its helper.
        org.omg.CosEventComm.PushSupplierHelper.insert(_request.add_in_arg(), supplier);
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                if (_userException.except.type().equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.type())) {
                    // A matching type code means the server raised AlreadyConnected; it is rebuilt
                    // and thrown to the caller.
                    throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.extract(_userException.except);
                }
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        return ;
    }
    
    public void disconnect_push_consumer() {
        final String opName = "disconnect_push_consumer";
        org.omg.CORBA.Request _request = _request(opName);
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        return ;
    }
    
    public org.omg.CORBA.Object get_typed_consumer() {
        final String opName = "get_typed_consumer";
        org.omg.CORBA.Request _request = _request(opName);
        // The generic Object type code is made fresh on each call, and the reply is an untyped
        // reference read with extract_Object.
        _request.set_return_type(_orb().create_interface_tc("IDL:omg.org/CORBA/Object:1.0", "Object"));
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        org.omg.CORBA.Object _result;
        _result = _request.return_value().extract_Object();
        return _result ;
    }
    
    public void push(org.omg.CORBA.Any data) throws org.omg.CosEventComm.Disconnected {
        final String opName = "push";
        org.omg.CORBA.Request _request = _request(opName);
        _request.exceptions().add(org.omg.CosEventComm.DisconnectedHelper.type());
        // The event is inserted as an any inside the argument's Any, so the server receives the
        // caller's Any with its own type code intact.
        _request.add_in_arg().insert_any(data);
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                if (_userException.except.type().equals(org.omg.CosEventComm.DisconnectedHelper.type())) {
                    // Disconnected from the server is rebuilt from the wrapped Any and rethrown as
                    // the declared exception.
                    throw org.omg.CosEventComm.DisconnectedHelper.extract(_userException.except);
                }
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        // No return type was set, so nothing is read back on success.
        return ;
    }
    
}
