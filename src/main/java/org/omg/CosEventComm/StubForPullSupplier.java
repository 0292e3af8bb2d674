/*
 * Forwards the PullSupplier operations as dynamic requests over the delegate that
 * PullSupplierHelper's read or narrow installs. pull and try_pull name Disconnected's type code,
 * invoke, then map the request's exception: a user exception whose Any has Disconnected's type
 * becomes Disconnected, any other user exception becomes UNKNOWN, and the rest are rethrown as
 * SystemException. disconnect_pull_supplier declares nothing and rethrows any exception directly.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client-side stub that invokes each PullSupplier operation through a dynamic request.
 */
public class StubForPullSupplier extends ObjectImpl implements PullSupplier {
  public String[] _ids() {
    return _ob_ids_;
  }

  public Any pull() throws Disconnected {
    Request _req = _request("pull");
    // Lists Disconnected as a user exception the operation may raise, so the reply can be decoded
    // into the Any checked below.
    _req.exceptions().add(DisconnectedHelper.type());
    _req.set_return_type(_orb().get_primitive_tc(TCKind.tk_any));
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

    // The event comes back as an Any nested in the return Any, hence extract_any.
    return _req.return_value().extract_any();
  }

  public Any try_pull(BooleanHolder has_event) throws Disconnected {
    Request _req = _request("try_pull");
    _req.exceptions().add(DisconnectedHelper.type());
    // The out argument is typed before invoke so the reply can fill it.
    Any hasEventArg = _req.add_out_arg();
    hasEventArg.type(_orb().get_primitive_tc(TCKind.tk_boolean));
    _req.set_return_type(_orb().get_primitive_tc(TCKind.tk_any));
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

    // The out argument is read only after a successful invoke; on any exception has_event is left
    // unchanged.
    has_event.value = hasEventArg.extract_boolean();
    return _req.return_value().extract_any();
  }

  public void disconnect_pull_supplier() {
    Request _req = _request("disconnect_pull_supplier");
    _req.invoke();
    Exception e = _req.env().exception();
    if (e != null)
      throw (SystemException) e;
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventComm/PullSupplier:1.0" };
}
