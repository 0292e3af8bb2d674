package com.veltania;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.omg.CORBA.ORB;

/**
 * Runs Server and EventAdmin as the processes a user starts, on 127.0.0.1, with bounded waits,
 * and gives tests a client ORB of their own.
 */
public class Service implements AutoCloseable
{
    public final int port;
    public final Process process;
    private final File out;
    private final File err;

    private Service(int port, Process process, File out, File err)
    {
        this.port = port;
        this.process = process;
        this.out = out;
        this.err = err;
    }

    public static int freePort() throws IOException
    {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** Starts java with the test classpath: -D options in props, then the main class and args. */
    public static Service java(int port, List<String> props, String main, String... args) throws IOException
    {
        List<String> all = new ArrayList<>(List.of("-cp", System.getProperty("java.class.path")));
        all.addAll(props);
        return command("java", port, all, main, args);
    }

    /** Starts a tool of this JDK (java, javac) with the options, then the args. */
    public static Service command(String tool, int port, List<String> options, String main, String... args)
        throws IOException
    {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/" + tool);
        cmd.addAll(options);
        cmd.add(main);
        cmd.addAll(Arrays.asList(args));
        File out = File.createTempFile("out", ".txt");
        File err = File.createTempFile("err", ".txt");
        out.deleteOnExit();
        err.deleteOnExit();
        Process p = new ProcessBuilder(cmd).redirectOutput(out).redirectError(err).start();
        return new Service(port, p, out, err);
    }

    /** The untyped service on a free port, listening once this returns. */
    public static Service start(String... props) throws Exception
    {
        return serve(Arrays.asList(props), "EventService", "DefaultEventChannelFactory");
    }

    /** Server with its service reference on a free port and the extra args, once listening. */
    public static Service serve(List<String> props, String service, String factory, String... args)
        throws Exception
    {
        int port = freePort();
        List<String> all = new ArrayList<>(List.of("-ORBInitRef", service + "=" + url(port, factory),
                                                   "-ORBServerHost", "127.0.0.1", "-i"));
        all.addAll(Arrays.asList(args));
        Service s = java(port, props, "com.veltania.CosEventServer.Server", all.toArray(new String[0]));
        s.awaitListening();
        return s;
    }

    public static String url(int port, String name)
    {
        return "corbaloc::127.0.0.1:" + port + "/" + name;
    }

    public void awaitListening() throws Exception
    {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (!process.isAlive())
                fail("service ended: " + err());
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress("127.0.0.1", port), 500);
                // The IOR is printed once the channel exists.
                if (!out().isEmpty())
                    return;
            } catch (IOException ex) {
                // not yet
            }
            Thread.sleep(100);
        }
        fail("service did not start: " + err());
    }

    /** Runs EventAdmin against this service's untyped factory and waits for it. */
    public Service admin(String... args) throws Exception
    {
        List<String> all = new ArrayList<>(Arrays.asList(
            "-ORBInitRef", "EventChannelFactory=" + url(port, "DefaultEventChannelFactory")));
        all.addAll(Arrays.asList(args));
        return run(port, "com.veltania.CosEventAdmin.EventAdmin", all.toArray(new String[0]));
    }

    public static Service run(int port, String main, String... args) throws Exception
    {
        Service s = java(port, List.of(), main, args);
        s.exitCode();
        return s;
    }

    public int exitCode() throws InterruptedException
    {
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "process did not end");
        return process.exitValue();
    }

    public String out() throws IOException
    {
        return Files.readString(out.toPath());
    }

    public String err() throws IOException
    {
        return Files.readString(err.toPath());
    }

    public void close() throws Exception
    {
        process.destroy();
        if (!process.waitFor(20, TimeUnit.SECONDS))
            process.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
    }

    /** A client ORB of the test's own, serving its callback objects on 127.0.0.1 only. */
    public static ORB clientOrb()
    {
        return ORB.init(new String[] { "-ORBServerHost", "127.0.0.1" }, new Properties());
    }
}
