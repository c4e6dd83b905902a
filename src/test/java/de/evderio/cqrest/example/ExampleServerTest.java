/*
 * Exercises the example notes server end to end with the JDK HTTP client. Each test gets a fresh
 * server, so it starts from an empty note list. Every request goes through send, which also checks
 * the Allow header.
 */
package de.evderio.cqrest.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ExampleServerTest {

    private final HttpClient client = HttpClient.newHttpClient();

    private HttpServer server;

    @Before
    public void start() {
        // Port 0 lets the system pick a free port; send reads it back from the server address.
        this.server = ExampleServer.start(0);
    }

    @After
    public void stop() {
        // A delay of zero stops the server without waiting for open exchanges.
        this.server.stop(0);
    }

    /** Sends a request and checks that its answer allows the CQRS methods, as every answer must. */
    private HttpResponse<String> send(final String method, final String path, final String body)
            throws Exception {
        // A null body becomes an empty body, so the same helper serves requests without payload.
        final HttpResponse<String> res = this.client.send(HttpRequest
                .newBuilder(URI.create("http://localhost:" + this.server.getAddress().getPort() + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? BodyPublishers.noBody() : BodyPublishers.ofString(body))
                .build(), BodyHandlers.ofString());
        // The values must come in the order QUERY, COMMAND, OPTIONS, the same order as
        // HttpMethods.ALL.
        assertEquals(List.of("QUERY", "COMMAND", "OPTIONS"), res.headers().allValues("Allow"));
        return res;
    }

    @Test
    public void postAndCommandStoreNotes() throws Exception {
        // Both POST and COMMAND reach the add method, and its void return gives 204; the query
        // then lists notes in the order added.
        assertEquals(204, send("POST", "/notes", "{\"@command\":\"AddNote\",\"text\":\"milk\"}").statusCode());
        assertEquals(204, send("COMMAND", "/notes", "{\"@command\":\"AddNote\",\"text\":\"bread\"}").statusCode());
        assertEquals("[\"milk\",\"bread\"]", send("QUERY", "/notes", null).body());
    }

    @Test
    public void getAnswersAsQuery() throws Exception {
        send("POST", "/notes", "{\"@command\":\"AddNote\",\"text\":\"milk\"}");
        final HttpResponse<String> res = send("GET", "/notes", null);
        assertEquals(200, res.statusCode());
        assertEquals("[\"milk\"]", res.body());
    }

    @Test
    public void queryWithPayloadFails() throws Exception {
        // A GET carrying a body is expected to end with status 500.
        assertEquals(500, send("GET", "/notes", "{}").statusCode());
    }

    @Test
    public void commandReturningValueFails() throws Exception {
        assertEquals(500, send("POST", "/notes/count", null).statusCode());
    }

    @Test
    public void commandWithoutKnownNameIsRejected() throws Exception {
        // A payload without the @command name, or with a name no command type has, must give 400
        // and store nothing, as the empty list then confirms.
        assertEquals(400, send("POST", "/notes", "{\"text\":\"milk\"}").statusCode());
        assertEquals(400, send("POST", "/notes", "{\"@command\":\"Nope\",\"text\":\"milk\"}").statusCode());
        assertEquals("[]", send("GET", "/notes", null).body());
    }

    @Test
    public void optionsAnswersSupportedCommands() throws Exception {
        final HttpResponse<String> res = send("OPTIONS", "/notes", null);
        assertEquals(200, res.statusCode());
        // The body must open with the supportedCommands array and list both command types taken by
        // Notes.
        assertTrue(res.body().startsWith("{\"supportedCommands\":[{\"command\":"));
        assertTrue(res.body().contains("{\"command\":\"AddNote\"}"));
        assertTrue(res.body().contains("{\"command\":\"ClearNotes\"}"));
    }
}
