/*
 * Invokes ProxyPushSupplier operations, including disconnect_push_supplier from PushSupplier,
 * through dynamic requests. connect_push_consumer registers AlreadyConnected and TypeError before
 * invoking and passes the consumer as an Any in argument. It maps a returned user exception to
 * whichever registered type code it matches.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushConsumerHelper;

/**
 * Client-side stub for ProxyPushSupplier, including the inherited PushSupplier operation.
 */
public class StubForProxyPushSupplier extends ObjectImpl implements ProxyPushSupplier {
  public String[] _ids() {
    return _ob_ids_;
  }

  public void connect_push_consumer(PushConsumer push_consumer) throws AlreadyConnected, TypeError {
    Request _req = _request("connect_push_consumer");
    _req.exceptions().add(AlreadyConnectedHelper.type());
    _req.exceptions().add(TypeErrorHelper.type());
    PushConsumerHelper.insert(_req.add_in_arg(), push_consumer);
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null) {
      if (e instanceof UnknownUserException) {
        Any except = ((UnknownUserException) e).except;
        if (except.type().equals(AlreadyConnectedHelper.type()))
          throw AlreadyConnectedHelper.extract(except);
        // Matches are tried in order, AlreadyConnected first; a user exception matching neither
        // becomes UNKNOWN.
        if (except.type().equals(TypeErrorHelper.type()))
          throw TypeErrorHelper.extract(except);
        throw new UNKNOWN();
      }
      throw (SystemException) e;
    }
  }

  public void disconnect_push_supplier() {
    Request _req = _request("disconnect_push_supplier");
    _req.invoke();
    Exception e = _req.env().exception();
    // disconnect_push_supplier declares no user exceptions, so any reported exception is rethrown
    // as a SystemException.
    if (e != null)
      throw (SystemException) e;
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ProxyPushSupplier:1.0", "IDL:omg.org/CosEventComm/PushSupplier:1.0" };
}
