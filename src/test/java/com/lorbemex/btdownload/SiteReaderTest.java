/*
 * Calls MovieImpl directly, without the UI, to check its two tracker lists and how its site
 * readers behave when the site is unreachable or returns a page without the expected list. Both
 * failure cases repoint http.proxyPort, which the requests follow. Each puts the old value back in
 * a finally block so later tests reach the site again.
 */
package com.lorbemex.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lorbemex.btmovieimpl.MovieImpl;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

public class SiteReaderTest extends AppTestBase {

    @Test
    public void builtInTrackersAreJsonAndFetchedOnesComeFromTrackerServer() {
        MovieImpl movies = new MovieImpl();
        // trackers() returns JSON shaped as {"trackers":{"tracker":[...]}}; the built-in list
        // holds 80 entries, and the first and last are checked.
        JsonArray trackers = JsonParser.parseString(movies.trackers()).getAsJsonObject()
                .getAsJsonObject("trackers").getAsJsonArray("tracker");
        assertEquals(80, trackers.size());
        assertEquals("udp://tracker.coppersurfer.tk:6969/announce", trackers.get(0).getAsString());
        assertEquals("http://tracker01.loveapp.com:6789/announce", trackers.get(79).getAsString());
        // httpTrackers() returns the tracker JSON fetched from the tracker server, compared here
        // as the exact served string.
        assertEquals("{\"trackers\":{\"tracker\":[\"udp://tracker.site-standin.test:6969/announce\","
                + "\"http://tracker.site-standin.test:80/announce\"]}}", movies.httpTrackers());
    }

    @Test
    public void unreachableSiteGivesEmptyListsNullDetailAndNoTrackers() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Binding to port 0 picks a free port, and closing it at once leaves nothing listening
        // there, so every request through the proxy is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            MovieImpl movies = new MovieImpl();
            assertTrue(movies.getFindMovie().isEmpty());
            assertTrue(movies.getHighScoreMovie().isEmpty());
            assertTrue(movies.searchMovie("星", 0).isEmpty());
            // On failure nothing throws: the list readers give empty lists, the detail reader
            // gives null and httpTrackers gives an empty string.
            assertNull(movies.getMovieDetail("http://www.gaoqingw.com/movie/1001.html"));
            assertEquals("", movies.httpTrackers());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void listPageWithoutItsListGivesEmptyLists() throws Exception {
        String port = System.getProperty("http.proxyPort");
        HttpServer notice = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notice.createContext("/", exchange -> {
            byte[] body = "<html><body>网站维护中</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        notice.start();
        System.setProperty("http.proxyPort", String.valueOf(notice.getAddress().getPort()));
        try {
            MovieImpl movies = new MovieImpl();
            assertTrue(movies.getFindMovie().isEmpty());
            assertTrue(movies.getHighScoreMovie().isEmpty());
        } finally {
            System.setProperty("http.proxyPort", port);
            notice.stop(0);
        }
    }
}
