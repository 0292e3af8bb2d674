package org.omg.CosEventComm;

/**
 * Consumer that pulls events from its supplier and can only be told to disconnect.
 */
public interface PullConsumer extends org.omg.CORBA.Object {
  void disconnect_pull_consumer();
}
