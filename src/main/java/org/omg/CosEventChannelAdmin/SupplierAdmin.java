/*
 * Operations that hand out proxy consumers, in pull and push styles.
 */
package org.omg.CosEventChannelAdmin;

public interface SupplierAdmin extends org.omg.CORBA.Object {
  ProxyPullConsumer obtain_pull_consumer();

  ProxyPushConsumer obtain_push_consumer();
}
