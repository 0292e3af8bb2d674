/*
 * Delivers one event to an untyped push consumer and classifies the outcome for the retry handling
 * in PusherBaseThread: the event's Any is pushed, and the result is Success, Retry or Failed. The
 * constructor passes the thread name, consumer, proxy and the event and retry limits to the base
 * class.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.PushResult;
import com.veltania.CosEventServer.PusherBaseThread;

class
AnyPusherThread extends PusherBaseThread
{

    AnyPusherThread(org.omg.CosEventComm.PushConsumer consumer, 
                    org.omg.CosEventChannelAdmin.ProxyPushSupplier proxy,
                    long id,
                    long maxEvents,
                    long maxRetries,
                    long retryTimeout,
                    double retryMultiplier)
    {
        super("AnyPusherThread", consumer, proxy, id,
              maxEvents, maxRetries, retryTimeout, retryMultiplier);
    }

    public PushResult
    pushEvent(Event_impl event)
    {
        // A null event or a missing consumer is an internal error, not a push failure.
        if (event == null)
        {
            throw new InternalError();
        }

        if (consumer_ == null)
        {
            throw new InternalError();
        }

        PushResult result = PushResult.Success;
        try
        {
            consumer_.push(event.any());
        }
        catch (org.omg.CORBA.COMM_FAILURE ex)
        {
            // COMM_FAILURE, TRANSIENT and NO_RESPONSE map to Retry. Any other exception, including
            // one raised by the consumer itself, maps to Failed.
            result = PushResult.Retry;
        }
        catch (org.omg.CORBA.TRANSIENT ex)
        {
            result = PushResult.Retry;
        }
        catch (org.omg.CORBA.NO_RESPONSE ex)
        {
            result = PushResult.Retry;
        }
        catch (Exception ex)
        {
            result = PushResult.Failed;
        }

        return result;
    }

}
