/*
 * Server-side dynamic skeleton for a proxy push consumer, dispatching connect_push_supplier,
 * disconnect_push_consumer and push to abstract methods. Connect decodes a push supplier reference
 * from a typed in-parameter. Push decodes an in-parameter of type any and unwraps the event inside
 * it. Declared user exceptions are marshalled into an Any and returned with except, and no handler
 * sets a result.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;

public abstract class _ProxyPushConsumerImplBase extends DynamicImplementation
  implements ProxyPushConsumer
{
  private final void _OB_op_connect_push_supplier(ServerRequest serverRequest)
  {
    NVList params = _orb().create_list(0);

    Any supplierAny = _orb().create_any();
    supplierAny.type(PushSupplierHelper.type());
    params.add_value("", supplierAny, org.omg.CORBA.ARG_IN.value);
    serverRequest.params(params);
    // Read only after params, which is when the request has filled the Any.
    PushSupplier supplier = PushSupplierHelper.extract(supplierAny);
    Any exceptionAny;
    try
    {
      connect_push_supplier(supplier);
    } catch (org.omg.CosEventChannelAdmin.AlreadyConnected alreadyConnected) {
      exceptionAny = _orb().create_any();
      AlreadyConnectedHelper.insert(exceptionAny, alreadyConnected);
      serverRequest.except(exceptionAny);
    }
  }

  private final void _OB_op_disconnect_push_consumer(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    disconnect_push_consumer();
  }

  private final void _OB_op_push(ServerRequest serverRequest)
  {
    NVList params = _orb().create_list(0);

    Any eventParam = _orb().create_any();
    // The parameter's type code is the primitive any kind, so the argument arrives as an Any
    // holding another Any.
    eventParam.type(_orb().get_primitive_tc(TCKind.tk_any));
    params.add_value("", eventParam, org.omg.CORBA.ARG_IN.value);
    serverRequest.params(params);
    // extract_any unwraps that inner Any, and the inner Any is the event handed to push.
    Any event = eventParam.extract_any();
    try {
      push(event);
    } catch (Disconnected disconnected) {
      // Disconnected from push becomes the reply exception; otherwise the reply carries no value.
      Any exceptionAny = _orb().create_any();
      DisconnectedHelper.insert(exceptionAny, disconnected);
      serverRequest.except(exceptionAny);
    }
  }

  public String[] _ids() {
    return _ob_ids_;
  }

  public abstract void connect_push_supplier(PushSupplier supplier) throws AlreadyConnected;

  public abstract void disconnect_push_consumer();

  public final void invoke(ServerRequest serverRequest) {
    String opName = serverRequest.op_name();

    // Sorted for the search. For "push", mid 1 compares lower, so low becomes 2; mid 2 then
    // matches and found is 2, which the switch sends to the push handler.
    String[] opNames = { "connect_push_supplier", "disconnect_push_consumer", "push" };

    // binary search over the sorted operation names
    int low = 0; int high = opNames.length; int found = -1;
    while (low < high) {
      int mid = (low + high) / 2;
      int cmp = opNames[mid].compareTo(opName);
      if (cmp == 0) {
        found = mid;
        break;
      }
      if (cmp > 0)
        high = mid;
      else {
        low = mid + 1;
      }
    }
    switch (found) {
    case 0:
      _OB_op_connect_push_supplier(serverRequest);
      break;
    case 1:
      _OB_op_disconnect_push_consumer(serverRequest);
      break;
    case 2:
      _OB_op_push(serverRequest);
      break;
    default:
      throw new BAD_OPERATION();
    }
  }

  public abstract void push(Any event)
    throws Disconnected;

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0", "IDL:omg.org/CosEventComm/PushConsumer:1.0" };
}
