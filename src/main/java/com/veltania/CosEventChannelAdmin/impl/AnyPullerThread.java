/*
 * Runs a loop that polls a pull supplier with try_pull, wraps each delivered value in an
 * Event_impl tagged with the proxy id, passes it to the pipe segment, then waits for the pull
 * interval. A pull that returns resets the retry state inherited from PropagatorBaseThread.
 * COMM_FAILURE, TRANSIENT and NO_RESPONSE ask the inherited retry() whether to try again. Any
 * other exception, or a refused retry, disconnects the proxy and ends the thread, and the loop
 * also stops once the inherited done_ flag is set.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CORBA.MessageViewer;
import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.PipeSegment;
import com.veltania.CosEventServer.PropagatorBaseThread;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;

/**
 * Pulls from a PullSupplier every pull interval and hands each event to the channel's pipe.
 * Communication failures are retried as PropagatorBaseThread says; any other failure, or retries
 * exhausted, disconnects the proxy.
 */
class
AnyPullerThread extends PropagatorBaseThread
{

    AnyPullerThread(org.omg.CosEventComm.PullSupplier supplier,
                    org.omg.CosEventChannelAdmin.ProxyPullConsumer proxy,
                    long id,
                    PipeSegment pipe,
                    long pullInterval,
                    long maxRetries,
                    long retryTimeout,
                    double retryMultiplier)
    {
        // The retry limits and backoff settings go to the base class; resetRetry() and retry()
        // below are the inherited calls that act on them.
        super("AnyPullerThread", id, maxRetries, retryTimeout, retryMultiplier);
        supplier_ = supplier;
        proxy_ = proxy;
        pipe_ = pipe;
        pullInterval_ = pullInterval;
    }

    public void
    run()
    {
        // One holder is reused for every pull; try_pull sets its value to say whether the returned
        // Any carries an event.
        BooleanHolder hasEvent = new BooleanHolder();
        while (!done_)
        {
            boolean retry = false;
            try
            {
                Any any = supplier_.try_pull(hasEvent);
                // Any pull that returns normally counts as success, with or without an event, and
                // clears the retry state.
                resetRetry();
                if (hasEvent.value)
                    pipe_.receive(new Event_impl(any, id_));
                // The interval is waited out after every successful pull, so a supplier with
                // nothing to give does not make the loop spin.
                delay(pullInterval_);
                continue;
            }
            catch (org.omg.CORBA.COMM_FAILURE ex)
            {
                retry = true;
            }
            catch (org.omg.CORBA.TRANSIENT ex)
            {
                retry = true;
            }
            catch (org.omg.CORBA.NO_RESPONSE ex)
            {
                retry = true;
            }
            catch (Exception ex)
            {
                // Disconnected or any other failure ends the connection at once.
            }

            // Only the three communication failures set retry, so any other exception skips this
            // check and goes straight to disconnecting.
            if (retry && retry())
                continue;

            if (retry && MessageViewer.instance().getTraceLevel() >= 2)
                MessageViewer.instance().trace(2, "Retries exceeded: disconnect " + id_);

            // Errors from disconnecting are swallowed because the loop breaks right after,
            // whatever the outcome.
            try
            {
                proxy_.disconnect_pull_consumer();
            }
            catch (Exception ex)
            {
                // Ignore
            }
            break;
        }
    }

    private org.omg.CosEventComm.PullSupplier supplier_;
    private org.omg.CosEventChannelAdmin.ProxyPullConsumer proxy_;
    private PipeSegment pipe_;
    private long pullInterval_;
}
