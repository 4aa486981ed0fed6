/*
 * Stand-in for the native BT engine (libbt, not to be had here): a Robolectric shadow of org.bt.BT's
 * static initializer and native methods. It downloads nothing; it keeps the tasks it is given and
 * calls back through BT's jniCallback with these kinds:
 * 1 added, 2 paused, 3 resumed, 4 deleted, 5 deleted with its files.
 */
package com.lorbemex.btdownload.host;

import android.content.Context;
import android.net.Uri;

import org.bt.BT;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(BT.class)
public class ShadowBT {

    public static final int ADDED = 1;
    public static final int PAUSED = 2;
    public static final int RESUMED = 3;
    public static final int DELETED = 4;
    public static final int DELETED_WITH_FILES = 5;

    public static Context context;
    public static String downloadFolder;
    public static String configFile;
    public static boolean serviceStarted;

    /**
     * Task id to its link.
     */
    public static final Map<String, String> links = new ConcurrentHashMap<>();

    /**
     * Task id to whether it is paused.
     */
    public static final Map<String, Boolean> paused = new ConcurrentHashMap<>();

    /**
     * An empty body: with this shadow in place, Robolectric runs none of the code in BT's own
     * static initializer.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void jniShezhiCtx(Context ctx) {
        context = ctx;
    }

    @Implementation
    protected static void jniShezhiXiazaiMulu(String path) {
        downloadFolder = path;
    }

    @Implementation
    protected static void jniShezhiPeizhi(String path) {
        configFile = path;
    }

    @Implementation
    protected static void jniKaishiXiazaiFuwu() {
        serviceStarted = true;
    }

    @Implementation
    protected static boolean jniLianjieShifouZhichi(String url) {
        return url != null && url.startsWith("magnet:?");
    }

    @Implementation
    protected static void jniXiazaiCili(String url, String id) {
        links.put(id, url);
        paused.put(id, false);
        callback(id, ADDED);
    }

    /**
     * The magnet's dn, else the id.
     */
    @Implementation
    protected static String jniMingzi(String id) {
        String name = param(id, "dn");
        return name == null ? id : name;
    }

    /**
     * The magnet's xl (exact length in bytes), else 0.
     */
    @Implementation
    protected static long jniWenjianDaxiao(String id) {
        String size = param(id, "xl");
        return size == null ? 0 : Long.parseLong(size);
    }

    @Implementation
    protected static void jniZanting(String id) {
        setPaused(id, true);
    }

    @Implementation
    protected static void jniZantingSuoyou() {
        for (String id : links.keySet()) {
            setPaused(id, true);
        }
    }

    @Implementation
    protected static void jniHuifu(String id) {
        setPaused(id, false);
    }

    @Implementation
    protected static void jniHuifuSuoyou() {
        for (String id : links.keySet()) {
            setPaused(id, false);
        }
    }

    @Implementation
    protected static void jniShanchu(String id, boolean isDeleteFile) {
        if (links.remove(id) != null) {
            paused.remove(id);
            callback(id, isDeleteFile ? DELETED_WITH_FILES : DELETED);
        }
    }

    @Resetter
    public static void reset() {
        context = null;
        downloadFolder = null;
        configFile = null;
        serviceStarted = false;
        links.clear();
        paused.clear();
    }

    private static void setPaused(String id, boolean pause) {
        if (links.containsKey(id)) {
            paused.put(id, pause);
            callback(id, pause ? PAUSED : RESUMED);
        }
    }

    private static String param(String id, String name) {
        String link = links.get(id);
        return link == null ? null : Uri.parse(link.replace("magnet:?", "magnet:///?")).getQueryParameter(name);
    }

    private static void callback(String id, int kind) {
        ReflectionHelpers.callStaticMethod(BT.class, "jniCallback", ClassParameter.from(String.class, id),
                ClassParameter.from(int.class, kind), ClassParameter.from(String.class, ""));
    }
}
