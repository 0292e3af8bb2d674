/*
 * Client stub for PushSupplier whose single operation, disconnect_push_supplier, goes out as a
 * dynamic request with no arguments and no result; any exception the request reports is rethrown
 * as a SystemException.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client-side stub that invokes disconnect_push_supplier through a dynamic request.
 */
public class StubForPushSupplier extends ObjectImpl implements PushSupplier {
  public String[] _ids() {
    return _ob_ids_;
  }

  public void disconnect_push_supplier() {
    Request _req = _request("disconnect_push_supplier");
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventComm/PushSupplier:1.0" };
}
