/*
 * Invokes EventChannel operations on a remote object through dynamic requests with no arguments.
 * for_consumers and for_suppliers declare the admin type code as the return type before invoking,
 * so the reply can be decoded. They then extract the reference through the matching helper;
 * destroy returns nothing.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client-side stub that invokes each EventChannel operation through a dynamic request with no
 * arguments.
 */
public class StubForEventChannel extends ObjectImpl implements EventChannel {
  public String[] _ids() {
    return _ob_ids_;
  }

  public ConsumerAdmin for_consumers() {
    Request _req = _request("for_consumers");
    _req.set_return_type(ConsumerAdminHelper.type());
    _req.invoke();
    Exception e = _req.env().exception();
    // These operations declare no user exceptions, so any exception reported on the request is
    // rethrown as a SystemException.
    if (e != null)
      throw (SystemException) e;

    return ConsumerAdminHelper.extract(_req.return_value());
  }

  public SupplierAdmin for_suppliers() {
    Request _req = _request("for_suppliers");
    _req.set_return_type(SupplierAdminHelper.type());
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;

    return SupplierAdminHelper.extract(_req.return_value());
  }

  public void destroy() {
    Request _req = _request("destroy");
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0" };
}
