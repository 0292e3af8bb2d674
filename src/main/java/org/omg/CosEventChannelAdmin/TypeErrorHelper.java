/*
 * Marshals the field-less TypeError exception, which travels as nothing but its repository id:
 * write emits the id and read checks it. Insert and extract go through an Any tagged with a lazily
 * built exception type code.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class TypeErrorHelper
{
  public static TypeError extract(Any any)  {
    if (any.type().equal(type()))
      return read(any.create_input_stream());
    throw new BAD_OPERATION();
  }

  public static String id() { return "IDL:omg.org/CosEventChannelAdmin/TypeError:1.0"; }

  public static void insert(Any any, TypeError typeError) {
    OutputStream out = any.create_output_stream();
    write(out, typeError);
    any.read_value(out.create_input_stream(), type());
  }

  public static TypeError read(InputStream in) {
    String repositoryId = in.read_string();
    // A stream whose leading string is not this exception's id is rejected with MARSHAL, so read
    // and write must stay symmetric.
    if (!id().equals(repositoryId))
      throw new MARSHAL();
    TypeError typeError = new TypeError();

    return typeError;
  }

  public static TypeCode type()
  {
    if (typeCode_ == null)
    {
      ORB orb = ORB.init();
      // The member list is empty because the exception carries no fields beyond its id.
      StructMember[] members = new StructMember[0];
      typeCode_ = orb.create_exception_tc(id(), "TypeError", members);
    }
    return typeCode_;
  }

  public static void write(OutputStream out, TypeError typeError) {
    out.write_string(id());
  }

  private static TypeCode typeCode_ = null;
}
