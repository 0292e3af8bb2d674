/*
 * Marshals Key, an alias of the IDL string type, as a plain Java String. read and write pass the
 * string straight through the stream, and insert and extract wrap them around an Any. type()
 * builds an alias type code on its first call and caches it for every later call.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class KeyHelper {
    private static org.omg.CORBA.TypeCode typeCode_;
    public static void insert(
                            org.omg.CORBA.Any any,
                            String value) {
                org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
                write(out, value);
                any.read_value(out.create_input_stream(), type());
    }
    public static String extract(
                            org.omg.CORBA.Any any) {
        if (any.type().equal(type()))
            return read(any.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_OPERATION();
    }
    public static org.omg.CORBA.TypeCode type() {
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         
            // The alias keeps the Key name and id on the Any, while the wire format stays a
            // primitive string.
            typeCode_ = orb.create_alias_tc(org.omg.CosTypedEventChannelAdmin.KeyHelper.id(), "Key", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        }
        return typeCode_;
    }
    public static String id() {
        return "IDL:omg.org/CosTypedEventChannelAdmin/Key:1.0";
    }
    public static String read(
                            org.omg.CORBA.portable.InputStream _in) {
        String result;
        // No length or content check is made, so an empty key reads back as an empty string.
        result = _in.read_string();
        return result;
    }
    public static void write(
                            org.omg.CORBA.portable.OutputStream _out,
                            String value) {
        _out.write_string(value);
    }
}
