/*
 * Gives callers their MovieInter entry point by creating one GQWImpl and forwarding init, both
 * list calls, detail and search to it. Whatever that source yields comes back unchanged, including
 * its empty lists and null detail on failure. Tracker text is produced here instead: trackers
 * returns a fixed JSON string with no I/O, while httpTrackers downloads a JSON list and blocks the
 * caller until the read ends, returning "" on failure. Neither tracker method touches the wrapped
 * source or any field, so they work the same before or after init.
 */
package com.lorbemex.btmovieimpl;

import android.content.Context;
import android.util.Log;

import com.lorbemex.btmovieiter.Movie;
import com.lorbemex.btmovieiter.MovieDetail;
import com.lorbemex.btmovieiter.MovieInter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Wraps GQWImpl. List, detail and search calls are passed through unchanged, but both tracker
 * methods are answered here rather than by the wrapped source.
 */
public class MovieImpl implements MovieInter {

    /**
     * Set in the constructor, so it is never null. init passes the context on to it.
     */
    private GQWImpl sdk;

    /**
     * Builds the wrapped source eagerly, so every forwarding method can use sdk even if init has
     * not run yet.
     */
    public MovieImpl() {
        sdk = new GQWImpl();
    }

    /**
     * Needs no network and cannot fail. The text has the shape {"trackers":{"tracker":[ ... ]}}.
     */
    @Override
    public String trackers() {
        // Every entry ends in ",\n" except the last, which keeps the text valid JSON; preserve
        // that when adding or removing entries.
        return "{\n" +
                "    \"trackers\":{\n" +
                "        \"tracker\":[\n" +
                "            \"udp://tracker.coppersurfer.tk:6969/announce\",\n" +
                "            \"udp://tracker.open-internet.nl:6969/announce\",\n" +
                "            \"udp://tracker.leechers-paradise.org:6969/announce\",\n" +
                "            \"udp://tracker.opentrackr.org:1337/announce\",\n" +
                "            \"udp://tracker.internetwarriors.net:1337/announce\",\n" +
                "            \"http://tracker.opentrackr.org:1337/announce\",\n" +
                "            \"http://tracker.internetwarriors.net:1337/announce\",\n" +
                "            \"udp://9.rarbg.to:2710/announce\",\n" +
                "            \"udp://9.rarbg.me:2710/announce\",\n" +
                "            \"udp://tracker.openbittorrent.com:80/announce\",\n" +
                "            \"udp://exodus.desync.com:6969/announce\",\n" +
                "            \"udp://tracker.torrent.eu.org:451/announce\",\n" +
                "            \"udp://tracker.tiny-vps.com:6969/announce\",\n" +
                "            \"udp://retracker.lanta-net.ru:2710/announce\",\n" +
                "            \"udp://tracker.cyberia.is:6969/announce\",\n" +
                "            \"udp://open.demonii.si:1337/announce\",\n" +
                "            \"udp://bt.xxx-tracker.com:2710/announce\",\n" +
                "            \"http://open.acgnxtracker.com:80/announce\",\n" +
                "            \"udp://explodie.org:6969/announce\",\n" +
                "            \"http://explodie.org:6969/announce\",\n" +
                "            \"udp://ipv4.tracker.harry.lu:80/announce\",\n" +
                "            \"http://retracker.mgts.by:80/announce\",\n" +
                "            \"udp://tracker.moeking.me:6969/announce\",\n" +
                "            \"udp://denis.stalker.upeer.me:6969/announce\",\n" +
                "            \"http://t.nyaatracker.com:80/announce\",\n" +
                "            \"udp://zephir.monocul.us:6969/announce\",\n" +
                "            \"udp://tracker.uw0.xyz:6969/announce\",\n" +
                "            \"udp://tracker.tvunderground.org.ru:3218/announce\",\n" +
                "            \"udp://tracker.trackton.ga:7070/announce\",\n" +
                "            \"udp://tracker.supertracker.net:1337/announce\",\n" +
                "            \"udp://tracker.nyaa.uk:6969/announce\",\n" +
                "            \"udp://tracker.msm8916.com:6969/announce\",\n" +
                "            \"udp://tracker.iamhansen.xyz:2000/announce\",\n" +
                "            \"udp://tracker.fixr.pro:6969/announce\",\n" +
                "            \"udp://tracker.filepit.to:6969/announce\",\n" +
                "            \"udp://tracker.filemail.com:6969/announce\",\n" +
                "            \"udp://tracker-udp.gbitt.info:80/announce\",\n" +
                "            \"udp://torrentclub.tech:6969/announce\",\n" +
                "            \"udp://retracker.netbynet.ru:2710/announce\",\n" +
                "            \"udp://retracker.maxnet.ua:80/announce\",\n" +
                "            \"udp://retracker.baikal-telecom.net:2710/announce\",\n" +
                "            \"udp://retracker.akado-ural.ru:80/announce\",\n" +
                "            \"udp://pubt.in:2710/announce\",\n" +
                "            \"udp://open.stealth.si:80/announce\",\n" +
                "            \"udp://carapax.net:6969/announce\",\n" +
                "            \"https://tracker.vectahosting.eu:2053/announce\",\n" +
                "            \"https://tracker.publictorrent.net:443/announce\",\n" +
                "            \"https://tracker.parrotsec.org:443/announce\",\n" +
                "            \"https://tracker.gbitt.info:443/announce\",\n" +
                "            \"https://tracker.fastdownload.xyz:443/announce\",\n" +
                "            \"https://t.quic.ws:443/announce\",\n" +
                "            \"http://web4.obit.ru:80/announce\",\n" +
                "            \"http://vps02.net.orel.ru:80/announce\",\n" +
                "            \"http://tracker.tvunderground.org.ru:3218/announce\",\n" +
                "            \"http://tracker.torrentyorg.pl:80/announce\",\n" +
                "            \"http://tracker.publictorrent.net:80/announce\",\n" +
                "            \"http://tracker.gbitt.info:80/announce\",\n" +
                "            \"http://tracker.bz:80/announce\",\n" +
                "            \"http://torrent.nwps.ws:80/announce\",\n" +
                "            \"http://share.camoe.cn:8080/announce\",\n" +
                "            \"http://retracker.joxnet.ru:80/announce\",\n" +
                "            \"http://open.acgtracker.com:1096/announce\",\n" +
                "            \"http://gwp2-v19.rinet.ru:80/announce\",\n" +
                "            \"http://carapax.net:6969/announce\",\n" +
                "            \"udp://home.penza.com.ru:6969/announce\",\n" +
                "            \"udp://chihaya.toss.li:9696/announce\",\n" +
                "            \"udp://bt.dy20188.com:80/announce\",\n" +
                "            \"https://t.overflow.biz:443/announce\",\n" +
                "            \"http://tracker.bt4g.com:2095/announce\",\n" +
                "            \"http://t.overflow.biz:80/announce\",\n" +
                "            \"http://t.acg.rip:6699/announce\",\n" +
                "            \"http://nibba.trade:1337/announce\",\n" +
                "            \"http://mail2.zelenaya.net:80/announce\",\n" +
                "            \"http://bt-tracker.gamexp.ru:2710/announce\",\n" +
                "            \"udp://tracker4.itzmx.com:2710/announce\",\n" +
                "            \"http://tracker4.itzmx.com:2710/announce\",\n" +
                "            \"http://tracker3.itzmx.com:6961/announce\",\n" +
                "            \"http://tracker2.itzmx.com:6961/announce\",\n" +
                "            \"http://tracker1.itzmx.com:8080/announce\",\n" +
                "            \"http://tracker01.loveapp.com:6789/announce\"\n" +
                "        ]\n" +
                "    }\n" +
                "}";
    }

    /**
     * Fetches a tracker list over HTTP and returns the body as text. A malformed URL or any I/O
     * failure returns "" instead of throwing.
     */
    @Override
    public String httpTrackers() {
        try {
            // No connect or read timeout is set here, so the call waits as long as the
            // connection's defaults allow; GQWImpl's page loads instead pass a 10 second limit to
            // Jsoup.
            URL url = new URL("http://plugin.xl7.xunlei.com/7.9/normal/trackers.json");
            URLConnection conn = url.openConnection();
            // For an HTTP URL, an error status such as 404 surfaces from getInputStream below as
            // an IOException, which lands in the IOException clause and yields "".
            conn.connect();

            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            InputStreamReader isr = new InputStreamReader(conn.getInputStream());
            // Try-with-resources closes the BufferedReader, and with it isr and the connection's
            // input stream, both on the return and on any exception thrown while reading.
            try (BufferedReader br = new BufferedReader(isr)) {
                StringBuilder sb = new StringBuilder();
                // Reassigned by readLine in the loop condition; null there marks the end of the
                // stream.
                String str = null;
                // readLine drops line breaks, so the lines are joined with nothing between them. JSON
                // is unaffected because a newline can only occur there as whitespace between tokens.
                while ((str = br.readLine()) != null) {
                    sb.append(str);
                }
                // The reader is closed before the caller receives this text; a body with no lines
                // gives "".
                return sb.toString();
            }
        } catch (MalformedURLException e) {
            // MalformedURLException extends IOException, so it has to be caught before the
            // IOException clause or the code would not compile; both paths print the trace and end
            // at the "" below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after a caught failure, and callers cannot tell it apart from an empty
        // response body.
        return "";
    }

    @Override
    public void init(Context context) {
        // Uses GQWImpl's tag so this wrapper's version lines and the wrapped source's lines appear
        // under one log tag, wrapper first.
        Log.d(GQWImpl.TAG, "version code: 7");
        Log.d(GQWImpl.TAG, "version name: 1.7");
        // GQWImpl.init then logs its own version lines, so the log shows code 7 and name 1.7
        // followed by code 1 and name 1.0 under the same tag.
        sdk.init(context);
    }

    @Override
    public List<Movie> getFindMovie() {
        // The result may be empty, or hold only the page-1 or page-2 items, because GQWImpl skips
        // any page that fails; titles matching its shield list are already removed.
        return sdk.getFindMovie();
    }

    @Override
    public List<Movie> getHighScoreMovie() {
        // Loads only site page 1, so these are the same items as the first part of getFindMovie;
        // the list is empty on any failure.
        return sdk.getHighScoreMovie();
    }

    @Override
    public MovieDetail getMovieDetail(String url) {
        // Returns null when the page cannot be fetched or parsed, including a view count that
        // Integer.parseInt rejects, so callers must check for null.
        return sdk.getMovieDetail(url);
    }

    @Override
    public List<Movie> searchMovie(String key, int pageIndex) {
        // pageIndex is 0-based here; GQWImpl requests site page pageIndex + 1 (0 fetches /page/1)
        // and URL-encodes key as UTF-8 for the s query parameter.
        return sdk.searchMovie(key, pageIndex);
    }
}
