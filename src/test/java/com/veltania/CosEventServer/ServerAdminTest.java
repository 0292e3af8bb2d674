/*
 * Runs the event server and the admin tool as separate processes and checks them from outside: the
 * references they print, the exit codes, and the messages on stdout and stderr. Each test that
 * needs a running server opens it in try-with-resources, so the process is closed even when an
 * assertion fails. Each test also destroys its own client ORB in a finally block. The admin test
 * walks one server through create, list, destroy, re-create and shutdown in that order, because
 * each step depends on the state the previous one left.
 */
package com.veltania.CosEventServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltania.Service;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.EventChannelHelper;
import org.omg.CosEventComm.StubForPushConsumer;

/**
 * The service and the admin tool as a user runs them: two processes on 127.0.0.1.
 */
class ServerAdminTest
{
    static final String SERVER = "com.veltania.CosEventServer.Server";
    static final String ADMIN = "com.veltania.CosEventAdmin.EventAdmin";

    /**
     * Trimming first stops a trailing newline from adding an empty last element, and \R matches
     * any line break (\n, \r\n, \r). Empty text still yields a one-element list holding "".
     */
    static List<String> lines(String text)
    {
        return Arrays.asList(text.trim().split("\\R"));
    }

    /**
     * The non-null check on the channel only tests the local reference; the two getters are remote
     * calls, so the channel must actually answer.
     */
    static void assertAnswers(EventChannel channel)
    {
        assertNotNull(channel);
        assertNotNull(channel.for_consumers());
        assertNotNull(channel.for_suppliers());
    }

    @Test
    void startPrintsTheChannelIorAndListensOnThePortOfTheServiceReference() throws Exception
    {
        // The ORB is created outside the try, so the finally block that destroys it also runs if
        // starting the service throws.
        ORB orb = Service.clientOrb();
        try (Service service = Service.start()) {
            // The service's stdout carries the channel's stringified reference; the second check
            // reaches the same channel by name on the service's port.
            assertAnswers(EventChannelHelper.narrow(orb.string_to_object(service.out().trim())));
            assertAnswers(EventChannelHelper.narrow(
                orb.string_to_object(Service.url(service.port, "DefaultEventChannel"))));
        } finally {
            orb.destroy();
        }
    }

    @Test
    void startsWithoutAnEventServiceReference() throws Exception
    {
        ORB orb = Service.clientOrb();
        try (Service service = Service.java(0, List.of(), SERVER, "-ORBServerHost", "127.0.0.1", "-i")) {
            // Polls every 100 ms until output appears, the process dies, or 30 s pass; if the loop
            // ends without output, the narrow below fails.
            long end = System.currentTimeMillis() + 30000;
            while (service.out().isEmpty() && service.process.isAlive() && System.currentTimeMillis() < end)
                Thread.sleep(100);
            assertAnswers(EventChannelHelper.narrow(orb.string_to_object(service.out().trim())));
        } finally {
            orb.destroy();
        }
    }

    @Test
    void serverOptions() throws Exception
    {
        // -h and -v exit 0 with their text on stderr; an unknown option exits 1, with the
        // complaint on stdout and the usage on stderr.
        Service help = Service.run(0, SERVER, "-h");
        assertEquals(0, help.exitCode());
        assertTrue(help.err().contains("Usage:"));

        Service version = Service.run(0, SERVER, "-v");
        assertEquals(0, version.exitCode());
        assertTrue(version.err().contains("Event Service 3.3.2"));

        Service unknown = Service.run(0, SERVER, "-x");
        assertEquals(1, unknown.exitCode());
        assertTrue(unknown.out().contains("unknown option `-x'"));
        assertTrue(unknown.err().contains("Usage:"));
    }

    @Test
    void adminCreatesListsDestroysChannelsAndShutsTheServiceDown() throws Exception
    {
        ORB orb = Service.clientOrb();
        try (Service service = Service.start()) {
            assertEquals(0, service.admin("create", "a").exitCode());
            assertEquals(0, service.admin("create", "b").exitCode());
            // Sorted, because the listing order is not asserted; the default channel always
            // appears beside the created ones.
            assertEquals(List.of("DefaultEventChannel", "a", "b"),
                         lines(service.admin("list").out()).stream().sorted().toList());

            // A duplicate create fails with status 1 and leaves the existing channel as it was.
            Service again = service.admin("create", "a");
            assertEquals(1, again.exitCode());
            assertTrue(again.err().contains("Channel `a' already exists"));

            // The reference is taken before the destroy, so the checks that follow show that the
            // object itself is gone, not just its name.
            EventChannel a = EventChannelHelper.narrow(orb.string_to_object(Service.url(service.port, "a")));
            assertAnswers(a);
            assertEquals(0, service.admin("destroy", "a").exitCode());
            assertEquals(List.of("DefaultEventChannel", "b"),
                         lines(service.admin("list").out()).stream().sorted().toList());
            // The old reference names a destroyed channel.
            assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> a.for_consumers());
            // Its name is as unknown as one never created.
            assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> EventChannelHelper.narrow(
                orb.string_to_object(Service.url(service.port, "a"))).for_consumers());

            // Destroying the same name a second time reports not found with status 1.
            Service unknown = service.admin("destroy", "a");
            assertEquals(1, unknown.exitCode());
            assertTrue(unknown.err().contains("Channel `a' not found"));

            // A destroyed channel's id is free again.
            assertEquals(0, service.admin("create", "a").exitCode());
            assertAnswers(EventChannelHelper.narrow(orb.string_to_object(Service.url(service.port, "a"))));

            // A consumer whose process has gone (nothing listens at its address) holds up neither
            // the channels' destroy nor the exit.
            StubForPushConsumer gone = new StubForPushConsumer();
            // Copying another reference's delegate into a bare stub gives a typed push consumer
            // that points at a port with no listener, without making any call to it.
            gone._set_delegate(((ObjectImpl)orb.string_to_object(
                Service.url(Service.freePort(), "Consumer")))._get_delegate());
            // Channel b then holds a consumer it can never reach, which must not block the
            // shutdown that follows.
            EventChannelHelper.narrow(orb.string_to_object(Service.url(service.port, "b"))).for_consumers()
                .obtain_push_supplier().connect_push_consumer(gone);

            // The wait is bounded at 10 s; the assertion message explains the failure if the
            // process is still alive.
            assertEquals(0, service.admin("shutdown").exitCode());
            assertTrue(service.process.waitFor(10, TimeUnit.SECONDS), "service did not end");
            assertEquals(0, service.exitCode());
        } finally {
            orb.destroy();
        }
    }

    @Test
    void adminOptionsAndMissingReference() throws Exception
    {
        // With no arguments at all, the tool prints usage and exits 0.
        Service none = Service.run(0, ADMIN);
        assertEquals(0, none.exitCode());
        assertTrue(none.err().contains("Usage:"));

        Service help = Service.run(0, ADMIN, "-h");
        assertEquals(0, help.exitCode());
        assertTrue(help.err().contains("Commands:"));

        Service version = Service.run(0, ADMIN, "-v");
        assertEquals(0, version.exitCode());
        assertTrue(version.err().contains("3.3.2"));

        // An unknown option fails with status 1 even when a valid command follows it.
        Service unknown = Service.run(0, ADMIN, "-x", "list");
        assertEquals(1, unknown.exitCode());
        assertTrue(unknown.err().contains("unknown option `-x"));

        // No factory reference: the command is not done, and the tool says so with status 1.
        Service unconfigured = Service.run(0, ADMIN, "list");
        // Without -ORBInitRef the tool has no factory reference, so even list exits 1; -t switches
        // to the typed factory and its own message.
        assertEquals(1, unconfigured.exitCode());
        assertTrue(unconfigured.err().contains("No EventChannelFactory initial reference."));
        Service typed = Service.run(0, ADMIN, "-t", "list");
        assertEquals(1, typed.exitCode());
        assertTrue(typed.err().contains("No TypedEventChannelFactory initial reference."));
    }
}
