/*
 * Runs a small notes service over the JDK HTTP server to exercise the command handling. start
 * builds the Jersey application from the Notes resource plus a scan of the library package, which
 * registers @Provider classes such as CommandFeature. It returns the running server so callers can
 * stop it.
 */
package de.evderio.cqrest.example;

import com.sun.net.httpserver.HttpServer;

import de.evderio.cqrest.annotations.handler.CommandHandler;
import de.evderio.cqrest.annotations.methods.COMMAND;
import de.evderio.cqrest.annotations.methods.QUERY;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

public class ExampleServer {

    public static void main(final String[] args) {
        start(8080);
    }

    public static HttpServer start(final int port) {
        return JdkHttpServerFactory.createHttpServer(
                URI.create("http://localhost:" + port + "/"),
                new ResourceConfig(Notes.class).packages("de.evderio.cqrest"));
    }

    public static class AddNoteCommand {
        public String text;
    }

    public static class ClearNotesCommand {
    }

    /**
     * Singleton keeps one Notes instance, so the list outlives each request; the copy-on-write
     * list copes with concurrent request threads.
     */
    @Singleton
    @CommandHandler
    @Path("notes")
    public static class Notes {

        private final List<String> notes = new CopyOnWriteArrayList<>();

        @QUERY
        @Produces(MediaType.APPLICATION_JSON)
        public List<String> list() {
            return this.notes;
        }

        @COMMAND
        @Consumes(MediaType.APPLICATION_JSON)
        public void add(final AddNoteCommand command) {
            this.notes.add(command.text);
        }

        @COMMAND
        @Path("clear")
        @Consumes(MediaType.APPLICATION_JSON)
        public void clear(final ClearNotesCommand command) {
            this.notes.clear();
        }

        /**
         * A command that returns a value; the tests expect this to fail with status 500.
         */
        @COMMAND
        @Path("count")
        @Produces(MediaType.APPLICATION_JSON)
        public int count() {
            return this.notes.size();
        }
    }
}
