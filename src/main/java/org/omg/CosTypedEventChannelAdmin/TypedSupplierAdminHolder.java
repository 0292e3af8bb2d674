/*
 * Carries one TypedSupplierAdmin reference as an out or inout argument; _read replaces value, and
 * streaming and type lookup go through TypedSupplierAdminHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedSupplierAdminHolder implements org.omg.CORBA.portable.Streamable {
  public org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin value;

  public TypedSupplierAdminHolder() {}

  public TypedSupplierAdminHolder(org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = TypedSupplierAdminHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return TypedSupplierAdminHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    TypedSupplierAdminHelper.write(o, value);
  }
}
