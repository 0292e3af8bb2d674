package com.veltania.CORBA;

/**
 * Stand-in for the ORB runtime's property store: a view of the System properties, which Server,
 * EventAdmin and -D options fill.
 */
public class Properties
{
    private static Properties instance_ = new Properties();

    public static Properties
    instance()
    {
        return instance_;
    }

    public String
    getProperty(String key)
    {
        return System.getProperty(key);
    }
}
