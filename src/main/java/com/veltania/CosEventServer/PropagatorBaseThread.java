/*
 * Gives propagator threads retry timing with growing delays and a halt flag. retry counts an
 * attempt, waits the current delay and then multiplies that delay. resetRetry restores the count
 * and the initial delay. halt sets done_ and wakes a waiting delay, so a stopped thread does not
 * sleep out its backoff.
 */
package com.veltania.CosEventServer;

import com.veltania.CORBA.MessageViewer;

public class PropagatorBaseThread extends Thread
{
    public
    PropagatorBaseThread(String threadName, long id, long maxRetries,
                         long retryTimeout,
                         double retryMultiplier)
    {
        super("ORBACUS:EventService:" + threadName + "-" + id);
        maxRetries_ = maxRetries;
        retryTimeout_ = retryTimeout;
        retryMultiplier_ = retryMultiplier;
        retry_ = retryTimeout_;
        retries_ = 0;
        done_ = false;
        id_ = id;
    }

    public synchronized void
    delay(long delay)
    {
	long target = System.currentTimeMillis() + delay;
	// wait releases the monitor, so halt can get in and end the loop early; the remaining time is
	// recomputed after each wakeup.
	while(!done_)
	{
	    long now = System.currentTimeMillis();
	    if(target <= now)
		break;
	    long left = target - now;
	    try
	    {
		wait(left);
	    }
	    catch(InterruptedException ex)
	    {
		// Not a problem
	    }
	}
    }

    public synchronized void
    halt()
    {
	done_ = true;
	notify();
    }

    public void
    resetRetry()
    {
	retries_ = 0;
	retry_ = retryTimeout_;
    }

    public synchronized boolean
    retry()
    {
	++retries_;
	// With maxRetries 2, retryTimeout 1000 and multiplier 2.0, the first two retries wait 1000 ms
	// and then 2000 ms, and the third returns false without waiting.
	if(retries_ > maxRetries_)
	{
	    return false;
	}

	if(MessageViewer.instance().getTraceLevel() >= 2) {
	    MessageViewer.instance().trace(2, "retry(" + id_ + ") " + retries_ + "/" +
			     maxRetries_ + " in " + retry_ + " ms");
	}
	delay(retry_);
	retry_ = (long)(retry_ * retryMultiplier_);
	
	// Retry only if not halted during the delay
	return !done_;
    }

    private long maxRetries_;
    private long retryTimeout_;
    private double  retryMultiplier_;
    private long retry_;
    private long retries_;
    public boolean done_;
    public long id_;
}
