/*
 * Server-side dynamic skeleton for the supplier admin, answering the two operations the client
 * stub sends. invoke resolves the operation name, and each handler registers an empty parameter
 * list and asks the subclass for a proxy pull or push consumer. The handler returns that reference
 * in an Any built by the matching helper, and unknown names raise BAD_OPERATION.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ServerRequest;

public abstract class _SupplierAdminImplBase extends DynamicImplementation
  implements SupplierAdmin
{
  private final void _OB_op_obtain_pull_consumer(ServerRequest serverRequest)
  {
    // The empty list must be registered before a result can be set, even with no arguments.
    serverRequest.params(_orb().create_list(0));
    ProxyPullConsumer consumer = obtain_pull_consumer();
    Any resultAny = _orb().create_any();
    ProxyPullConsumerHelper.insert(resultAny, consumer);
    serverRequest.result(resultAny);
  }

  private final void _OB_op_obtain_push_consumer(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    ProxyPushConsumer consumer = obtain_push_consumer();
    Any resultAny = _orb().create_any();
    ProxyPushConsumerHelper.insert(resultAny, consumer);
    serverRequest.result(resultAny);
  }

  public String[] _ids() {
    return _ob_ids_;
  }

  public final void invoke(ServerRequest serverRequest) {
    String opName = serverRequest.op_name();

    // At mid 1, "obtain_push_consumer" compares greater than "obtain_pull_consumer" because 'l'
    // sorts before 's'. So high becomes 1, mid 0 matches, and found is 0.
    String[] opNames = { "obtain_pull_consumer", "obtain_push_consumer" };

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
      _OB_op_obtain_pull_consumer(serverRequest);
      break;
    case 1:
      _OB_op_obtain_push_consumer(serverRequest);
      break;
    default:
      throw new BAD_OPERATION();
    }
  }

  public abstract ProxyPullConsumer obtain_pull_consumer();

  public abstract ProxyPushConsumer obtain_push_consumer();

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0" };
}
