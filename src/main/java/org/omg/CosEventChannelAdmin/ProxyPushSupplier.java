package org.omg.CosEventChannelAdmin;

import org.omg.CosEventComm.PushConsumer;

/**
 * Channel-side push supplier that pushes events to the consumer connected to it.
 */
public interface ProxyPushSupplier extends org.omg.CosEventComm.PushSupplier {
  void connect_push_consumer(PushConsumer push_consumer) throws AlreadyConnected, TypeError;
}
