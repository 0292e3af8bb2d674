package org.omg.CosEventComm;

/**
 * Supplier from which events are pulled, either blocking (pull) or polling (try_pull).
 */
public interface PullSupplier extends org.omg.CORBA.Object {
  org.omg.CORBA.Any pull() throws Disconnected;

  org.omg.CORBA.Any try_pull(org.omg.CORBA.BooleanHolder has_event) throws Disconnected;

  void disconnect_pull_supplier();
}
