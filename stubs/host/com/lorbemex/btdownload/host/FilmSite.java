/*
 * Stand-in for the film site (www.gaoqingw.com) and the tracker-list server (plugin.xl7.xunlei.com):
 * one small HTTP server on 127.0.0.1 that the JVM's http.proxyHost/http.proxyPort point at, so the
 * URLs in the code stay. From films.json it renders /page/N (PAGE_SIZE films a page, 1-based),
 * /page/N?s=KEY (the films whose title contains KEY), /movie/ID.html in the markup GQWImpl reads,
 * and /7.9/normal/trackers.json.
 */
package com.lorbemex.btdownload.host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilmSite {

    public static final int PAGE_SIZE = 8;

    private static final String SITE = "http://www.gaoqingw.com";
    private static final Pattern PAGE = Pattern.compile("/page/(\\d+)");
    private static final Pattern MOVIE = Pattern.compile("/movie/(\\d+)\\.html");

    private static HttpServer server;
    private static Data data;

    static class Data {
        JsonObject trackers;
        List<Film> films;
    }

    static class Film {
        int id;
        String title;
        String category;
        String poster;
        int views;
        List<String> intro;
        List<Link> links;
        boolean linkOutsideP;
    }

    static class Link {
        String name;
        String url;
    }

    /**
     * Starts the server once, on the port that http.proxyPort names (any free one if none), and points
     * the proxy properties at it.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        data = new Gson().fromJson(new InputStreamReader(FilmSite.class.getResourceAsStream("/films.json"),
                StandardCharsets.UTF_8), Data.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 0)), 0);
        server.createContext("/", FilmSite::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher page = PAGE.matcher(path);
        Matcher movie = MOVIE.matcher(path);
        String body = null;
        String type = "text/html; charset=utf-8";
        if (path.equals("/7.9/normal/trackers.json")) {
            body = data.trackers.toString();
            type = "application/json";
        } else if (page.matches()) {
            body = listPage(Integer.parseInt(page.group(1)), exchange.getRequestURI().getRawQuery());
        } else if (movie.matches()) {
            body = detailPage(Integer.parseInt(movie.group(1)));
        }
        byte[] bytes = (body == null ? "<html><body>404</body></html>" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Null (404) for a page past the last, as the site answers; page 1 of a search with no match is
     * an empty list.
     */
    private static String listPage(int page, String query) {
        String key = query != null && query.startsWith("s=") ? URLDecoder.decode(query.substring(2), StandardCharsets.UTF_8) : "";
        List<Film> found = new ArrayList<>();
        for (Film film : data.films) {
            if (film.title.contains(key)) {
                found.add(film);
            }
        }
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || (page > 1 && from >= found.size())) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul id=\"post_container\">");
        for (Film film : found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) {
            String url = SITE + "/movie/" + film.id + ".html";
            html.append("<li><div class=\"thumbnail\"><a href=\"").append(url).append("\"><img src=\"").append(film.poster)
                    .append("\"></a></div><div class=\"article\"><h5><a rel=\"external nofollow\" target=\"_blank\" href=\"")
                    .append(url).append("\">").append(film.title).append("</a></h5></div>")
                    .append("<div class=\"info\"><span class=\"info_category\"><a href=\"").append(SITE).append("/type/movie\">")
                    .append(film.category).append("</a> <a href=\"").append(SITE).append("/type/all\">电影天堂</a></span></div></li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /**
     * The first and last paragraphs are the poster and a download note; one film has its link
     * outside any paragraph.
     */
    private static String detailPage(int id) {
        for (Film film : data.films) {
            if (film.id != id) {
                continue;
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><div id=\"content\">")
                    .append("<div class=\"article_container\"><h1>").append(film.title).append("</h1>")
                    .append("<div class=\"article_info\"><span class=\"info_views\">").append(film.views).append("</span></div>")
                    .append("<div class=\"context\"><div id=\"post_content\"><p><img src=\"").append(film.poster).append("\"></p>");
            for (String line : film.intro) {
                html.append("<p>").append(line).append("</p>");
            }
            for (Link link : film.links) {
                String a = "<a href=\"" + link.url.replace("&", "&amp;") + "\">" + link.name + "</a>";
                html.append(film.linkOutsideP ? a : "<p>" + a + "</p>");
            }
            return html.append("<p>下载说明：复制磁力链接到下载工具。</p></div></div></div></div></body></html>").toString();
        }
        return null;
    }
}
