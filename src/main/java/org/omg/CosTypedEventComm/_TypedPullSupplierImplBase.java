/*
 * Server-side skeleton that receives TypedPullSupplier calls through the Dynamic Skeleton
 * Interface. invoke maps the operation name to an index and calls a private dispatcher. The
 * dispatcher declares the parameter list on the ServerRequest, calls the abstract operation a
 * subclass implements, and then packs the return value into a result Any or a raised Disconnected
 * into an exception Any. Parameters are declared before the operation runs, and the result or
 * exception is set afterwards.
 */
package org.omg.CosTypedEventComm;

public abstract class _TypedPullSupplierImplBase
  extends org.omg.CORBA.DynamicImplementation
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


  private final void _OB_op_disconnect_pull_supplier(org.omg.CORBA.ServerRequest _r) {
    // params must be called even with an empty list, because the ServerRequest needs its arguments
    // before a result can be set.
    _r.params(_orb().create_list(0));
    disconnect_pull_supplier();
  }


  // IDL operations
  public abstract void disconnect_pull_supplier();
  // IDL operations
  public abstract org.omg.CORBA.Object get_typed_supplier();
  private final void _OB_op_get_typed_supplier(org.omg.CORBA.ServerRequest _r) {
    _r.params(_orb().create_list(0));
    org.omg.CORBA.Object _result = get_typed_supplier();
    org.omg.CORBA.Any _any = _orb().create_any();
    // The returned reference is wrapped in an Any because ServerRequest.result only takes an Any.
    _any.insert_Object(_result);
    _r.result(_any);
  }


  private final void _OB_op_pull(org.omg.CORBA.ServerRequest _r) {
    _r.params(_orb().create_list(0));
    try {
      org.omg.CORBA.Any _result = pull();
      org.omg.CORBA.Any _any = _orb().create_any();
      // The Any from pull is nested inside another Any, so the reply carries it as a value of type
      // any.
      _any.insert_any(_result);
      _r.result(_any);
    } catch (org.omg.CosEventComm.Disconnected _ex) {
      org.omg.CORBA.Any _any = _orb().create_any();
      // Disconnected is sent back as a user exception through except, so the client stub can match
      // it by TypeCode.
      org.omg.CosEventComm.DisconnectedHelper.insert(_any, _ex);
      _r.except(_any);
    }
  }


  // IDL operations
  public abstract org.omg.CORBA.Any pull() throws org.omg.CosEventComm.Disconnected;
  private final void _OB_op_try_pull(org.omg.CORBA.ServerRequest _r) {
    org.omg.CORBA.NVList _p = _orb().create_list(0);
    org.omg.CORBA.Any _hasEvent = _orb().create_any();
    // The out argument is registered with an empty name. Because _hasEvent is the Any held in the
    // list, filling it after try_pull returns sets the value that is sent back.
    _p.add_value("", _hasEvent, org.omg.CORBA.ARG_OUT.value);
    _r.params(_p);
    org.omg.CORBA.BooleanHolder hasEvent = new org.omg.CORBA.BooleanHolder();
    try {
      org.omg.CORBA.Any _result = try_pull(hasEvent);
      // If try_pull throws Disconnected, this line is skipped and only the exception is reported.
      _hasEvent.insert_boolean(hasEvent.value);
      org.omg.CORBA.Any _any = _orb().create_any();
      _any.insert_any(_result);
      _r.result(_any);
    } catch (org.omg.CosEventComm.Disconnected _ex) {
      org.omg.CORBA.Any _any = _orb().create_any();
      org.omg.CosEventComm.DisconnectedHelper.insert(_any, _ex);
      _r.except(_any);
    }
  }


  // IDL operations
  public abstract org.omg.CORBA.Any try_pull(org.omg.CORBA.BooleanHolder hasEvent) throws org.omg.CosEventComm.Disconnected;

  public final void invoke(org.omg.CORBA.ServerRequest _req) {
    String _opName = _req.op_name();

    // The table is rebuilt on every call. For example, "pull" maps to 2 and dispatches to
    // _OB_op_pull, while an unknown name leaves the index at -1 and reaches default.
    java.util.Hashtable<String, Integer> opsHash = new java.util.Hashtable<>();
    opsHash.put ( "disconnect_pull_supplier", Integer.valueOf(0));
    opsHash.put ( "get_typed_supplier", Integer.valueOf(1));
    opsHash.put ( "pull", Integer.valueOf(2));
    opsHash.put ( "try_pull", Integer.valueOf(3));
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
        _OB_op_disconnect_pull_supplier(_req);
        break;
      }
      case 1:
      {
        _OB_op_get_typed_supplier(_req);
        break;
      }
      case 2:
      {
        _OB_op_pull(_req);
        break;
      }
      case 3:
      {
        _OB_op_try_pull(_req);
        break;
      }
      default:
      {
        // An operation name this interface does not define is rejected with BAD_OPERATION.
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    }
  }

}
