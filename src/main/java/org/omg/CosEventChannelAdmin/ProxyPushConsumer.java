package org.omg.CosEventChannelAdmin;

import org.omg.CosEventComm.PushSupplier;

/**
 * Channel-side push consumer to which a push supplier connects.
 */
public interface ProxyPushConsumer extends org.omg.CosEventComm.PushConsumer {
  void connect_push_supplier(PushSupplier push_supplier) throws AlreadyConnected;
}
