package org.omg.CosTypedEventChannelAdmin;

/**
 * Exception NoSuchImplementation. It has no members; the message starts with its repository id.
 */
public final class NoSuchImplementation extends org.omg.CORBA.UserException {
    public NoSuchImplementation() {
        super(NoSuchImplementationHelper.id());
    }
}
