/*
 * Keeps a table of event channels keyed by their id. It creates each channel, connects it to the
 * ORB under that id, and hands it back. Entries for channels that have been destroyed are purged
 * lazily by reap(), which runs at the start of create_channel, get_channel_by_id and get_channels.
 * The channels_ table is the only state these methods share. destroy() tears down every live
 * channel, while shutdown() tells each channel to discard requests and deactivates the BOA once.
 */
package com.veltania.OBEventChannelFactory.impl;

import com.veltania.CosEventServer.Reaper;
import com.veltania.OBEventChannelFactory._EventChannelFactoryImplBase;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.INV_IDENT;
import org.omg.CORBA.ORB;
import org.omg.CosEventChannelAdmin.EventChannel;

public
class
EventChannelFactory
extends
_EventChannelFactoryImplBase
{
    public
    EventChannelFactory
    (
	ORB orb,
	BOA boa,
	Reaper reaper
    )
    {
	orb_ = orb;
	boa_ = boa;
	reaper_ = reaper;
	
	// Hashtable locks each call on its own, so a single put or get is atomic, but a sequence such
	// as reap followed by put is not.
	channels_ = new Hashtable(63);
    }
    
    public
    EventChannel
    create_channel
    (
	String id
    )
	throws
	    com.veltania.OBEventChannelFactory.ChannelAlreadyExists
    {
	// Purging first matters because the put below rejects any id already in the table; a destroyed
	// channel left under this id would raise InternalError if connect accepted the id again.
	reap();
	
	com.veltania.CosEventChannelAdmin.impl.EventChannel channel =
	    new com.veltania.CosEventChannelAdmin.impl.EventChannel
		(orb_, id, reaper_);
	// An INV_IDENT from connect is reported to the caller as ChannelAlreadyExists, and the channel
	// built above is then dropped without being stored.
	try {
	    ((com.veltania.CORBA.ORB)orb_).connect(channel, id);
	} catch (INV_IDENT ex) {
	    throw new com.veltania.OBEventChannelFactory.ChannelAlreadyExists();
	}
	// put returns the previous mapping, so a non-null result means the table already held this id
	// even though the ORB accepted it; this is treated as an internal inconsistency.
	if (channels_.put(id, channel) != null)
	    throw new InternalError();
	return channel;	
    }
    
    //
    // IDL:ooc.com/OBEventChannelFactory/EventChannelFactory/get_channel_by_id:1.0
    //
    public
    EventChannel
    get_channel_by_id
    (
	String id
    )
	throws
	    com.veltania.OBEventChannelFactory.ChannelNotAvailable
    {
	// A destroyed channel is not available either.
	reap();

	com.veltania.CosEventChannelAdmin.impl.EventChannel channel =
	    (com.veltania.CosEventChannelAdmin.impl.EventChannel)
		channels_.get(id);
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
	
	// The keys are gathered into a Vector first because the table's size can only be known by
	// walking it; the array is then sized exactly, for example 3 keys give a String[3].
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
	// Channels that are already destroyed are skipped; destroyed entries stay in the table until
	// the next reap().
	for (Enumeration e = channels_.elements(); e.hasMoreElements(); ) {
	    com.veltania.CosEventChannelAdmin.impl.EventChannel channel =
		(com.veltania.CosEventChannelAdmin.impl.EventChannel)
		    e.nextElement();
	    if (channel != null) {
		if (!channel.destroyed())
		    channel.destroy();
	    }
	}
    }
    
    //
    // IDL:ooc.com/OBEventChannelFactory/EventChannelFactory/shutdown:1.0
    //
    public
    synchronized
    void
    shutdown
    (
    )
    {
	// Every channel is told to discard requests before the BOA is deactivated; clearing boa_ makes
	// a second call repeat only the discardRequests step.
	for (Enumeration e = channels_.elements(); e.hasMoreElements(); ) {
	    com.veltania.CosEventChannelAdmin.impl.EventChannel channel =
		(com.veltania.CosEventChannelAdmin.impl.EventChannel)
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
	// The null check covers a key whose entry has already been removed by the time get runs.
	for (Enumeration e = channels_.keys(); e.hasMoreElements(); ) {
	    Object key = e.nextElement();
	    com.veltania.CosEventChannelAdmin.impl.EventChannel channel =
		(com.veltania.CosEventChannelAdmin.impl.EventChannel)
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
