/*
 * Carries one TypedProxyPullSupplier reference as an out or inout argument; _read replaces value,
 * and streaming and type lookup go through TypedProxyPullSupplierHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedProxyPullSupplierHolder implements org.omg.CORBA.portable.Streamable {
  public org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier value;

  public TypedProxyPullSupplierHolder() {}

  public TypedProxyPullSupplierHolder(org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = TypedProxyPullSupplierHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return TypedProxyPullSupplierHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    TypedProxyPullSupplierHelper.write(o, value);
  }
}
