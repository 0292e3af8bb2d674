package org.omg.CosTypedEventChannelAdmin;

/**
 * Exception InterfaceNotSupported. It has no members; the message starts with its repository id.
 */
public final class InterfaceNotSupported extends org.omg.CORBA.UserException {
    public InterfaceNotSupported() {
        super(InterfaceNotSupportedHelper.id());
    }
}
