/*
 * Client-side proxy for the supplier admin. Each operation builds a dynamic request with no
 * arguments and declares the expected return type code. It then invokes the request, rethrows any
 * recorded exception, and unpacks the returned object reference through the matching helper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;

public class StubForSupplierAdmin extends ObjectImpl implements SupplierAdmin {
  public String[] _ids() {
    return _ob_ids_;
  }

  public ProxyPullConsumer obtain_pull_consumer() {
    Request _req = _request("obtain_pull_consumer");
    _req.set_return_type(ProxyPullConsumerHelper.type());
    _req.invoke();
    // Any failure recorded by invoke is rethrown here, before the return value is read.
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;

    return ProxyPullConsumerHelper.extract(_req.return_value());
  }

  public ProxyPushConsumer obtain_push_consumer() {
    Request _req = _request("obtain_push_consumer");
    _req.set_return_type(ProxyPushConsumerHelper.type());
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;

    return ProxyPushConsumerHelper.extract(_req.return_value());
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0" };
}
