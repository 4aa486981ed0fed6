/*
 * Java front for the native library "bt", which downloads links it accepts. Each public method
 * forwards to a private native counterpart; xiazaiCili, zanting and huifu first start
 * TimeoutService with the link or id under "url". Native code reports events by calling the
 * private jniCallback, which relays them to the single listener set through shezhiXiazaiHuidiao.
 */
package org.bt;

import android.content.Context;
import android.os.Bundle;

import com.dzh.xbqcore.utils.ServiceUtils;
import com.dzh.xbqcore.utils.ViLogUtils;
import com.lorbemex.btdownload.notice.service.TimeoutService;

public class BT {

    static {
        // Loaded in a static block, so the first use of BT loads the library, and a missing
        // library throws UnsatisfiedLinkError there.
        System.loadLibrary("bt");
    }

    public interface BTDownload {
        /**
         * 回调
         * @param threadId：下载id
         * @param kind：下载类型
         * @param errorLog：错误日志
         */
        void callback(String threadId, int kind, String errorLog);
    }

    /**
     * Called from native code; with no listener set, the event is dropped.
     */
    private static void jniCallback(String threadId, int kind, String errorLog) {
        if (downloadListener != null) {
            downloadListener.callback(threadId, kind, errorLog);
        }
    }

    /**
     * volatile so a listener set on one thread is seen by whichever thread jniCallback runs on.
     */
    private static volatile BTDownload downloadListener;

    /**
     * 设置下载回调监听
     * @param downLoader：回调对象
     */
    public static void shezhiXiazaiHuidiao(BTDownload downLoader) {
        // Only one listener is held: each call replaces the last, and null stops delivery.
        downloadListener = downLoader;
    }

    private static native void jniShezhiCtx(Context ctx);

    /**
     * 设置环境上下文
     * @param ctx：上下文
     */
    public static void shezhiCtx(Context ctx) {
        jniShezhiCtx(ctx);
    }

    private static native void jniShezhiXiazaiMulu(String path);

    /**
     * 设置下载目录
     * @param path：保存路径
     */
    public static void shezhiXiazaiMulu(String path) {
        jniShezhiXiazaiMulu(path);
    }

    private static native void jniShezhiPeizhi(String path);

    /**
     * 设置配置
     * @param path：配置路径
     */
    public static void shezhiPeizhi(String path) {
        jniShezhiPeizhi(path);
    }

    private static native void jniKaishiXiazaiFuwu();

    /**
     * 开始下载服务
     */
    public static void kaishiXiazaiFuwu() {
        jniKaishiXiazaiFuwu();
    }

    private static native boolean jniLianjieShifouZhichi(String url);

    /**
     * 链接是否支持
     * @param url：路径
     * @return boolean
     */
    public static boolean lianjieShifouZhichi(String url) {
        return jniLianjieShifouZhichi(url);
    }

    private static native void jniXiazaiCili(String url, String path);

    /**
     * 资源下载入口
     * @param url：资源路径
     * @param id：下载id
     */
    public static void xiazaiCili(String url, String id) {

        // The Bundle key is "url" here and in zanting and huifu, even where the value is an id, so
        // TimeoutService reads one key for all three.
        Bundle data = new Bundle();
        data.putString("url", url);
        ServiceUtils.startService(TimeoutService.class, data);
        ViLogUtils.d("download id:" + url);
        jniXiazaiCili(url, id);
    }

    private static native String jniMingzi(String id);

    /**
     * 通过id获取资源名
     * @param id：资源id
     * @return String
     */
    public static String mingzi(String id) {
        return jniMingzi(id);
    }

    private static native long jniWenjianDaxiao(String id);

    /**
     * 通过id获取该资源大小
     * @param id：下载id
     * @return 资源大小
     */
    public static long wenjianDaxiao(String id) {
        return jniWenjianDaxiao(id);
    }

    private native static void jniZanting(String id);

    /**
     * 指定暂停
     * @param id：资源id
     */
    public static void zanting(String id) {
        Bundle data = new Bundle();
        data.putString("url", id);
        ServiceUtils.startService(TimeoutService.class, data);
        jniZanting(id);
    }

    private native static void jniZantingSuoyou();

    /**
     * 所有暂停
     */
    public static void zantingSuoyou() {
        // Unlike zanting and huifu, the all-at-once variants start no TimeoutService.
        jniZantingSuoyou();
    }

    private native static void jniHuifu(String id);

    /**
     * 指定恢复
     */
    public static void huifu(String id) {
        Bundle data = new Bundle();
        data.putString("url", id);
        ServiceUtils.startService(TimeoutService.class, data);
        jniHuifu(id);
    }

    private native static void jniHuifuSuoyou();

    /**
     * 所有恢复
     */
    public static void huifuSuoyou() {
        jniHuifuSuoyou();
    }

    private static native void jniShanchu(String id, boolean isDeleteFile);

    /**
     * 指定删除子资源
     * @param id：资源id
     * @param isDeleteFile：是否删除本地文件
     */
    public static void shanchu(String id, boolean isDeleteFile) {
        // Forwards the flag choosing whether local files are removed too; no TimeoutService is
        // started here.
        jniShanchu(id, isDeleteFile);
    }
}
