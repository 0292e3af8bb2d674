/*
 * Maps the field-less NoSuchImplementation exception onto CORBA streams and Any values. Its whole
 * wire form is the repository id: write emits it, and read rejects any stream whose first string
 * differs. insert and extract go through write and read with the type code from type(). That code
 * is built as an exception type code with zero members the first time it is asked for.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class NoSuchImplementationHelper {
    /**
     * Null until the first type() call, and shared by every later caller.
     */
    private static org.omg.CORBA.TypeCode typeCode_;
    public static void insert(
                            org.omg.CORBA.Any any,
                            org.omg.CosTypedEventChannelAdmin.NoSuchImplementation value) {
                org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
                write(out, value);
                any.read_value(out.create_input_stream(), type());
    }
    public static org.omg.CosTypedEventChannelAdmin.NoSuchImplementation extract(
                            org.omg.CORBA.Any any) {
        // Only an Any whose type code equals this exception's is read; any other type code gives
        // BAD_OPERATION.
        if (any.type().equal(type()))
            return read(any.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_OPERATION();
    }
    public static org.omg.CORBA.TypeCode type() {
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         
            // An empty member array marks an exception type code with no fields.
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[0];
        
            typeCode_ = orb.create_exception_tc(org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.id(), "NoSuchImplementation", _members0);
        }
        return typeCode_;
    }
    public static String id() {
        return "IDL:omg.org/CosTypedEventChannelAdmin/NoSuchImplementation:1.0";
    }
    public static org.omg.CosTypedEventChannelAdmin.NoSuchImplementation read(
                            org.omg.CORBA.portable.InputStream _in) {
        // A mismatched id means the stream is not positioned at this exception, so MARSHAL is
        // raised rather than returning a blank instance.
        if (!id().equals(_in.read_string()))  throw new org.omg.CORBA.MARSHAL();
        org.omg.CosTypedEventChannelAdmin.NoSuchImplementation result = new org.omg.CosTypedEventChannelAdmin.NoSuchImplementation();
        
        return result;
    }
    public static void write(
                            org.omg.CORBA.portable.OutputStream _out,
                            org.omg.CosTypedEventChannelAdmin.NoSuchImplementation value) {
        // The value argument adds nothing because the exception has no members.
        _out.write_string(id());
    /* skip empty exception body */;
    }
}
