/*
 * Client-side proxy for a remote typed supplier admin, which issues every call through the dynamic
 * invocation interface. Each method names the operation, declares its one user exception if it has
 * one, adds the key as a string in argument where one exists, sets the return type and invokes.
 * The request's Environment is then checked: system exceptions are rethrown, the declared user
 * exception is unwrapped from UnknownUserException, and any other user exception becomes UNKNOWN.
 * Only when there is no exception is the returned proxy reference extracted with its helper.
 */
package org.omg.CosTypedEventChannelAdmin;

public class StubForTypedSupplierAdmin extends org.omg.CORBA.portable.ObjectImpl implements TypedSupplierAdmin {
    /**
     * Repository ids this stub answers to, most derived first; the second lets it also stand for
     * the base supplier admin.
     */
    static final String _ob_ids_[] = {
        "IDL:omg.org/CosTypedEventChannelAdmin/TypedSupplierAdmin:1.0",
        "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0" };
    public String[] _ids() {
        return _ob_ids_;
    }
    public org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_pull_consumer() {
        final String opName = "obtain_pull_consumer";
        org.omg.CORBA.Request _request = _request(opName);
        // The return type is set before invoke so the reply can be decoded as a proxy pull
        // consumer reference.
        _request.set_return_type(org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        // This operation declares no user exceptions, so any error is a system exception and is
        // rethrown unchanged.
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        org.omg.CosEventChannelAdmin.ProxyPullConsumer _result = org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper.extract(_request.return_value());
        return _result ;
    }
    
    public org.omg.CosEventChannelAdmin.ProxyPushConsumer obtain_push_consumer() {
        final String opName = "obtain_push_consumer";
        org.omg.CORBA.Request _request = _request(opName);
        _request.set_return_type(org.omg.CosEventChannelAdmin.ProxyPushConsumerHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        org.omg.CosEventChannelAdmin.ProxyPushConsumer _result = org.omg.CosEventChannelAdmin.ProxyPushConsumerHelper.extract(_request.return_value());
        return _result ;
    }
    
    /**
     * Looks up a pull consumer by key, declares NoSuchImplementation, and returns an untyped
     * ProxyPullConsumer.
     */
    public org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_typed_pull_consumer(java.lang.String key) throws org.omg.CosTypedEventChannelAdmin.NoSuchImplementation {
        final String opName = "obtain_typed_pull_consumer";
        org.omg.CORBA.Request _request = _request(opName);
        // Registering this type code is what lets a NoSuchImplementation reply be recognised and
        // wrapped in UnknownUserException.
        _request.exceptions().add(org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.type());
        _request.add_in_arg().insert_string(key);
        _request.set_return_type(org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            // A declared user exception comes back inside UnknownUserException, with the real
            // exception held in its except Any.
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                // The type code comparison decides whether the wrapped exception is the declared
                // one; if so, it is rebuilt and thrown.
                if (_userException.except.type().equals(org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.type())) {
                    throw org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.extract(_userException.except);
                }
                // Any other user exception cannot be thrown from this signature, so it is reported
                // as UNKNOWN.
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        // Reached only when the Environment holds no exception.
        org.omg.CosEventChannelAdmin.ProxyPullConsumer _result = org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper.extract(_request.return_value());
        return _result ;
    }
    
    /**
     * Mirrors obtain_typed_pull_consumer, but declares InterfaceNotSupported and returns a typed
     * proxy push consumer.
     */
    public org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer obtain_typed_push_consumer(java.lang.String key) throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported {
        final String opName = "obtain_typed_push_consumer";
        org.omg.CORBA.Request _request = _request(opName);
        _request.exceptions().add(org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.type());
        _request.add_in_arg().insert_string(key);
        _request.set_return_type(org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumerHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) {
            if (_exception instanceof org.omg.CORBA.UnknownUserException) {
                org.omg.CORBA.UnknownUserException _userException = (org.omg.CORBA.UnknownUserException)_exception;
                if (_userException.except.type().equals(org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.type())) {
                    // InterfaceNotSupported is rebuilt from the Any, its id checked by the
                    // helper's read, and thrown as the checked exception.
                    throw org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.extract(_userException.except);
                }
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw (org.omg.CORBA.SystemException)_exception;
        }
        // The typed push consumer reference is taken from the return value only after the error
        // checks have passed.
        org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer _result = org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumerHelper.extract(_request.return_value());
        return _result ;
    }
    
}
