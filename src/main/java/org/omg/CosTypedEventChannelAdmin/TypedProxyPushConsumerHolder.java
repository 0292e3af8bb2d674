/*
 * Carries one TypedProxyPushConsumer reference as an out or inout argument; _read replaces value,
 * and streaming and type lookup go through TypedProxyPushConsumerHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedProxyPushConsumerHolder implements org.omg.CORBA.portable.Streamable {
  public org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer value;

  public TypedProxyPushConsumerHolder() {}

  public TypedProxyPushConsumerHolder(org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = TypedProxyPushConsumerHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return TypedProxyPushConsumerHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    TypedProxyPushConsumerHelper.write(o, value);
  }
}
