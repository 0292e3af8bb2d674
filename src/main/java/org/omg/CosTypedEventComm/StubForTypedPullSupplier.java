/*
 * Client-side stub that turns each TypedPullSupplier call into a dynamic CORBA Request on the
 * object's delegate. Each method creates the request by operation name, declares its return type
 * and the user exceptions it may raise, invokes it synchronously, and then checks the request's
 * environment. A reported Disconnected is rethrown as that type, any other user exception becomes
 * UNKNOWN, and every other exception is rethrown as a SystemException. Results and out values are
 * read only after that check.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class StubForTypedPullSupplier
  extends ObjectImpl
  implements TypedPullSupplier
{

  //
  // Type IDs
  //
  static final String[] _ob_ids_ = {
    "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0",
    "IDL:omg.org/CosEventComm/PullSupplier:1.0"
  };
  /**
   * Lists this interface's repository ID and the base PullSupplier ID.
   */
  public String[] _ids() { return _ob_ids_; }


  // IDL operations
  public void disconnect_pull_supplier() {
    Request r = _request("disconnect_pull_supplier");
    r.invoke();
    Exception ex = r.env().exception();
    if (ex != null) throw (SystemException) ex;
  }


  // IDL operations
  public org.omg.CORBA.Object get_typed_supplier() {
    Request r = _request("get_typed_supplier");
    // The return type must be set before invoke so the reply's result can be decoded as an object
    // reference for extract_Object below.
    r.set_return_type(_orb().create_interface_tc("IDL:omg.org/CORBA/Object:1.0", "Object"));
    r.invoke();
    Exception ex = r.env().exception();
    if (ex != null) throw (SystemException) ex;
    return r.return_value().extract_Object();
  }


  // IDL operations
  public org.omg.CORBA.Any pull()
    throws org.omg.CosEventComm.Disconnected
  {
    Request r = _request("pull");
    // Registering Disconnected's TypeCode lets the ORB recognise that exception in the reply and
    // report it as an UnknownUserException whose Any is compared below.
    r.exceptions().add(org.omg.CosEventComm.DisconnectedHelper.type());
    r.set_return_type(_orb().get_primitive_tc(TCKind.tk_any));
    r.invoke();
    Exception ex = r.env().exception();
    if (ex != null) {
      if (ex instanceof UnknownUserException) {
        UnknownUserException uuex = (UnknownUserException) ex;
        // Matching is by TypeCode equality, so only Disconnected is turned back into a checked
        // exception.
        if (uuex.except.type().equals(org.omg.CosEventComm.DisconnectedHelper.type()))
          throw org.omg.CosEventComm.DisconnectedHelper.extract(uuex.except);
        else throw new UNKNOWN();
      }
      else throw (SystemException) ex;
    }
    return r.return_value().extract_any();
  }


  // IDL operations
  public org.omg.CORBA.Any try_pull(org.omg.CORBA.BooleanHolder hasEvent)
    throws org.omg.CosEventComm.Disconnected
  {
    Request r = _request("try_pull");
    r.exceptions().add(org.omg.CosEventComm.DisconnectedHelper.type());
    // The ORB fills this Any with the boolean the server returns; its type is set to boolean so
    // the reply can be decoded into it.
    org.omg.CORBA.Any _out_hasEvent = r.add_out_arg();
    _out_hasEvent.type(_orb().get_primitive_tc(TCKind.tk_boolean));
    r.set_return_type(_orb().get_primitive_tc(TCKind.tk_any));
    r.invoke();
    Exception ex = r.env().exception();
    if (ex != null) {
      if (ex instanceof UnknownUserException) {
        UnknownUserException uuex = (UnknownUserException) ex;
        if (uuex.except.type().equals(org.omg.CosEventComm.DisconnectedHelper.type()))
          throw org.omg.CosEventComm.DisconnectedHelper.extract(uuex.except);
        else throw new UNKNOWN();
      }
      else throw (SystemException) ex;
    }
    // Written only after the exception check, so on Disconnected the caller's holder keeps its old
    // value.
    hasEvent.value = _out_hasEvent.extract_boolean();
    return r.return_value().extract_any();
  }


}
