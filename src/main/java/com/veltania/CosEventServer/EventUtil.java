/*
 * Formats the remote endpoint of the current request as dotted address and port text. It looks up
 * the current OCI object among the ORB's initial references and reads its IIOP transport info. It
 * then converts Java's signed byte and short values to unsigned ones through addr and port.
 * Without IIOP transport info the result is UNKNOWN.
 */
package com.veltania.CosEventServer;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class
EventUtil
{
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //++++++++++++++                                        ++++++++++++++++
    //++++++++++++++            Utility functions           ++++++++++++++++
    //++++++++++++++                                        ++++++++++++++++
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    static int[]
    addr(byte[] in)
    {    
        // Only the first four bytes are read, so the input must hold at least four; a negative
        // byte b becomes b + 256, so -64 becomes 192.
        int[] out = new int[4];
        for (int i = 0; i < 4; i++) {
            if (in[i] < 0) {
                out[i] = 255 + in[i] + 1;
            } else {
                out[i] = in[i];
            }
        }
        return out;
    }
    
    public static String
    getConnectionAddrDescription(ORB orb)
    {    
	org.omg.CORBA.Object obj = null;

	try {
	    // A missing reference is caught here; the null check below then turns it into
	    // InternalError.
	    obj = orb.resolve_initial_references("OCICurrent");
	} catch (InvalidName e) {
	    // Ignore error, handle it later...
	}
	if (obj == null) {
	    throw new InternalError();
	}
	com.veltania.OCI.Current oci = com.veltania.OCI.CurrentHelper.narrow(obj);
	if (oci == null) {
	    throw new InternalError();
	}
	com.veltania.OCI.IIOP.TransportInfo info = com.veltania.OCI.IIOP.TransportInfoHelper.narrow(oci.get_oci_transport_info());
	String result;

	if (info != null) {
	    int[] addr = addr(info.remote_addr());
	    int port = port(info.remote_port());
	    
	    // Joins the four octets with dots and appends the port after a colon.
	    result = new String("");
	    result += addr[0];
	    result += ".";
	    result += addr[1];
	    result += ".";
	    result += addr[2];
	    result += ".";
	    result += addr[3];
	    
	    result += ":";
	    result += port;
	} else {
	    result = "UNKNOWN";
	}
	
	return result;
    }

    static int
    port(short sPort)
    {
        int out;
        // Port values above 32767 arrive as negative shorts; adding 65536 restores them, so -1
        // becomes 65535 and -8192 becomes 57344.
        if (sPort < 0) {
            out = 65535 + sPort + 1;
        } else {
            out = sPort;
        }
        return out;
    }
}
