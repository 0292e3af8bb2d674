/*
 * Encodes and decodes the AlreadyConnected exception, which has no members. write puts only the
 * repository id on a stream, and read checks that id and builds a new exception. insert and
 * extract move the exception through an Any by way of a stream and a type code that is built on
 * first use and then cached.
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

/**
 * Static helpers for the AlreadyConnected exception, which has no members and is encoded as its
 * repository id alone.
 */
public final class AlreadyConnectedHelper
{
  public static AlreadyConnected extract(Any any) {
    // extract accepts only an Any whose type code equals this exception's; any other type raises
    // BAD_OPERATION.
    if (any.type().equal(type()))
      return read(any.create_input_stream());
    throw new BAD_OPERATION();
  }

  public static String id() { return "IDL:omg.org/CosEventChannelAdmin/AlreadyConnected:1.0"; }

  public static void insert(Any any, AlreadyConnected value) {
    OutputStream out = any.create_output_stream();
    write(out, value);
    // The value is written to a temporary stream and then read back into the Any under this
    // exception's type code.
    any.read_value(out.create_input_stream(), type());
  }

  public static AlreadyConnected read(InputStream in) {
    // Any id other than this exception's means the stream holds something else, so MARSHAL is
    // raised.
    if (!id().equals(in.read_string()))
      throw new MARSHAL();
    return new AlreadyConnected();
  }

  public static TypeCode type() {
    if (typeCode_ == null) {
      // The type code is created with the singleton ORB and an empty member list on first use,
      // then reused.
      ORB orb = ORB.init();
      typeCode_ = orb.create_exception_tc(id(), "AlreadyConnected", new StructMember[0]);
    }
    return typeCode_;
  }

  public static void write(OutputStream out, AlreadyConnected value) {
    out.write_string(id());
  }

  private static TypeCode typeCode_ = null;
}
