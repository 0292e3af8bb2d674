/*
 * Manages typed event channels in the same way as the untyped factory: a Hashtable from id to
 * TypedEventChannel, ORB connection under the id, and lazy purging of destroyed channels before
 * each create, lookup or listing. It reuses the ChannelAlreadyExists and ChannelNotAvailable
 * exceptions from OBEventChannelFactory. destroy() and shutdown() walk the same table to tear down
 * channels or stop request handling.
 */
package com.veltania.OBTypedEventChannelFactory.impl;

import com.veltania.CosEventServer.Reaper;
import com.veltania.OBTypedEventChannelFactory._TypedEventChannelFactoryImplBase;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.INV_IDENT;
import org.omg.CORBA.ORB;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;

public
class
TypedEventChannelFactory
extends
    _TypedEventChannelFactoryImplBase
{
    public
    TypedEventChannelFactory
    (
	ORB orb,
	BOA boa,
	Reaper reaper
    )
    {
	orb_ = orb;
	boa_ = boa;
	reaper_ = reaper;

	// The table starts with a capacity of 63; each Hashtable call is atomic, but a sequence of
	// calls is not.
	channels_ = new Hashtable(63);
    }

    public
    TypedEventChannel
    create_channel
    (
	String id
    )
	throws
	    com.veltania.OBEventChannelFactory.ChannelAlreadyExists
    {
	// Dropping destroyed entries first keeps a stale channel under this id from making the put
	// below fail with InternalError.
	reap();

	com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel channel =
	    new com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel
		(orb_, id, reaper_);
	// If connect raises INV_IDENT, the new channel is abandoned and the client receives
	// ChannelAlreadyExists.
	try {
	    ((com.veltania.CORBA.ORB)orb_).connect(channel, id);
	} catch (INV_IDENT ex) {
	    throw new com.veltania.OBEventChannelFactory.ChannelAlreadyExists();
	}
	// A non-null previous mapping means the ORB accepted an id that the table still held, which is
	// treated as an internal error.
	if (channels_.put(id, channel) != null)
	    throw new InternalError();
	return channel;
    }

    public
    TypedEventChannel
    get_channel_by_id
    (
	String id
    )
	throws
	    com.veltania.OBEventChannelFactory.ChannelNotAvailable
    {
	// A destroyed channel is not available either.
	reap();

	com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel channel =
	    (com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel)
		channels_.get(id);
	// An unknown id and an id whose channel was just purged both produce ChannelNotAvailable.
	if (channel == null)
	    throw new com.veltania.OBEventChannelFactory.
			   ChannelNotAvailable();
	return channel;
    }

    public
    String[]
    get_channels
    (
    )
    {
	reap();

	// The listing is a snapshot taken after reap(), so it holds only channels that were live at
	// that moment.
	Vector v = new Vector();
	for (
	    Enumeration e = channels_.keys();
	    e.hasMoreElements();

	) {
	    v.addElement(e.nextElement());
	}
	String[] keys = new String[v.size()];
	v.copyInto(keys);
	return keys;
    }

    public
    void
    destroy
    (
    )
    {
	// Each channel that is not yet destroyed is destroyed, but its entry is removed only by a
	// later reap().
	for (Enumeration e = channels_.elements(); e.hasMoreElements(); ) {
	    com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel channel =
		(com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel)
		    e.nextElement();
	    if (channel != null) {
		if (!channel.destroyed())
		    channel.destroy();
	    }
	}
    }

    public
    synchronized
    void
    shutdown
    (
    )
    {
	// Requests are discarded on every channel before the BOA is deactivated; after the first call
	// boa_ is null, so deactivation happens at most once.
	for (Enumeration e = channels_.elements(); e.hasMoreElements(); ) {
	    com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel channel =
		(com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel)
		    e.nextElement();
	    if (channel != null)
		channel.discardRequests();
	}
	if (boa_ != null)
	{
	    ((com.veltania.CORBA.BOA)boa_).deactivate_impl(null);
	    boa_ = null;
	}
    }

    // Drops channels that have been destroyed from the table
    private
    void
    reap
    (
    )
    {
	// An entry is removed while the keys are being enumerated, and the null check skips a key that
	// has no value by the time get runs.
	for (Enumeration e = channels_.keys(); e.hasMoreElements(); ) {
	    Object key = e.nextElement();
	    com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel channel =
		(com.veltania.CosTypedEventChannelAdmin.impl.TypedEventChannel)
		    channels_.get(key);
	    if (channel != null) {
		if (channel.destroyed())
		    channels_.remove(key);
	    }
	}
    }

    private ORB orb_;
    private BOA boa_;
    private Hashtable channels_;
    private Reaper reaper_;
}
