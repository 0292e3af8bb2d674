package com.veltania.CosEventServer;

/**
 * Puts a default for each ooc.event.* delivery setting that is not set already.
 */
public class SetDefaultProperties
{
    private static final String[][] defaults_ = {
        { "ooc.event.max_events", "100" },
        { "ooc.event.max_retries", "3" },
        { "ooc.event.retry_timeout", "1000" },
        { "ooc.event.retry_multiplier", "2.0" },
        { "ooc.event.pull_interval", "1000" }
    };

    public static synchronized void
    setDefaults()
    {
        for(int i = 0; i < defaults_.length; i++)
        {
            if(System.getProperty(defaults_[i][0]) == null)
                System.setProperty(defaults_[i][0], defaults_[i][1]);
        }
    }
}
