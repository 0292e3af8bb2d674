/*
 * Carries one TypedEventChannel reference as an out or inout argument; _read replaces value, and
 * streaming and type lookup go through TypedEventChannelHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedEventChannelHolder implements org.omg.CORBA.portable.Streamable {
  public org.omg.CosTypedEventChannelAdmin.TypedEventChannel value;

  public TypedEventChannelHolder() {}

  public TypedEventChannelHolder(org.omg.CosTypedEventChannelAdmin.TypedEventChannel initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = TypedEventChannelHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return TypedEventChannelHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    TypedEventChannelHelper.write(o, value);
  }
}
