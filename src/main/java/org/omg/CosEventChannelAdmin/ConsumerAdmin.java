package org.omg.CosEventChannelAdmin;

/**
 * Factory for the proxy suppliers that push and pull consumers connect to.
 */
public interface ConsumerAdmin extends org.omg.CORBA.Object {
  ProxyPushSupplier obtain_push_supplier();

  ProxyPullSupplier obtain_pull_supplier();
}
