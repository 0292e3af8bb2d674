package org.omg.CosTypedEventChannelAdmin;

/**
 * Holder that carries an InterfaceNotSupported as an out or inout value. value may be null.
 */
public final class InterfaceNotSupportedHolder
    implements org.omg.CORBA.portable.Streamable {

    // public instance variables
    /**
    * The data held by this holder.
    */
    public org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported value;

    // constructors
    public InterfaceNotSupportedHolder() {
        // A default holder starts with value set to null.
        this(null);
    }
    public InterfaceNotSupportedHolder(
                                org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported initial) {
        value = initial;
    }
    // Streamable methods

    /**
    * Extract the held instance from an input stream.
    */
    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Replaces value with a new instance decoded by the helper. The helper throws MARSHAL if
        // the stream's id does not match.
        value = org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.read(i);
    }

    /**
    * Insert the held instance into an output stream.
    */
    public void _write(org.omg.CORBA.portable.OutputStream o) {
        org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.write(o, value);
    }

    /**
    * Return the type of the held instance.
    */
    public org.omg.CORBA.TypeCode _type() {
        return org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.type();
    }

}
