/*
 * Client-side proxy for a remote typed event channel, which sends each of its three operations as
 * a dynamic invocation Request with no arguments. None of these operations declares a user
 * exception, so after invoke any exception found in the request's Environment is rethrown as a
 * SystemException. Otherwise the result, if the operation has one, is taken from the return value
 * with the matching admin helper.
 */
package org.omg.CosTypedEventChannelAdmin;

public class StubForTypedEventChannel extends org.omg.CORBA.portable.ObjectImpl implements TypedEventChannel {
    /**
     * A single repository id: this stub reports only the typed channel interface.
     */
    static final String _ob_ids_[] = {
        "IDL:omg.org/CosTypedEventChannelAdmin/TypedEventChannel:1.0" };
    public String[] _ids() {
        return _ob_ids_;
    }
    public void destroy() {
        final String opName = "destroy";
        org.omg.CORBA.Request _request = _request(opName);
        // destroy sets no return type because the operation returns nothing, and nothing is read
        // after the call.
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        return ;
    }
    
    public org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin for_consumers() {
        final String opName = "for_consumers";
        org.omg.CORBA.Request _request = _request(opName);
        // The consumer admin type code tells the ORB how to decode the returned object reference.
        _request.set_return_type(org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin _result = org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminHelper.extract(_request.return_value());
        return _result ;
    }
    
    public org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin for_suppliers() {
        final String opName = "for_suppliers";
        org.omg.CORBA.Request _request = _request(opName);
        // for_suppliers has the same shape as for_consumers, but uses the supplier admin helper
        // for both the return type and the extraction.
        _request.set_return_type(org.omg.CosTypedEventChannelAdmin.TypedSupplierAdminHelper.type());
        _request.invoke();
        org.omg.CORBA.Environment _ev = _request.env();
        java.lang.Exception _exception = _ev.exception();
        if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;
        org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin _result = org.omg.CosTypedEventChannelAdmin.TypedSupplierAdminHelper.extract(_request.return_value());
        return _result ;
    }
    
}
