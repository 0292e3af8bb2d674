/*
 * Client-side proxy for a remote typed consumer admin, which sends each call through the dynamic
 * invocation interface. Each method builds a Request named after the operation and declares any
 * user exception and the return type. Where the operation takes a key, it adds that string as an
 * in argument, then invokes the request and waits for it. Afterwards it checks the request's
 * Environment: system exceptions are rethrown, the one declared user exception is unpacked from
 * its Any, and other user exceptions become UNKNOWN. The result is extracted with the matching
 * helper only when there is no exception.
 */
package org.omg.CosTypedEventChannelAdmin;

public class StubForTypedConsumerAdmin extends org.omg.CORBA.portable.ObjectImpl implements TypedConsumerAdmin {
    /**
     * Repository ids this stub reports from _ids, most derived first; the second entry also lets
     * it pass as the base consumer admin.
     */
    static final String _ob_ids_[] = {
        "IDL:omg.org/CosTypedEventChannelAdmin/TypedConsumerAdmin:1.0",
        "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0" };
    public String[] _ids() {
        return _ob_ids_;
    }
    public org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier() {
        final String opName = "obtain_pull_supplier";
        org.omg.CORBA.Request _request = _request(opName);
        // The return type has to be set before invoke so the reply's result can be decoded as a
        // proxy pull supplier reference.
        _request.set_return_type(org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        // No user exceptions are declared here, so any error left in the Environment is cast to
        // SystemException and rethrown.
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        org.omg.CosEventChannelAdmin.ProxyPullSupplier _result = org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper.extract(_request.return_value());
        return _result ;
    }
    
    public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier() {
        final String opName = "obtain_push_supplier";
        org.omg.CORBA.Request _request = _request(opName);
        _request.set_return_type(org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        org.omg.CosEventChannelAdmin.ProxyPushSupplier _result = org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.extract(_request.return_value());
        return _result ;
    }
    
    public org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier obtain_typed_pull_supplier(java.lang.String key) throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported {
        final String opName = "obtain_typed_pull_supplier";
        org.omg.CORBA.Request _request = _request(opName);
        // Registering InterfaceNotSupported's type code lets the ORB recognise that exception in a
        // reply and hand it back inside an UnknownUserException.
        _request.exceptions().add(org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.type());
        // The key goes out as an ordinary string in argument.
        _request.add_in_arg().insert_string(key);
        _request.set_return_type(org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplierHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            // A declared user exception arrives wrapped in UnknownUserException, whose except
            // field is an Any holding the real exception.
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                // A matching type code means the server raised InterfaceNotSupported. The helper's
                // extract rebuilds it from the Any, checking the id, and it is thrown as the
                // declared checked exception.
                if (_userException.except.type().equals(org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.type())) {
                    throw org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.extract(_userException.except);
                }
                // The signature cannot throw any other user exception, so that case surfaces as
                // the system exception UNKNOWN.
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        // Reached only when the Environment holds no exception.
        org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier _result = org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplierHelper.extract(_request.return_value());
        return _result ;
    }
    
    /**
     * Follows the same flow as obtain_typed_pull_supplier, but declares NoSuchImplementation and
     * returns an untyped ProxyPushSupplier instead of a typed proxy.
     */
    public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_typed_push_supplier(java.lang.String key) throws org.omg.CosTypedEventChannelAdmin.NoSuchImplementation {
        final String opName = "obtain_typed_push_supplier";
        org.omg.CORBA.Request _request = _request(opName);
        _request.exceptions().add(org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.type());
        _request.add_in_arg().insert_string(key);
        _request.set_return_type(org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                if (_userException.except.type().equals(org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.type())) {
                    // The declared NoSuchImplementation is rebuilt from the wrapped Any and thrown
                    // to the caller.
                    throw org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.extract(_userException.except);
                }
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        org.omg.CosEventChannelAdmin.ProxyPushSupplier _result = org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.extract(_request.return_value());
        return _result ;
    }
    
}
