/*
 * Server-side dynamic skeleton for the event channel, dispatching destroy, for_consumers and
 * for_suppliers to abstract methods a subclass implements. Each handler first registers an empty
 * parameter list. The two admin lookups return their reference in an Any through the matching
 * helper, while destroy sets no result.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ServerRequest;

public abstract class _EventChannelImplBase extends DynamicImplementation
  implements EventChannel
{
  private final void _OB_op_destroy(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    // No result Any is set because the operation returns nothing.
    destroy();
  }

  private final void _OB_op_for_consumers(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    ConsumerAdmin consumerAdmin = for_consumers();
    Any resultAny = _orb().create_any();
    ConsumerAdminHelper.insert(resultAny, consumerAdmin);
    serverRequest.result(resultAny);
  }

  private final void _OB_op_for_suppliers(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    SupplierAdmin supplierAdmin = for_suppliers();
    Any resultAny = _orb().create_any();
    SupplierAdminHelper.insert(resultAny, supplierAdmin);
    serverRequest.result(resultAny);
  }

  public String[] _ids() {
    return _ob_ids_;
  }

  public abstract void destroy();

  public abstract ConsumerAdmin for_consumers();

  public abstract SupplierAdmin for_suppliers();

  public final void invoke(ServerRequest serverRequest) {
    String opName = serverRequest.op_name();

    // Kept sorted for the search, and the indices double as case labels. For "for_suppliers", mid
    // 1 holds "for_consumers", which compares lower, so low becomes 2; mid 2 then matches and
    // found is 2.
    String[] opNames = { "destroy", "for_consumers", "for_suppliers" };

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
      _OB_op_destroy(serverRequest);
      break;
    case 1:
      _OB_op_for_consumers(serverRequest);
      break;
    case 2:
      _OB_op_for_suppliers(serverRequest);
      break;
    default:
      // Reached when found stays -1, meaning the name is not in the list.
      throw new BAD_OPERATION();
    }
  }

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0" };
}
