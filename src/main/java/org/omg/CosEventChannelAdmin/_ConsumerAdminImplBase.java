/*
 * Server-side dynamic skeleton for the consumer admin. invoke resolves the operation name, and the
 * matching private handler registers an empty parameter list and calls the abstract method a
 * subclass implements. The resulting proxy supplier reference goes back wrapped in an Any, and
 * unknown names end in BAD_OPERATION.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ServerRequest;

public abstract class _ConsumerAdminImplBase extends DynamicImplementation
  implements ConsumerAdmin
{
  private final void _OB_op_obtain_pull_supplier(ServerRequest serverRequest)
  {
    // The parameter list must be handed to the request before a result is set, even though this
    // operation takes no arguments.
    serverRequest.params(_orb().create_list(0));
    ProxyPullSupplier supplier = obtain_pull_supplier();
    Any resultAny = _orb().create_any();
    ProxyPullSupplierHelper.insert(resultAny, supplier);
    serverRequest.result(resultAny);
  }

  private final void _OB_op_obtain_push_supplier(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    ProxyPushSupplier supplier = obtain_push_supplier();
    Any resultAny = _orb().create_any();
    ProxyPushSupplierHelper.insert(resultAny, supplier);
    serverRequest.result(resultAny);
  }

  public String[] _ids() {
    return _ob_ids_;
  }

  public final void invoke(ServerRequest serverRequest) {
    String opName = serverRequest.op_name();

    // Entries must stay in ascending compareTo order and match the case numbers below. For
    // "obtain_pull_supplier", mid 1 holds "obtain_push_supplier", which compares greater, so high
    // becomes 1; mid 0 then matches and found is 0.
    String[] opNames = { "obtain_pull_supplier", "obtain_push_supplier" };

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
      _OB_op_obtain_pull_supplier(serverRequest);
      break;
    case 1:
      _OB_op_obtain_push_supplier(serverRequest);
      break;
    default:
      throw new BAD_OPERATION();
    }
  }

  public abstract ProxyPullSupplier obtain_pull_supplier();

  public abstract ProxyPushSupplier obtain_push_supplier();

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0" };
}
