package org.omg.CosEventChannelAdmin;

import org.omg.CosEventComm.PullSupplier;

/**
 * Channel-side pull consumer that pulls events from the supplier connected to it.
 */
public interface ProxyPullConsumer extends org.omg.CosEventComm.PullConsumer {
  void connect_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected, TypeError;
}
