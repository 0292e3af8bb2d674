/*
 * Marshals object references to the typed consumer admin interface and narrows generic references
 * to it. write sends the reference as an object. read and narrow return the reference itself when
 * it already implements the interface, and otherwise attach its delegate to a new
 * StubForTypedConsumerAdmin. insert and extract apply write and read through an Any tagged with
 * the interface type code, which type() builds once and caches.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedConsumerAdminHelper {
    /**
     * Null until type() first builds the interface type code, then shared by every caller.
     */
    private static org.omg.CORBA.TypeCode typeCode_;
    public static void insert(
                            org.omg.CORBA.Any any,
                            org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin value) {
                org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
                write(out, value);
                any.read_value(out.create_input_stream(), type());
    }
    public static org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin extract(
                            org.omg.CORBA.Any any) {
        // An Any whose type code is not equal to this interface's gives BAD_OPERATION and is never
        // read.
        if (any.type().equal(type()))
            return read(any.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_OPERATION();
    }
    public static org.omg.CORBA.TypeCode type() {
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         
            // An interface type code carries only the repository id and the name, with no members.
            typeCode_ = orb.create_interface_tc(org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminHelper.id(), "TypedConsumerAdmin");
        }
        return typeCode_;
    }
    public static String id() {
        return "IDL:omg.org/CosTypedEventChannelAdmin/TypedConsumerAdmin:1.0";
    }
    public static org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin read(
                            org.omg.CORBA.portable.InputStream _in) {
        org.omg.CORBA.Object _ob;
        org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin _res;
        _ob = _in.read_Object();
        // A nil reference reads as null and is returned as null.
        if (_ob == null)  return null;
        try {
            // A reference that already implements the interface, whether a local servant or an
            // existing stub, is returned as it is.
            _res = (org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin)_ob;
        } catch (ClassCastException _ccex) {
            // Otherwise the reference is treated as an ObjectImpl, and its delegate, which holds
            // the ORB's connection to the remote object, is shared with a new typed stub.
            org.omg.CORBA.portable.ObjectImpl _ob2 =  (org.omg.CORBA.portable.ObjectImpl)_ob;
            _res = new org.omg.CosTypedEventChannelAdmin.StubForTypedConsumerAdmin();
            ((org.omg.CORBA.portable.ObjectImpl)_res)._set_delegate(_ob2._get_delegate());
        }
        return _res;
    }
    public static void write(
                            org.omg.CORBA.portable.OutputStream _out,
                            org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin value) {
        // The reference is written as a generic object, which is the form read expects back.
        _out.write_Object(value);
    }
    public static org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin narrow(org.omg.CORBA.Object _ob) {
        if (_ob == null) return null;
        try {
            return (org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin)_ob;
        } catch (ClassCastException e) { ; }
        // Unlike read, narrow first asks the object through _is_a, which may be a remote call. A
        // reference that denies the interface yields null rather than an exception.
        if (_ob._is_a(id())) {
            org.omg.CORBA.portable.ObjectImpl _ob2 =  (org.omg.CORBA.portable.ObjectImpl)_ob;
            org.omg.CosTypedEventChannelAdmin.StubForTypedConsumerAdmin _res = new  org.omg.CosTypedEventChannelAdmin.StubForTypedConsumerAdmin();
            // The new stub shares the original reference's delegate, so both proxies reach the
            // same remote object.
            _res._set_delegate(_ob2._get_delegate());
            return _res;
        } else
            return null;
    }
}
