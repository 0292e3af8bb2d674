package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UserException;

/**
 * Raised when a proxy that already has a peer is asked to connect again.
 */
public final class AlreadyConnected extends UserException {
  public AlreadyConnected() {
    super(AlreadyConnectedHelper.id());
  }
}
