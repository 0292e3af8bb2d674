/*
 * Converts TypedSupplierAdmin references to and from CORBA streams and Any values, and narrows
 * generic object references to this interface. When an object does not already implement
 * TypedSupplierAdmin, narrow and read both put its delegate into a new StubForTypedSupplierAdmin.
 * The type code from type() tags inserted Any values and is checked on extraction.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedSupplierAdminHelper {
  /**
   * Created lazily by type() and reused on every later call.
   */
  private static org.omg.CORBA.TypeCode typeCode_;

  public static org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin extract(org.omg.CORBA.Any a) {
    // Extraction demands an exact type code match; anything else raises BAD_OPERATION.
    if (!a.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
    org.omg.CORBA.portable.InputStream in = a.create_input_stream();
    return read(in);
  }

  public static String id() {
    return "IDL:omg.org/CosTypedEventChannelAdmin/TypedSupplierAdmin:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin value) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, value);
    // The Any takes its contents from the written bytes and its type code from type().
    a.read_value(out.create_input_stream(), type());
  }

  public static org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin narrow(org.omg.CORBA.Object o) {
    if (o == null) return null;
    try {
      return (org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin)o;
    }
    catch (ClassCastException bex) {}
    // The remote object is asked whether it supports this repository id; a negative answer makes
    // narrow return null.
    if (o._is_a(id())) {
      org.omg.CORBA.portable.ObjectImpl otobj = (org.omg.CORBA.portable.ObjectImpl) o;
      StubForTypedSupplierAdmin result = new StubForTypedSupplierAdmin();
      result._set_delegate(otobj._get_delegate());
      return result;
    }
    return null;
  }

  public static org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin read(org.omg.CORBA.portable.InputStream in) {
    org.omg.CORBA.Object obj = in.read_Object();
    if (obj == null) return null;
    try
    {
      return (org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin)obj;
    }
    catch (ClassCastException bex) {}
    // Unlike narrow, read wraps the reference without asking the object for its type.
    org.omg.CORBA.portable.ObjectImpl otobj = (org.omg.CORBA.portable.ObjectImpl) obj;
    StubForTypedSupplierAdmin result = new StubForTypedSupplierAdmin();
    result._set_delegate(otobj._get_delegate());
    return result;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (typeCode_ == null) {
      typeCode_ = org.omg.CORBA.ORB.init().create_interface_tc(id(), "TypedSupplierAdmin");
    }
    return typeCode_;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin value) {
    out.write_Object(value);
  }
}
