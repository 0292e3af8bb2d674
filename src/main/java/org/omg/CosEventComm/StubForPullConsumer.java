/*
 * Client stub for PullConsumer: disconnect_pull_consumer goes out as a dynamic request on the
 * delegate it was given, and the one repository id answers _ids.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client-side stub that invokes disconnect_pull_consumer through a dynamic request.
 */
public class StubForPullConsumer extends ObjectImpl implements PullConsumer {
  public String[] _ids() {
    return _ob_ids_;
  }

  public void disconnect_pull_consumer() {
    Request _req = _request("disconnect_pull_consumer");
    _req.invoke();
    Exception e = _req.env().exception();
    // The operation declares no user exceptions, so any reported exception is rethrown as a
    // SystemException.
    if (e != null)
      throw (SystemException) e;
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventComm/PullConsumer:1.0" };
}
