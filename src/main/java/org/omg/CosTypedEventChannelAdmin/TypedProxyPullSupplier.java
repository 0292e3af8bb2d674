package org.omg.CosTypedEventChannelAdmin;

/**
 * Interface TypedProxyPullSupplier: a proxy pull supplier that also hands out its typed supplier.
 */
public interface TypedProxyPullSupplier
	extends org.omg.CosEventChannelAdmin.ProxyPullSupplier,
		org.omg.CosTypedEventComm.TypedPullSupplier
{
}
