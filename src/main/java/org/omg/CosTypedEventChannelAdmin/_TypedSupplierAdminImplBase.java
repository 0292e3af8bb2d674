/*
 * Serves the typed supplier admin interface through the CORBA Dynamic Skeleton. invoke looks up
 * the operation name among four sorted names and sends the ServerRequest to the matching handler.
 * Each handler calls the subclass's abstract factory method and returns the proxy it gets through
 * that proxy's helper. Both typed operations first read a Key-typed string argument, and each can
 * report its own user exception instead of a result.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CosEventChannelAdmin.ProxyPullConsumer;
import org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper;
import org.omg.CosEventChannelAdmin.ProxyPushConsumer;
import org.omg.CosEventChannelAdmin.ProxyPushConsumerHelper;

public abstract class _TypedSupplierAdminImplBase extends DynamicImplementation
    implements TypedSupplierAdmin {


  /**
   * Repository IDs returned by _ids: the typed admin interface first, then the untyped supplier
   * admin.
   */
  final static String[] _ob_ids_ = {
      "IDL:omg.org/CosTypedEventChannelAdmin/TypedSupplierAdmin:1.0",
      "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0"
  };

  public String[] _ids() { return _ob_ids_; }

  public final void invoke(ServerRequest r) {

    String opName = r.op_name();

    int opIndex = -1;
    {
      // operation names are sorted, so a binary search finds the index
      String[] _ob_names = {
          "obtain_pull_consumer",
          "obtain_push_consumer",
          "obtain_typed_pull_consumer",
          "obtain_typed_push_consumer"};

      int _ob_left = 0;
      int _ob_right = _ob_names.length;
      if (_ob_right != 0) {
        // For "obtain_typed_push_consumer": index 2, "obtain_typed_pull_consumer", sorts earlier
        // ('l' before 's'), so left becomes 3. Index 3 then matches.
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

      case 0: // _OB_op_obtain_pull_consumer
        _OB_op_obtain_pull_consumer(r);
        break;

      case 1: // _OB_op_obtain_push_consumer
        _OB_op_obtain_push_consumer(r);
        break;

      case 2: // _OB_op_obtain_typed_pull_consumer
        _OB_op_obtain_typed_pull_consumer(r);
        break;

      case 3: // _OB_op_obtain_typed_push_consumer
        _OB_op_obtain_typed_push_consumer(r);
        break;

      // Names outside the four listed leave opIndex at -1 and are rejected here.
      default:throw new BAD_OPERATION();
    }
  }

  private final void _OB_op_obtain_pull_consumer(ServerRequest r) {
    r.params(_orb().create_list(0));

    ProxyPullConsumer _ob_r = obtain_pull_consumer();
    Any _ob_ret = _orb().create_any();
    // The proxy is marshalled with its helper, so the result Any carries the ProxyPullConsumer
    // type code.
    ProxyPullConsumerHelper.insert(_ob_ret, _ob_r);
    r.result(_ob_ret);
  }

  private final void _OB_op_obtain_push_consumer(ServerRequest r) {
    r.params(_orb().create_list(0));

    ProxyPushConsumer _ob_r = obtain_push_consumer();
    Any _ob_ret = _orb().create_any();
    ProxyPushConsumerHelper.insert(_ob_ret, _ob_r);
    r.result(_ob_ret);
  }

  private final void _OB_op_obtain_typed_pull_consumer(ServerRequest r) {
    NVList _ob_r = _orb().create_list(0);
    Any _ob_a1 = _orb().create_any();
    // The argument uses the Key type code, and it must be set before params decodes the request
    // into this Any.
    _ob_a1.type(KeyHelper.type());
    _ob_r.add_value("", _ob_a1, ARG_IN.value);
    r.params(_ob_r);

    // The key is read as a string only after params has filled the Any.
    String uses = _ob_a1.extract_string();

    try {
      ProxyPullConsumer _ob_r2 = obtain_typed_pull_consumer(uses);
      Any _ob_ret = _orb().create_any();
      // The typed pull path returns an untyped ProxyPullConsumer, while the typed push path below
      // returns a TypedProxyPushConsumer.
      ProxyPullConsumerHelper.insert(_ob_ret, _ob_r2);
      r.result(_ob_ret);
    } catch (NoSuchImplementation _ob_ex) {

      Any _ob_exa = _orb().create_any();
      NoSuchImplementationHelper.insert(_ob_exa, _ob_ex);
      // NoSuchImplementation is sent back as a user exception through except, in place of any
      // result.
      r.except(_ob_exa);
      return;
    }

  }

  private final void _OB_op_obtain_typed_push_consumer(ServerRequest r) {
    NVList _ob_r = _orb().create_list(0);
    Any _ob_a1 = _orb().create_any();
    _ob_a1.type(KeyHelper.type());
    _ob_r.add_value("", _ob_a1, ARG_IN.value);
    r.params(_ob_r);

    String uses = _ob_a1.extract_string();

    try {
      TypedProxyPushConsumer _ob_r2 = obtain_typed_push_consumer(uses);
      Any _ob_ret = _orb().create_any();
      // This reply is marshalled with the typed push consumer helper, unlike the other three
      // handlers.
      TypedProxyPushConsumerHelper.insert(_ob_ret, _ob_r2);
      r.result(_ob_ret);
    } catch (InterfaceNotSupported _ob_ex) {

      Any _ob_exa = _orb().create_any();
      // This operation reports InterfaceNotSupported rather than NoSuchImplementation, and it uses
      // the same except-and-return path.
      InterfaceNotSupportedHelper.insert(_ob_exa, _ob_ex);
      r.except(_ob_exa);
      return;
    }

  }

  // operations

  public abstract ProxyPullConsumer obtain_pull_consumer();

  public abstract ProxyPushConsumer obtain_push_consumer();

  public abstract ProxyPullConsumer obtain_typed_pull_consumer(String uses) throws NoSuchImplementation;

  public abstract TypedProxyPushConsumer obtain_typed_push_consumer(String uses) throws InterfaceNotSupported;
}
