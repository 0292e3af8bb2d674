/*
 * Server-side skeleton that receives TypedPushConsumer calls through the Dynamic Skeleton
 * Interface. invoke looks up the operation name and calls the matching private dispatcher. The
 * dispatcher declares the arguments on the ServerRequest, runs the abstract method a subclass
 * implements, and returns a result or a Disconnected exception. push is the only operation here
 * that takes an argument.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.TCKind;

public abstract class _TypedPushConsumerImplBase
  extends org.omg.CORBA.DynamicImplementation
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


  private final void _OB_op_disconnect_push_consumer(org.omg.CORBA.ServerRequest _r) {
    _r.params(_orb().create_list(0));
    disconnect_push_consumer();
  }


  // IDL operations
  public abstract void disconnect_push_consumer();
  // IDL operations
  public abstract org.omg.CORBA.Object get_typed_consumer();
  private final void _OB_op_get_typed_consumer(org.omg.CORBA.ServerRequest _r) {
    _r.params(_orb().create_list(0));
    org.omg.CORBA.Object _result = get_typed_consumer();
    org.omg.CORBA.Any _any = _orb().create_any();
    // The returned reference is wrapped in an Any for ServerRequest.result.
    _any.insert_Object(_result);
    _r.result(_any);
  }


  private final void _OB_op_push(org.omg.CORBA.ServerRequest _r) {
    org.omg.CORBA.NVList _p = _orb().create_list(0);
    org.omg.CORBA.Any _event = _orb().create_any();
    // The argument's type must be set to any before params, so the ORB knows how to decode the
    // incoming value into this Any.
    _event.type(_orb().get_primitive_tc(TCKind.tk_any));
    _p.add_value("", _event, org.omg.CORBA.ARG_IN.value);
    _r.params(_p);
    // Only valid after params has filled _event. The result is the event Any the client passed in.
    org.omg.CORBA.Any event = _event.extract_any();
    try {
      push(event);
    } catch (org.omg.CosEventComm.Disconnected _ex) {
      org.omg.CORBA.Any _any = _orb().create_any();
      org.omg.CosEventComm.DisconnectedHelper.insert(_any, _ex);
      // No result is set for push; only a Disconnected exception is reported back.
      _r.except(_any);
    }
  }


  // IDL operations
  public abstract void push(org.omg.CORBA.Any event) throws org.omg.CosEventComm.Disconnected;

  public final void invoke(org.omg.CORBA.ServerRequest _req) {
    String _opName = _req.op_name();

    // For example, "push" maps to 2. Any name not in the table keeps the index at -1 and falls to
    // BAD_OPERATION.
    java.util.Hashtable<String,Integer> opsHash = new java.util.Hashtable<>();
    opsHash.put ( "disconnect_push_consumer", Integer.valueOf(0));
    opsHash.put ( "get_typed_consumer", Integer.valueOf(1));
    opsHash.put ( "push", Integer.valueOf(2));
    java.lang.Integer opsIndexObj =  opsHash.get (_opName);
    int opsIndex = -1;
    if ( opsIndexObj != null)
    {
      opsIndex = opsIndexObj.intValue();
    }
    switch ( opsIndex)
    {
      case 0:
      {
        _OB_op_disconnect_push_consumer(_req);
        break;
      }
      case 1:
      {
        _OB_op_get_typed_consumer(_req);
        break;
      }
      case 2:
      {
        _OB_op_push(_req);
        break;
      }
      default:
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    }
  }

}
