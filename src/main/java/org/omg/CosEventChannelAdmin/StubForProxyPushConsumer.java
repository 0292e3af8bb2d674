/*
 * Invokes ProxyPushConsumer operations, including push and disconnect_push_consumer from
 * PushConsumer, through dynamic requests. connect_push_supplier declares AlreadyConnected and push
 * declares Disconnected before invoking. A reply carrying that user exception is rethrown as the
 * typed exception, and any other user exception becomes UNKNOWN. Remaining exceptions are rethrown
 * as SystemException.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;

/**
 * Client-side stub for ProxyPushConsumer, including the inherited PushConsumer operations.
 */
public class StubForProxyPushConsumer extends ObjectImpl implements ProxyPushConsumer {
  public String[] _ids() {
    return _ob_ids_;
  }

  public void connect_push_supplier(PushSupplier push_supplier) throws AlreadyConnected {
    Request _req = _request("connect_push_supplier");
    _req.exceptions().add(AlreadyConnectedHelper.type());
    // The supplier reference travels as an in argument, encoded through PushSupplierHelper and
    // tagged with its interface type code.
    PushSupplierHelper.insert(_req.add_in_arg(), push_supplier);
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null) {
      if (e instanceof UnknownUserException) {
        Any except = ((UnknownUserException) e).except;
        if (except.type().equals(AlreadyConnectedHelper.type()))
          throw AlreadyConnectedHelper.extract(except);
        throw new UNKNOWN();
      }
      throw (SystemException) e;
    }
  }

  public void push(Any data) throws Disconnected {
    Request _req = _request("push");
    // The Disconnected type code is registered so the reply's exception can be decoded into the
    // UnknownUserException's Any that is checked below.
    _req.exceptions().add(DisconnectedHelper.type());
    // The event travels nested in a tk_any argument.
    _req.add_in_arg().insert_any(data);
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null) {
      if (e instanceof UnknownUserException) {
        Any except = ((UnknownUserException) e).except;
        if (except.type().equals(DisconnectedHelper.type()))
          throw DisconnectedHelper.extract(except);
        throw new UNKNOWN();
      }
      throw (SystemException) e;
    }
  }

  public void disconnect_push_consumer() {
    Request _req = _request("disconnect_push_consumer");
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;
  }

  /**
   * Repository ids reported by _ids, the most derived first and then the inherited PushConsumer.
   */
  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0", "IDL:omg.org/CosEventComm/PushConsumer:1.0" };
}
