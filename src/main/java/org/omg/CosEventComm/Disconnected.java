package org.omg.CosEventComm;

import org.omg.CORBA.UserException;

/**
 * Raised when an operation is invoked on a supplier or consumer that is no longer connected.
 */
public final class Disconnected extends UserException {
  public Disconnected() {
    super(DisconnectedHelper.id());
  }
}
