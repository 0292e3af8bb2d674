/*
 * Converts PullConsumer references to and from Any values, marshalling streams and plain object
 * references. insert and extract go through write and read under the interface type code that
 * type() builds once and keeps in typeCode_. narrow and read return a reference that already
 * implements PullConsumer as is. Otherwise they wrap its delegate in a new StubForPullConsumer.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Static conversions between PullConsumer references and Any values, streams and generic
 * object references.
 */
public final class PullConsumerHelper
{
  public static PullConsumer extract(Any any) {
    if (any.type().equal(type()))
      return read(any.create_input_stream());
    throw new BAD_OPERATION();
  }

  public static String id() { return "IDL:omg.org/CosEventComm/PullConsumer:1.0"; }

  public static void insert(Any any, PullConsumer value) {
    OutputStream out = any.create_output_stream();
    write(out, value);
    any.read_value(out.create_input_stream(), type());
  }

  /**
   * Returns null for a null reference or one that does not confirm this repository id.
   */
  public static PullConsumer narrow(org.omg.CORBA.Object obj) {
    if (obj != null)
      try {
        return (PullConsumer)obj;
      }
      catch (ClassCastException castException) {
        // Reached only when the local cast fails; _is_a may query the remote object, and a false
        // answer falls through to return null.
        if (obj._is_a(id())) {
          ObjectImpl impl = (ObjectImpl)obj;
          StubForPullConsumer stub = new StubForPullConsumer();
          stub._set_delegate(impl._get_delegate());
          return stub;
        }
      }
    return null;
  }

  public static PullConsumer read(InputStream in) {
    org.omg.CORBA.Object obj = in.read_Object();
    if (obj == null)
      return null;
    try {
      // read makes no _is_a check, so the reference found in the stream is accepted as a
      // PullConsumer.
      return (PullConsumer)obj;
    } catch (ClassCastException castException) {
      ObjectImpl impl = (ObjectImpl)obj;
      StubForPullConsumer stub = new StubForPullConsumer();
      stub._set_delegate(impl._get_delegate());
      return stub;
    }
  }

  public static TypeCode type() {
    if (typeCode_ == null) {
      ORB orb = ORB.init();
      typeCode_ = orb.create_interface_tc(id(), "PullConsumer");
    }
    return typeCode_;
  }

  public static void write(OutputStream out, PullConsumer value) {
    out.write_Object(value);
  }

  private static TypeCode typeCode_ = null;
}
