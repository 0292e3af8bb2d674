/*
 * Carries one TypedConsumerAdmin reference as an out or inout argument; _read replaces value from
 * the stream, while _write and _type hand value and type lookup to TypedConsumerAdminHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedConsumerAdminHolder implements org.omg.CORBA.portable.Streamable {
  public org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin value;

  public TypedConsumerAdminHolder() {}

  public TypedConsumerAdminHolder(org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = TypedConsumerAdminHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return TypedConsumerAdminHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    TypedConsumerAdminHelper.write(o, value);
  }
}
