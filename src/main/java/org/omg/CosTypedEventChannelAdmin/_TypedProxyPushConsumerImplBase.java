/*
 * Serves the typed proxy push consumer interface through the CORBA Dynamic Skeleton. invoke finds
 * the operation's index by binary search over sorted names, then hands the ServerRequest to a
 * private handler. The handler decodes the arguments after r.params, calls the abstract method a
 * subclass implements, and reports the result, or AlreadyConnected or Disconnected, through the
 * request.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;

public abstract class _TypedProxyPushConsumerImplBase extends DynamicImplementation
    implements TypedProxyPushConsumer {


  /**
   * Repository IDs returned by _ids, led by the typed proxy push consumer interface.
   */
  final static String[] _ob_ids_ = {
      "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPushConsumer:1.0",
      "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0",
      "IDL:omg.org/CosEventComm/PushConsumer:1.0",
      "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0"
  };

  public String[] _ids() { return _ob_ids_; }

  public final void invoke(ServerRequest r) {

    String opName = r.op_name();

    int opIndex = -1;
    {
      // operation names are sorted, so a binary search finds the index
      String[] _ob_names = {
          "connect_push_supplier",
          "disconnect_push_consumer",
          "get_typed_consumer",
          "push"};

      int _ob_left = 0;
      int _ob_right = _ob_names.length;
      if (_ob_right != 0) {
        // For an unlisted "pull": index 2 ("get_typed_consumer") sorts before it, so left becomes
        // 3. Index 3 ("push") sorts after it, so right becomes 3. The loop then stops with opIndex
        // still -1.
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

    switch (opIndex) {

      case 0: // _OB_op_connect_push_supplier
        _OB_op_connect_push_supplier(r);
        break;

      case 1: // _OB_op_disconnect_push_consumer
        _OB_op_disconnect_push_consumer(r);
        break;

      case 2: // _OB_op_get_typed_consumer
        _OB_op_get_typed_consumer(r);
        break;

      case 3: // _OB_op_push
        _OB_op_push(r);
        break;

      // Any name the search did not find ends here as BAD_OPERATION.
      default:throw new BAD_OPERATION();
    }
  }

  private final void _OB_op_connect_push_supplier(ServerRequest r) {
    NVList _ob_r = _orb().create_list(0);
    Any _ob_a1 = _orb().create_any();
    // The type code is set before params so the ORB can decode the supplier reference into this
    // Any.
    _ob_a1.type(PushSupplierHelper.type());
    _ob_r.add_value("", _ob_a1, ARG_IN.value);
    r.params(_ob_r);

    PushSupplier push_supplier = PushSupplierHelper.extract(_ob_a1);

    try {
      connect_push_supplier(push_supplier);
    } catch (AlreadyConnected _ob_ex) {

      Any _ob_exa = _orb().create_any();
      AlreadyConnectedHelper.insert(_ob_exa, _ob_ex);
      // The user exception is packed into an Any and handed to except, and the handler stops
      // without a result.
      r.except(_ob_exa);
      return;
    }

  }

  private final void _OB_op_disconnect_push_consumer(ServerRequest r) {
    r.params(_orb().create_list(0));

    disconnect_push_consumer();

  }

  private final void _OB_op_get_typed_consumer(ServerRequest r) {
    r.params(_orb().create_list(0));

    org.omg.CORBA.Object _ob_r = get_typed_consumer();
    Any _ob_ret = _orb().create_any();
    // The reference goes back as a generic object reference.
    _ob_ret.insert_Object(_ob_r);
    r.result(_ob_ret);
  }

  private final void _OB_op_push(ServerRequest r) {
    NVList _ob_r = _orb().create_list(0);
    Any _ob_a1 = _orb().create_any();
    // The argument is declared with the primitive any type code, so after params it holds an Any
    // nested inside an Any.
    _ob_a1.type(_orb().get_primitive_tc(TCKind.tk_any));
    _ob_r.add_value("", _ob_a1, ARG_IN.value);
    r.params(_ob_r);

    // extract_any unwraps that nested value, giving the event data the subclass receives.
    Any data = _ob_a1.extract_any();

    try {
      push(data);
    } catch (Disconnected _ob_ex) {

      Any _ob_exa = _orb().create_any();
      DisconnectedHelper.insert(_ob_exa, _ob_ex);
      r.except(_ob_exa);
      return;
    }

  }

  // operations

  public abstract void connect_push_supplier(PushSupplier push_supplier) throws AlreadyConnected;

  public abstract void disconnect_push_consumer();

  public abstract org.omg.CORBA.Object get_typed_consumer();

  public abstract void push(Any data) throws Disconnected;
}
