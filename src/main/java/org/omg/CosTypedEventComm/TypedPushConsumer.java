package org.omg.CosTypedEventComm;

/**
 * Interface TypedPushConsumer: a push consumer that also offers the object that receives typed
 * events.
 */
public interface TypedPushConsumer
  extends org.omg.CosEventComm.PushConsumer
{
  /**
   * Operation <I>get_typed_consumer</I>
   */
  public org.omg.CORBA.Object get_typed_consumer();
}
