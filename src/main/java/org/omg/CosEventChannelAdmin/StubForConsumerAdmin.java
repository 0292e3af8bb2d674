/*
 * Invokes ConsumerAdmin operations on a remote object through dynamic requests that take no
 * arguments. Each call sets the expected return type from the proxy helper before invoke. It
 * rethrows any reported exception as a SystemException and decodes the returned reference with
 * that helper's extract.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client-side stub that invokes each operation through a dynamic request with no arguments.
 */
public class StubForConsumerAdmin extends ObjectImpl implements ConsumerAdmin {
  public String[] _ids() {
    return _ob_ids_;
  }

  public ProxyPushSupplier obtain_push_supplier() {
    Request _req = _request("obtain_push_supplier");
    _req.set_return_type(ProxyPushSupplierHelper.type());
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;

    return ProxyPushSupplierHelper.extract(_req.return_value());
  }

  public ProxyPullSupplier obtain_pull_supplier() {
    Request _req = _request("obtain_pull_supplier");
    _req.set_return_type(ProxyPullSupplierHelper.type());
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;

    return ProxyPullSupplierHelper.extract(_req.return_value());
  }

  /**
   * Returned by _ids as the repository ids this stub claims to support.
   */
  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0" };
}
