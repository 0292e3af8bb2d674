package org.omg.CosTypedEventChannelAdmin;

/**
 * Interface TypedConsumerAdmin
 */
public interface TypedConsumerAdmin
	extends org.omg.CosEventChannelAdmin.ConsumerAdmin
{

	/**
	 * Operation <I>obtain_typed_pull_supplier</I>
	 */
	public org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier obtain_typed_pull_supplier(String uses_interface) throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;

	/**
	 * Operation <I>obtain_typed_push_supplier</I>
	 */
	public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_typed_push_supplier(String uses_interface) throws org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
}
