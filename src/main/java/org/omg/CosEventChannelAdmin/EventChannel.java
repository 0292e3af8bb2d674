package org.omg.CosEventChannelAdmin;

/**
 * Event channel that hands out the consumer and supplier admin objects.
 */
public interface EventChannel extends org.omg.CORBA.Object {
  ConsumerAdmin for_consumers();

  SupplierAdmin for_suppliers();

  void destroy();
}
