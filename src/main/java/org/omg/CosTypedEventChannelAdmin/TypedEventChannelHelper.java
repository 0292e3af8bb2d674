/*
 * Moves TypedEventChannel references between CORBA streams and Any values, and turns a generic
 * object reference into this interface. read and narrow share one scheme: return the object itself
 * if it already implements the interface, otherwise wrap its delegate in StubForTypedEventChannel.
 * extract, insert and the holder class all get the type code from type().
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedEventChannelHelper {
  /**
   * Type code cache, built on the first type() call and returned after that.
   */
  private static org.omg.CORBA.TypeCode typeCode_;

  public static org.omg.CosTypedEventChannelAdmin.TypedEventChannel extract(org.omg.CORBA.Any a) {
    // A mismatched type code raises BAD_OPERATION before any data is read from the Any.
    if (!a.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
    org.omg.CORBA.portable.InputStream in = a.create_input_stream();
    return read(in);
  }

  public static String id() {
    return "IDL:omg.org/CosTypedEventChannelAdmin/TypedEventChannel:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, org.omg.CosTypedEventChannelAdmin.TypedEventChannel value) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, value);
    // Reading the written stream back with type() leaves the Any tagged with this interface's type
    // code.
    a.read_value(out.create_input_stream(), type());
  }

  public static org.omg.CosTypedEventChannelAdmin.TypedEventChannel narrow(org.omg.CORBA.Object o) {
    if (o == null) return null;
    try {
      return (org.omg.CosTypedEventChannelAdmin.TypedEventChannel)o;
    }
    catch (ClassCastException bex) {}
    // Only a positive remote _is_a answer leads to wrapping; any other object yields null.
    if (o._is_a(id())) {
      org.omg.CORBA.portable.ObjectImpl otobj = (org.omg.CORBA.portable.ObjectImpl) o;
      StubForTypedEventChannel result = new StubForTypedEventChannel();
      result._set_delegate(otobj._get_delegate());
      return result;
    }
    return null;
  }

  public static org.omg.CosTypedEventChannelAdmin.TypedEventChannel read(org.omg.CORBA.portable.InputStream in) {
    org.omg.CORBA.Object obj = in.read_Object();
    if (obj == null) return null;
    try
    {
      return (org.omg.CosTypedEventChannelAdmin.TypedEventChannel)obj;
    }
    catch (ClassCastException bex) {}
    org.omg.CORBA.portable.ObjectImpl otobj = (org.omg.CORBA.portable.ObjectImpl) obj;
    StubForTypedEventChannel result = new StubForTypedEventChannel();
    result._set_delegate(otobj._get_delegate());
    return result;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (typeCode_ == null) {
      typeCode_ = org.omg.CORBA.ORB.init().create_interface_tc(id(), "TypedEventChannel");
    }
    return typeCode_;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CosTypedEventChannelAdmin.TypedEventChannel value) {
    out.write_Object(value);
  }
}
