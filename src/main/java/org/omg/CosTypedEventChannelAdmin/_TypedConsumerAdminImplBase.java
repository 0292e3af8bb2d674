/*
 * Server-side dispatch base for the typed consumer admin: the ORB passes each request to invoke,
 * which looks up the operation name and routes it to one handler. Each handler decodes any
 * arguments through an NVList, calls the matching abstract method that a subclass implements, and
 * puts the return value or a declared user exception into an Any on the request.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.ServerRequest;

/**
 * Interface TypedConsumerAdmin
 */
public abstract class _TypedConsumerAdminImplBase
	extends org.omg.CORBA.DynamicImplementation
	implements org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin
{
  /**
   * Repository ids returned by _ids, the typed admin first and then the ConsumerAdmin it extends,
   * so the servant also answers as that base interface.
   */
  static final String[] _ob_ids_ = new String[] {"IDL:omg.org/CosTypedEventChannelAdmin/TypedConsumerAdmin:1.0","IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"}
;

private final void _OB_op_obtain_pull_supplier(ServerRequest _req)
{
  // Under the dynamic skeleton rules params must come before result, so an empty list is passed
  // even when the operation takes no arguments.
  org.omg.CORBA.NVList _list = _orb().create_list(0);
  _req.params(_list);
  org.omg.CosEventChannelAdmin.ProxyPullSupplier _arg_result = this.obtain_pull_supplier();
  org.omg.CORBA.Any _result = _orb().create_any();
  org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper.insert(_result,_arg_result);
  _req.result(_result);
}

private final void _OB_op_obtain_push_supplier(ServerRequest _req)
{
  org.omg.CORBA.NVList _list = _orb().create_list(0);
  _req.params(_list);
  org.omg.CosEventChannelAdmin.ProxyPushSupplier _arg_result = this.obtain_push_supplier();
  org.omg.CORBA.Any _result = _orb().create_any();
  org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.insert(_result,_arg_result);
  _req.result(_result);
}

private final void _OB_op_obtain_typed_pull_supplier(ServerRequest _req)
{
  org.omg.CORBA.NVList _list = _orb().create_list(0);
  // The uses argument arrives as a Key-typed in parameter. _anyObj holds the string only after
  // params has filled it.
  org.omg.CORBA.Any _anyObj = _orb().create_any();
  _anyObj.type(org.omg.CosTypedEventChannelAdmin.KeyHelper.type());
  _list.add_value("",_anyObj, org.omg.CORBA.ARG_IN.value);
  _req.params(_list);
  String _arg_uses = _anyObj.extract_string();
  try
  {
  org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier _arg_result = this.obtain_typed_pull_supplier(_arg_uses);
  org.omg.CORBA.Any _result = _orb().create_any();
  org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplierHelper.insert(_result,_arg_result);
  _req.result(_result);
  }
  catch (org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported _ex)
  {
  // A declared InterfaceNotSupported goes back to the caller in an Any through except; any other
  // exception leaves this method.
  org.omg.CORBA.Any _eAny = _orb().create_any();
  org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.insert(_eAny,_ex);
  _req.except(_eAny);
  }
}

private final void _OB_op_obtain_typed_push_supplier(ServerRequest _req)
{
  org.omg.CORBA.NVList _list = _orb().create_list(0);
  org.omg.CORBA.Any _anyObj = _orb().create_any();
  _anyObj.type(org.omg.CosTypedEventChannelAdmin.KeyHelper.type());
  _list.add_value("",_anyObj, org.omg.CORBA.ARG_IN.value);
  _req.params(_list);
  String _arg_uses = _anyObj.extract_string();
  try
  {
  // The typed push operation returns a plain ProxyPushSupplier, so the untyped helper encodes the
  // result.
  org.omg.CosEventChannelAdmin.ProxyPushSupplier _arg_result = this.obtain_typed_push_supplier(_arg_uses);
  org.omg.CORBA.Any _result = _orb().create_any();
  org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.insert(_result,_arg_result);
  _req.result(_result);
  }
  catch (org.omg.CosTypedEventChannelAdmin.NoSuchImplementation _ex)
  {
  // NoSuchImplementation reaches the caller the same way, as an Any passed to except.
  org.omg.CORBA.Any _eAny = _orb().create_any();
  org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.insert(_eAny,_ex);
  _req.except(_eAny);
  }
}

public String[] _ids() {
  return _ob_ids_;
}

/*
 * Method to invoke remote calls
 */
public final void invoke(ServerRequest r) {
  String method = r.op_name();
  // Names must stay in ascending compareTo order for the binary search, and each position must
  // match its case in the switch below.
  String[] opList = new String[] {"obtain_pull_supplier","obtain_push_supplier","obtain_typed_pull_supplier","obtain_typed_push_supplier"};
  int max = opList.length, min = 0;
  int index = -1;
  //Binary search
  while(min<max) {
    // Example: obtain_typed_pull_supplier gives avg 2 on the first pass and matches at once. An
    // unknown name such as destroy sorts before every entry, so max falls from 4 to 2, then 1,
    // then 0, and the loop exits with index still -1.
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
  // An unmatched name ends in BAD_OPERATION.
  case -1: throw new org.omg.CORBA.BAD_OPERATION();
  case 0: _OB_op_obtain_pull_supplier(r); break;
  case 1: _OB_op_obtain_push_supplier(r); break;
  case 2: _OB_op_obtain_typed_pull_supplier(r); break;
  case 3: _OB_op_obtain_typed_push_supplier(r); break;
  }
}

  /**
   * Operation obtain_push_supplier
   */
  public abstract org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier();
  /**
   * Operation obtain_pull_supplier
   */
  public abstract org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier();
  /**
   * Operation obtain_typed_push_supplier
   */
  public abstract org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_typed_push_supplier(java.lang.String uses_interface) throws org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
  /**
   * Operation obtain_typed_pull_supplier
   */
  public abstract org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier obtain_typed_pull_supplier(java.lang.String uses_interface) throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;
}
