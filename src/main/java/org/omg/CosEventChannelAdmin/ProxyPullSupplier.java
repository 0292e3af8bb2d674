package org.omg.CosEventChannelAdmin;

import org.omg.CosEventComm.PullConsumer;

/**
 * Channel-side pull supplier to which a pull consumer connects.
 */
public interface ProxyPullSupplier extends org.omg.CosEventComm.PullSupplier {
  void connect_pull_consumer(PullConsumer pull_consumer) throws AlreadyConnected;
}
