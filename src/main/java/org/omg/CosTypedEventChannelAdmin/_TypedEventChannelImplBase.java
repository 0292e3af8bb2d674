/*
 * Server-side dispatch base for the typed event channel: invoke maps an operation name to a
 * handler, which calls the subclass's for_consumers, for_suppliers or destroy and returns any
 * admin reference in an Any.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.ServerRequest;

/**
 * Interface TypedEventChannel
 */
public abstract class _TypedEventChannelImplBase
	extends org.omg.CORBA.DynamicImplementation
	implements org.omg.CosTypedEventChannelAdmin.TypedEventChannel
{
  /**
   * Only the channel's own repository id is reported, with no base interface id.
   */
  static final String[] _ob_ids_ = new String[] {"IDL:omg.org/CosTypedEventChannelAdmin/TypedEventChannel:1.0"}
;

private final void _OB_op_for_consumers(ServerRequest _req)
{
  org.omg.CORBA.NVList _list = _orb().create_list(0);
  _req.params(_list);
  org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin _arg_result = this.for_consumers();
  org.omg.CORBA.Any _result = _orb().create_any();
  org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminHelper.insert(_result,_arg_result);
  _req.result(_result);
}

private final void _OB_op_for_suppliers(ServerRequest _req)
{
  org.omg.CORBA.NVList _list = _orb().create_list(0);
  _req.params(_list);
  org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin _arg_result = this.for_suppliers();
  org.omg.CORBA.Any _result = _orb().create_any();
  org.omg.CosTypedEventChannelAdmin.TypedSupplierAdminHelper.insert(_result,_arg_result);
  _req.result(_result);
}

private final void _OB_op_destroy(ServerRequest _req)
{
  org.omg.CORBA.NVList _list = _orb().create_list(0);
  _req.params(_list);
  // destroy has a void result, so nothing is set on the request after the call.
  this.destroy();
}

public String[] _ids() {
  return _ob_ids_;
}

/*
 * Method to invoke remote calls
 */
public final void invoke(ServerRequest r) {
  String method = r.op_name();
  // Sorted ascending as the binary search requires. To find destroy, avg 1 hits for_consumers,
  // which sorts after it, so max becomes 1; avg 0 then matches and index is 0.
  String[] opList = new String[] {"destroy","for_consumers","for_suppliers"};
  int max = opList.length, min = 0;
  int index = -1;
  //Binary search
  while(min<max) {
    int avg = (min+max)/2;
    int res = opList[avg].compareTo(method);
    if (res==0) {
      index = avg;
      break;
    }
    if (res>0)
      max = avg;
    else
      min = avg + 1;
  }
  switch(index) {
  // Any other name leaves index at -1 and raises BAD_OPERATION.
  case -1: throw new org.omg.CORBA.BAD_OPERATION();
  case 0: _OB_op_destroy(r); break;
  case 1: _OB_op_for_consumers(r); break;
  case 2: _OB_op_for_suppliers(r); break;
  }
}

  /**
   * Operation for_consumers
   */
  public abstract org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin for_consumers();
  /**
   * Operation for_suppliers
   */
  public abstract org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin for_suppliers();
  /**
   * Operation destroy
   */
  public abstract void destroy();
}
