/*
 * Connects a pusher thread to the pipe: each received event is passed to the thread's newEvent,
 * and destroying the segment halts that thread.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.PipeSegment;
import com.veltania.CosEventServer.PusherBaseThread;

public class PushPipeSegment extends PipeSegment
{
    public
    PushPipeSegment(PusherBaseThread pusherThread)
    {
        pusher_ = pusherThread;
    }

    public void
    destroy()
    {
	// A repeated destroy returns here, so the thread is halted only once.
	if(destroy_)
	    return;

	if(pusher_ == null)
	    throw new InternalError();
	pusher_.halt();

	super.destroy();
    }

    public boolean
    receive(Event_impl event)
    {
	// After destruction, returning false makes the parent segment remove this child.
	if(destroy_)
	    return false;

        pusher_.newEvent(event);
	return true;
    }

    private PusherBaseThread pusher_;
}
