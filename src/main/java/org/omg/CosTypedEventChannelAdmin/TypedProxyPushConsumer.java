package org.omg.CosTypedEventChannelAdmin;

/**
 * Interface TypedProxyPushConsumer: a proxy push consumer that also hands out its typed consumer.
 */
public interface TypedProxyPushConsumer
	extends org.omg.CosEventChannelAdmin.ProxyPushConsumer,
		org.omg.CosTypedEventComm.TypedPushConsumer
{
}
