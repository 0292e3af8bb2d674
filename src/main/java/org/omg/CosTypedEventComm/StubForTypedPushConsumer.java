/*
 * Client-side stub for TypedPushConsumer that sends each call as a dynamic CORBA Request. It
 * follows the same invoke-then-check pattern as the pull-supplier stub. push passes the event as a
 * single in argument and expects no result, rethrowing Disconnected when the server reports it.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class StubForTypedPushConsumer
  extends ObjectImpl
  implements TypedPushConsumer
{

  //
  // Type IDs
  //
  static final String[] _ob_ids_ = {
    "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0",
    "IDL:omg.org/CosEventComm/PushConsumer:1.0"
  };
  /**
   * Lists this interface's repository ID and the base PushConsumer ID.
   */
  public String[] _ids() { return _ob_ids_; }


  // IDL operations
  public void disconnect_push_consumer() {
    Request r = _request("disconnect_push_consumer");
    r.invoke();
    Exception ex = r.env().exception();
    if (ex != null) throw (SystemException) ex;
  }


  // IDL operations
  public org.omg.CORBA.Object get_typed_consumer() {
    Request r = _request("get_typed_consumer");
    // Sets the result type before invoke so extract_Object can decode the returned reference.
    r.set_return_type(_orb().create_interface_tc("IDL:omg.org/CORBA/Object:1.0", "Object"));
    r.invoke();
    Exception ex = r.env().exception();
    if (ex != null) throw (SystemException) ex;
    return r.return_value().extract_Object();
  }


  // IDL operations
  public void push(org.omg.CORBA.Any event)
    throws org.omg.CosEventComm.Disconnected
  {
    Request r = _request("push");
    r.exceptions().add(org.omg.CosEventComm.DisconnectedHelper.type());
    // insert_any wraps the caller's Any inside the argument Any, so the server receives it typed
    // as any.
    r.add_in_arg().insert_any(event);
    r.invoke();
    Exception ex = r.env().exception();
    if (ex != null) {
      if (ex instanceof UnknownUserException) {
        UnknownUserException uuex = (UnknownUserException) ex;
        // A user exception other than Disconnected becomes UNKNOWN, because the operation declares
        // no other.
        if (uuex.except.type().equals(org.omg.CosEventComm.DisconnectedHelper.type()))
          throw org.omg.CosEventComm.DisconnectedHelper.extract(uuex.except);
        else throw new UNKNOWN();
      }
      else throw (SystemException) ex;
    }
  }


}
