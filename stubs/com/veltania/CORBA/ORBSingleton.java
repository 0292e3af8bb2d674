package com.veltania.CORBA;

/**
 * Stand-in for the ORB runtime's singleton ORB (the one ORB.init() returns to the Helpers for
 * TypeCodes): the GlassFish singleton ORB.
 */
public class ORBSingleton extends com.sun.corba.ee.impl.orb.ORBSingleton
{
}
