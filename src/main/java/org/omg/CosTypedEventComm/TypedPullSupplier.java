package org.omg.CosTypedEventComm;

/**
 * Interface TypedPullSupplier: a pull supplier that also offers the object that typed events are
 * pulled from.
 */
public interface TypedPullSupplier
  extends org.omg.CosEventComm.PullSupplier
{
  /**
   * Operation <I>get_typed_supplier</I>
   */
  public org.omg.CORBA.Object get_typed_supplier();
}
