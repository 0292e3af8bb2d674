package org.omg.CosTypedEventChannelAdmin;

/**
 * Interface TypedEventChannel
 */
public interface TypedEventChannel
	extends org.omg.CORBA.Object
{

	/**
	 * Operation <I>for_consumers</I>
	 */
	public org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin for_consumers();

	/**
	 * Operation <I>for_suppliers</I>
	 */
	public org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin for_suppliers();

	/**
	 * Operation <I>destroy</I>
	 */
	public void destroy();
}
