/*
 * Converts supplier-admin references to and from Any values and streams, narrows generic
 * references, and builds the interface type code lazily. Insert and extract both check against
 * type(). When the object is not already a SupplierAdmin, read and narrow wrap its delegate in a
 * new stub.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public final class SupplierAdminHelper
{
  public static SupplierAdmin extract(Any any)  {
    // Extraction proceeds only when the Any carries exactly this interface type code; any other
    // content raises BAD_OPERATION.
    if (any.type().equal(type()))
      return read(any.create_input_stream());
    throw new BAD_OPERATION();
  }

  public static String id() { return "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0"; }

  public static void insert(Any any, SupplierAdmin supplierAdmin) {
    OutputStream out = any.create_output_stream();
    write(out, supplierAdmin);
    // Writing and then reading back through a stream loads the marshalled reference into the Any
    // together with its type code.
    any.read_value(out.create_input_stream(), type());
  }

  public static SupplierAdmin narrow(org.omg.CORBA.Object obj) {
    if (obj != null)
      try {
        return (SupplierAdmin)obj;
      }
      catch (ClassCastException castException) {
        // Another class is wrapped only if the object confirms this repository id; otherwise, as
        // with a null reference, the method returns null.
        if (obj._is_a(id())) {
          ObjectImpl impl = (ObjectImpl)obj;
          StubForSupplierAdmin stub = new StubForSupplierAdmin();
          stub._set_delegate(impl._get_delegate());
          return stub;
        }
      }
    return null;
  }

  public static SupplierAdmin read(InputStream in) {
    org.omg.CORBA.Object obj = in.read_Object();
    if (obj == null)
      return null;
    try
    {
      return (SupplierAdmin)obj;
    } catch (ClassCastException castException) {
      ObjectImpl impl = (ObjectImpl)obj;
      StubForSupplierAdmin stub = new StubForSupplierAdmin();
      stub._set_delegate(impl._get_delegate());
      return stub;
    }
  }

  public static TypeCode type() {
    if (typeCode_ == null) {
      ORB orb = ORB.init();
      typeCode_ = orb.create_interface_tc(id(), "SupplierAdmin");
    }
    return typeCode_;
  }

  public static void write(OutputStream out, SupplierAdmin supplierAdmin) {
    out.write_Object(supplierAdmin);
  }

  private static TypeCode typeCode_ = null;
}
