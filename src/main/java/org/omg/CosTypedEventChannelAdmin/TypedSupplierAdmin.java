package org.omg.CosTypedEventChannelAdmin;

/**
 * Interface TypedSupplierAdmin
 */
public interface TypedSupplierAdmin
	extends org.omg.CosEventChannelAdmin.SupplierAdmin
{

	/**
	 * Operation <I>obtain_typed_push_consumer</I>
	 */
	public org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer obtain_typed_push_consumer(String uses) throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;

	/**
	 * Operation <I>obtain_typed_pull_consumer</I>
	 */
	public org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_typed_pull_consumer(String uses) throws org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
}
