/*
 * Starts and stops the event service. initialize creates and starts the reaper thread, builds the
 * channel factory around it and registers the factory with the ORB under a fixed name. shutdown
 * stops the reaper, waits for it to end, then shuts down and destroys the factory.
 */
package com.veltania.CosEventServer;

import com.veltania.OBEventChannelFactory.impl.EventChannelFactory;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

class EventService
{
    public
    EventService(ORB orb, BOA boa)
    {
	orb_ = orb;
	boa_ = boa;
	initialized_ = false;
    }

    //
    // <really_private> Method to get the event channel factory
    //
    com.veltania.OBEventChannelFactory.EventChannelFactory
    eventChannelFactory()
    {
	return channelFactory_;
    }

    //
    // <really_private> Create the event service
    //
    void
    initialize()
    {
	// Only the first call has any effect; the flag is never reset, so calling initialize again
	// after shutdown does nothing.
	if(initialized_)
	    return;
	initialized_ = true;

	reaper_ = new Reaper();    
	reaper_.start();
	channelFactory_ = new EventChannelFactory(orb_, boa_, reaper_);
    	((com.veltania.CORBA.ORB)orb_).connect(channelFactory_, 
					  "DefaultEventChannelFactory");
    }

    public void
    shutdown()
    {
	if(reaper_ != null)
	{
	    reaper_.destroy();
	    // Keeps joining until the thread has ended, since an interrupt can cut a join short.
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
	    reaper_ = null;
	}

	if(channelFactory_ != null)
	{
            channelFactory_.shutdown();
            // The fields are cleared after teardown, so a second shutdown skips both steps.
            channelFactory_.destroy();
	    channelFactory_ = null;
	}
    }

    private ORB			 orb_;
    private BOA			 boa_;
    private EventChannelFactory  channelFactory_;
    private Reaper		 reaper_;
    private boolean		 initialized_;
}
