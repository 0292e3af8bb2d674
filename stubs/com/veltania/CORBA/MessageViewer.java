package com.veltania.CORBA;

/**
 * Stand-in for the ORB runtime's message output: trace lines up to the level that the property
 * ooc.orb.trace_level sets (0, none, by default) and warnings, on standard error.
 */
public class MessageViewer
{
    private static MessageViewer instance_;
    private int traceLevel_;

    private
    MessageViewer()
    {
        try
        {
            traceLevel_ = Integer.parseInt(Properties.instance().getProperty("ooc.orb.trace_level"));
        }
        catch(NumberFormatException ex)
        {
            traceLevel_ = 0;
        }
    }

    public static synchronized MessageViewer
    instance()
    {
        if(instance_ == null)
            instance_ = new MessageViewer();
        return instance_;
    }

    public int
    getTraceLevel()
    {
        return traceLevel_;
    }

    public void
    trace(int level, String msg)
    {
        if(level <= traceLevel_)
            System.err.println("[ " + msg + " ]");
    }

    public void
    warning(String msg)
    {
        System.err.println("[ warning: " + msg + " ]");
    }
}
