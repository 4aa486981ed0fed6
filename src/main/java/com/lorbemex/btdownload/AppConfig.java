/*
 * Static app settings: a fixed paid-version flag, the company name from string resources, and a
 * short per-install id stored through SPUtils.
 */
package com.lorbemex.btdownload;

import com.lorbemex.btdownload.utils.SPUtils;

import java.util.UUID;

public class AppConfig {

    private static final String KEY_UID = "uid";

    /**
     * 收费版：付费功能要先购买
     */
    public static boolean isToll() {
        return true;
    }

    public static String getCompanyName() {
        return BasicApp.getContext().getString(R.string.company_name);
    }

    /**
     * 第一次调用时生成，之后从 SPUtils 读取
     */
    public static String getUid() {
        String uid = (String) SPUtils.getParam(KEY_UID, "");
        if (uid.isEmpty()) {
            // Keeps the first eight characters of a random UUID, which are hex digits ending just
            // before its first hyphen, e.g. "3f2a9c1b".
            uid = UUID.randomUUID().toString().substring(0, 8);
            SPUtils.setParam(KEY_UID, uid);
        }
        return uid;
    }
}
