/*
 * Invokes ProxyPullConsumer operations, including disconnect_pull_consumer from PullConsumer,
 * through dynamic requests. connect_pull_supplier registers the AlreadyConnected and TypeError
 * type codes before invoking and sends the supplier as an Any argument. A user exception in the
 * reply is matched against those type codes and rethrown as the typed exception.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosEventComm.PullSupplierHelper;

/**
 * Client-side stub for ProxyPullConsumer, including the inherited PullConsumer operation.
 */
public class StubForProxyPullConsumer extends ObjectImpl implements ProxyPullConsumer {
  public String[] _ids() {
    return _ob_ids_;
  }

  public void connect_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected, TypeError {
    Request _req = _request("connect_pull_supplier");
    // Registering these type codes before invoke lets a matching user exception arrive as an
    // UnknownUserException whose Any can be decoded below.
    _req.exceptions().add(AlreadyConnectedHelper.type());
    _req.exceptions().add(TypeErrorHelper.type());
    PullSupplierHelper.insert(_req.add_in_arg(), pull_supplier);
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null) {
      if (e instanceof UnknownUserException) {
        Any except = ((UnknownUserException) e).except;
        if (except.type().equals(AlreadyConnectedHelper.type()))
          throw AlreadyConnectedHelper.extract(except);
        if (except.type().equals(TypeErrorHelper.type()))
          throw TypeErrorHelper.extract(except);
        // A user exception matching neither declared type is reported as UNKNOWN.
        throw new UNKNOWN();
      }
      throw (SystemException) e;
    }
  }

  public void disconnect_pull_consumer() {
    Request _req = _request("disconnect_pull_consumer");
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ProxyPullConsumer:1.0", "IDL:omg.org/CosEventComm/PullConsumer:1.0" };
}
