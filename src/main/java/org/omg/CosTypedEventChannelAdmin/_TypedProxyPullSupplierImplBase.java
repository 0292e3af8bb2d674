/*
 * Serves the typed proxy pull supplier interface through the CORBA Dynamic Skeleton. invoke turns
 * the request's operation name into an index, and one private handler per operation reads the
 * arguments, calls the matching abstract method a subclass supplies, and writes either the result
 * or a user exception back into the ServerRequest. Each handler calls r.params before reading any
 * argument, and sets an in-argument's type code before that call so the ORB can decode it.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;

public abstract class _TypedProxyPullSupplierImplBase extends DynamicImplementation
    implements TypedProxyPullSupplier {


  /**
   * Repository IDs that _ids reports for this servant, starting with the typed proxy interface
   * itself.
   */
  final static String[] _ob_ids_ = {
      "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPullSupplier:1.0",
      "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0",
      "IDL:omg.org/CosEventComm/PullSupplier:1.0",
      "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0"
  };

  public String[] _ids() { return _ob_ids_; }

  public final void invoke(ServerRequest r) {

    String opName = r.op_name();

    int opIndex = -1;
    {
      // operation names are sorted, so a binary search finds the index
      String[] _ob_names = {
          "connect_pull_consumer",
          "disconnect_pull_supplier",
          "get_typed_supplier",
          "pull",
          "try_pull"};

      // The search range is half-open: _ob_left is inclusive and _ob_right is exclusive.
      int _ob_left = 0;
      int _ob_right = _ob_names.length;
      if (_ob_right != 0) {
        // For "pull": index 2 holds "get_typed_supplier", which sorts before "pull", so left
        // becomes 3. Index 4 holds "try_pull", which sorts after, so right becomes 4. Index 3 then
        // matches, giving 3.
        int _ob_index = (_ob_left + _ob_right)/2;
        do {
          int _ob_res = _ob_names[_ob_index].compareTo(opName);
          if (_ob_res == 0) {
            opIndex = _ob_index;
            break;
          } else if (_ob_res > 0) {
            _ob_right = _ob_index;
          } else {
            _ob_left = _ob_index + 1;
          }
          _ob_index = (_ob_left + _ob_right)/2;
        } while (_ob_left < _ob_right);
      }
    }

    // opIndex stays -1 when the search ends without a match.
    switch (opIndex) {

      case 0: // _OB_op_connect_pull_consumer
        _OB_op_connect_pull_consumer(r);
        break;

      case 1: // _OB_op_disconnect_pull_supplier
        _OB_op_disconnect_pull_supplier(r);
        break;

      case 2: // _OB_op_get_typed_supplier
        _OB_op_get_typed_supplier(r);
        break;

      case 3: // _OB_op_pull
        _OB_op_pull(r);
        break;

      case 4: // _OB_op_try_pull
        _OB_op_try_pull(r);
        break;

      // An unknown operation name reaches here with -1 and is rejected as a system exception.
      default:throw new BAD_OPERATION();
    }
  }

  private final void _OB_op_connect_pull_consumer(ServerRequest r) {
    NVList _ob_r = _orb().create_list(0);
    Any _ob_a1 = _orb().create_any();
    // The Any needs its type code before params, so the ORB knows how to decode the incoming
    // object reference into it.
    _ob_a1.type(PullConsumerHelper.type());
    _ob_r.add_value("", _ob_a1, ARG_IN.value);
    r.params(_ob_r);

    // This only works after r.params has filled _ob_a1 from the request.
    PullConsumer pull_consumer = PullConsumerHelper.extract(_ob_a1);

    try {
      connect_pull_consumer(pull_consumer);
    } catch (AlreadyConnected _ob_ex) {

      // A user exception goes back as an Any through except, so no result is set on this path.
      Any _ob_exa = _orb().create_any();
      AlreadyConnectedHelper.insert(_ob_exa, _ob_ex);
      r.except(_ob_exa);
      return;
    }

  }

  private final void _OB_op_disconnect_pull_supplier(ServerRequest r) {
    r.params(_orb().create_list(0));

    disconnect_pull_supplier();

  }

  private final void _OB_op_get_typed_supplier(ServerRequest r) {
    r.params(_orb().create_list(0));

    // The result is sent as a plain object reference through insert_Object, not through a typed
    // helper.
    org.omg.CORBA.Object _ob_r = get_typed_supplier();
    Any _ob_ret = _orb().create_any();
    _ob_ret.insert_Object(_ob_r);
    r.result(_ob_ret);
  }

  private final void _OB_op_pull(ServerRequest r) {
    r.params(_orb().create_list(0));

    try {
      Any _ob_r = pull();
      Any _ob_ret = _orb().create_any();
      // The event Any is wrapped in another Any so that the reply's result type is any.
      _ob_ret.insert_any(_ob_r);
      r.result(_ob_ret);
    } catch (Disconnected _ob_ex) {

      Any _ob_exa = _orb().create_any();
      DisconnectedHelper.insert(_ob_exa, _ob_ex);
      r.except(_ob_exa);
      return;
    }

  }

  private final void _OB_op_try_pull(ServerRequest r) {
    NVList _ob_r = _orb().create_list(0);
    Any _ob_a1 = _orb().create_any();
    // This out argument is left untyped here; insert_boolean after the call gives it both its type
    // and its value.
    _ob_r.add_value("", _ob_a1, ARG_OUT.value);
    r.params(_ob_r);

    BooleanHolder has_event = new BooleanHolder();

    try {
      Any _ob_r2 = try_pull(has_event);
      // The callee's flag is copied into the out argument only on success; if Disconnected is
      // thrown, it is never filled.
      _ob_a1.insert_boolean(has_event.value);
      Any _ob_ret = _orb().create_any();
      _ob_ret.insert_any(_ob_r2);
      r.result(_ob_ret);
    } catch (Disconnected _ob_ex) {

      Any _ob_exa = _orb().create_any();
      DisconnectedHelper.insert(_ob_exa, _ob_ex);
      r.except(_ob_exa);
      return;
    }

  }

  // operations

  public abstract void connect_pull_consumer(PullConsumer pull_consumer) throws AlreadyConnected;

  public abstract void disconnect_pull_supplier();

  public abstract org.omg.CORBA.Object get_typed_supplier();

  public abstract Any pull() throws Disconnected;

  public abstract Any try_pull(BooleanHolder has_event) throws Disconnected;
}
