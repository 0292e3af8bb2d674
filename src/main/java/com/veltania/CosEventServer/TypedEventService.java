/*
 * Owns the typed event service's channel factory and its reaper thread. initialize creates and
 * starts the reaper first, because the factory is constructed with it, and then registers the
 * factory with the ORB under a fixed name. shutdown works in reverse: it stops the reaper and
 * waits for it, then shuts down and destroys the factory.
 */
package com.veltania.CosEventServer;

import com.veltania.OBTypedEventChannelFactory.impl.TypedEventChannelFactory;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

class TypedEventService
{
    private ORB orb_;
    private BOA boa_;
    private TypedEventChannelFactory channelFactory_;
    private Reaper reaper_;
    private boolean initialized_;

    public
    TypedEventService(ORB orb, BOA boa)
    {
        orb_ = orb;
        boa_ = boa;
        initialized_ = false;
    }

    void
    initialize()
    {
        // Any later call returns at once, so each instance creates only one reaper and one
        // factory.
        if(initialized_)
            return;

	initialized_ = true;

	//
	// Create a single thread to disconnect proxies that
	// have been inactive for too long.
	//
	reaper_ = new Reaper();
	reaper_.start();

        //
        // Create the event channel factory
        //
        channelFactory_ = new TypedEventChannelFactory(orb_, boa_, reaper_);
	((com.veltania.CORBA.ORB)orb_).connect(channelFactory_, "DefaultTypedEventChannelFactory");
    }

    public void
    shutdown()
    {
        //
        // Terminate reaper thread
        //
	if(reaper_ != null)
        {
	    reaper_.destroy();
	    // join is repeated until the thread is dead, because an interrupt aborts join with an
	    // exception that is ignored here.
	    while(reaper_.isAlive())
	    {
	        try
	        {
		    reaper_.join();
	        }
	        catch(InterruptedException ex)
	        {
	        }
	    }
	    
	    // Clearing the fields makes a later shutdown call skip both blocks.
	    reaper_ = null;
        }

        //
        // Destroy the factory
        //
        if(channelFactory_ != null)
        {
            channelFactory_.shutdown();
            channelFactory_.destroy();
            channelFactory_ = null;
        }
    }

    com.veltania.OBTypedEventChannelFactory.TypedEventChannelFactory
    typedEventChannelFactory()
    {
        return channelFactory_;
    }
}
