package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UserException;

/**
 * Raised when a proxy cannot accept the kind of peer it is asked to connect to.
 */
public final class TypeError extends UserException {
  public TypeError() {
    super(TypeErrorHelper.id());
  }
}
