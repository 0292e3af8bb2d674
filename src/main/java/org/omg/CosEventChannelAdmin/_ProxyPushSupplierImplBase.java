/*
 * Server-side dynamic skeleton for a proxy push supplier, dispatching connect_push_consumer and
 * disconnect_push_supplier. Connecting decodes a push consumer reference from one typed
 * in-parameter. It turns AlreadyConnected or TypeError from the abstract method into an exception
 * Any returned through except. Disconnecting takes no arguments and sets no result.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushConsumerHelper;

public abstract class _ProxyPushSupplierImplBase extends DynamicImplementation
  implements ProxyPushSupplier
{
  private final void _OB_op_connect_push_consumer(ServerRequest serverRequest)
  {
    NVList params = _orb().create_list(0);

    Any consumerAny = _orb().create_any();
    // The type code must be set before params so the request knows how to decode the incoming
    // reference.
    consumerAny.type(PushConsumerHelper.type());
    params.add_value("", consumerAny, org.omg.CORBA.ARG_IN.value);
    serverRequest.params(params);
    PushConsumer consumer = PushConsumerHelper.extract(consumerAny);
    Any exceptionAny;
    try
    {
      connect_push_consumer(consumer);
    } catch (org.omg.CosEventChannelAdmin.AlreadyConnected alreadyConnected) {
      exceptionAny = _orb().create_any();

      AlreadyConnectedHelper.insert(exceptionAny, alreadyConnected);

      serverRequest.except(exceptionAny);
    } catch (TypeError typeError) {
      exceptionAny = _orb().create_any();

      TypeErrorHelper.insert(exceptionAny, typeError);

      serverRequest.except(exceptionAny);
    }
  }

  private final void _OB_op_disconnect_push_supplier(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    // Nothing is set on the request after disconnecting, as the operation returns no value.
    disconnect_push_supplier();
  }

  public String[] _ids() {
    return _ob_ids_;
  }

  public abstract void connect_push_consumer(PushConsumer consumer) throws AlreadyConnected, TypeError;

  public abstract void disconnect_push_supplier();

  public final void invoke(ServerRequest serverRequest) {
    String opName = serverRequest.op_name();

    // Sorted for the search. "connect_push_consumer" first meets "disconnect_push_supplier" at mid
    // 1, which compares greater, so high drops to 1 and mid 0 matches.
    String[] opNames = { "connect_push_consumer", "disconnect_push_supplier" };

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
      _OB_op_connect_push_consumer(serverRequest);
      break;
    case 1:
      _OB_op_disconnect_push_supplier(serverRequest);
      break;
    default:
      throw new BAD_OPERATION();
    }
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ProxyPushSupplier:1.0", "IDL:omg.org/CosEventComm/PushSupplier:1.0" };
}
