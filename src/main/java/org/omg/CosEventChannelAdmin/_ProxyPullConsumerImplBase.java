/*
 * Server-side dynamic skeleton for a proxy pull consumer; invoke finds the operation by name and
 * either connects a pull supplier or disconnects. The connect handler declares one typed
 * in-parameter, lets the request fill it, and extracts the supplier reference. It then turns
 * either user exception thrown by the abstract method into an Any passed to except.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosEventComm.PullSupplierHelper;

public abstract class _ProxyPullConsumerImplBase extends DynamicImplementation
  implements ProxyPullConsumer
{
  private final void _OB_op_connect_pull_supplier(ServerRequest serverRequest)
  {
    NVList params = _orb().create_list(0);

    Any supplierAny = _orb().create_any();
    // Setting the type code before params tells the request how to decode the incoming argument
    // into this Any.
    supplierAny.type(PullSupplierHelper.type());
    params.add_value("", supplierAny, org.omg.CORBA.ARG_IN.value);
    serverRequest.params(params);
    // Extraction is valid only after params has filled the Any.
    PullSupplier supplier = PullSupplierHelper.extract(supplierAny);
    Any exceptionAny;
    try
    {
      connect_pull_supplier(supplier);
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

  private final void _OB_op_disconnect_pull_consumer(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    disconnect_pull_consumer();
  }

  public String[] _ids() {
    return _ob_ids_;
  }

  public abstract void connect_pull_supplier(PullSupplier supplier) throws AlreadyConnected, TypeError;

  public abstract void disconnect_pull_consumer();

  public final void invoke(ServerRequest serverRequest) {
    String opName = serverRequest.op_name();

    // For "disconnect_pull_consumer", mid 1 matches at once and found is 1. An unknown name such
    // as "pull" compares after mid 1, so low becomes 2, the loop ends, and found stays -1.
    String[] opNames = { "connect_pull_supplier", "disconnect_pull_consumer" };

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
      _OB_op_connect_pull_supplier(serverRequest);
      break;
    case 1:
      _OB_op_disconnect_pull_consumer(serverRequest);
      break;
    default:
      throw new BAD_OPERATION();
    }
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ProxyPullConsumer:1.0", "IDL:omg.org/CosEventComm/PullConsumer:1.0" };
}
