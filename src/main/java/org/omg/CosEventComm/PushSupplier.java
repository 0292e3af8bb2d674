package org.omg.CosEventComm;

/**
 * Supplier that pushes events to its consumer and can only be told to disconnect.
 */
public interface PushSupplier extends org.omg.CORBA.Object {
  void disconnect_push_supplier();
}
