package org.omg.CosEventComm;

/**
 * Consumer to which events are pushed, one Any at a time.
 */
public interface PushConsumer extends org.omg.CORBA.Object {
  void push(org.omg.CORBA.Any data) throws Disconnected;

  void disconnect_push_consumer();
}
