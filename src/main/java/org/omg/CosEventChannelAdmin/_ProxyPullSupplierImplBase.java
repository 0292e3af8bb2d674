/*
 * Server-side dynamic skeleton for a proxy pull supplier, dispatching four operations by name to
 * abstract methods: connecting a pull consumer, disconnecting, pull and try_pull. Each handler
 * declares its parameters to the request first, then calls the subclass, then sets either a result
 * Any or an exception Any. pull returns its event nested inside the result Any. try_pull does the
 * same and also reports through an out argument whether an event was available.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;

public abstract class _ProxyPullSupplierImplBase extends DynamicImplementation
  implements ProxyPullSupplier
{
  private final void _OB_op_connect_pull_consumer(ServerRequest serverRequest)
  {
    NVList params = _orb().create_list(0);

    Any consumerAny = _orb().create_any();
    // The type is set before params so the incoming reference is decoded as a pull consumer.
    consumerAny.type(PullConsumerHelper.type());
    params.add_value("", consumerAny, org.omg.CORBA.ARG_IN.value);
    serverRequest.params(params);
    PullConsumer consumer = PullConsumerHelper.extract(consumerAny);
    Any exceptionAny;
    try
    {
      connect_pull_consumer(consumer);
    } catch (org.omg.CosEventChannelAdmin.AlreadyConnected alreadyConnected) {
      exceptionAny = _orb().create_any();
      AlreadyConnectedHelper.insert(exceptionAny, alreadyConnected);
      serverRequest.except(exceptionAny);
    }
  }

  private final void _OB_op_disconnect_pull_supplier(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    disconnect_pull_supplier();
  }

  private final void _OB_op_pull(ServerRequest serverRequest)
  {
    serverRequest.params(_orb().create_list(0));
    try {
      Any event = pull();
      Any resultAny = _orb().create_any();
      // The event is itself an Any, so it is nested in a fresh Any of type any rather than
      // returned directly.
      resultAny.insert_any(event);
      serverRequest.result(resultAny);
    } catch (Disconnected disconnected) {
      Any exceptionAny = _orb().create_any();
      DisconnectedHelper.insert(exceptionAny, disconnected);
      serverRequest.except(exceptionAny);
    }
  }

  private final void _OB_op_try_pull(ServerRequest serverRequest)
  {
    NVList params = _orb().create_list(0);

    Any hasEventAny = _orb().create_any();
    // An out argument, so the boolean travels back to the caller with the reply.
    params.add_value("", hasEventAny, org.omg.CORBA.ARG_OUT.value);
    serverRequest.params(params);
    // The subclass writes the availability flag into this holder, which starts as false.
    BooleanHolder hasEvent = new BooleanHolder();
    Any replyAny;
    try {
      Any event = try_pull(hasEvent);
      // Copying the flag into hasEventAny after try_pull returns is what puts it into the reply's
      // out argument, since that Any is already registered in params.
      hasEventAny.insert_boolean(hasEvent.value);
      replyAny = _orb().create_any();
      replyAny.insert_any(event);
      serverRequest.result(replyAny);
    } catch (Disconnected disconnected) {
      replyAny = _orb().create_any();
      DisconnectedHelper.insert(replyAny, disconnected);
      // On this path the out argument is left unfilled and only the exception is sent.
      serverRequest.except(replyAny);
    }
  }

  public String[] _ids() {
    return _ob_ids_;
  }

  public abstract void connect_pull_consumer(PullConsumer consumer) throws AlreadyConnected;

  public abstract void disconnect_pull_supplier();

  public final void invoke(ServerRequest serverRequest) {
    String opName = serverRequest.op_name();

    // Sorted for the search. For "try_pull", mid 2 holds "pull", which compares lower, so low
    // becomes 3; mid 3 then matches and found is 3.
    String[] opNames = { "connect_pull_consumer", "disconnect_pull_supplier", "pull", "try_pull" };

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
      _OB_op_connect_pull_consumer(serverRequest);
      break;
    case 1:
      _OB_op_disconnect_pull_supplier(serverRequest);
      break;
    case 2:
      _OB_op_pull(serverRequest);
      break;
    case 3:
      _OB_op_try_pull(serverRequest);
      break;
    default:
      throw new BAD_OPERATION();
    }
  }

  public abstract Any pull()
    throws Disconnected;

  public abstract Any try_pull(BooleanHolder hasEvent) throws Disconnected;

  static final String[] _ob_ids_ = { "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0", "IDL:omg.org/CosEventComm/PullSupplier:1.0" };
}
