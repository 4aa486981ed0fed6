/*
 * Stand-in for the maker's base library com.dzh.xbqcore (not served) and its billing: every feature
 * is unpaid. Nothing in the app marks one paid; only a test's own call to setCanUse does.
 */
package com.dzh.xbqcore.utils;

import com.dzh.xbqcore.constants.FeatureEnum;

import java.util.EnumSet;
import java.util.Set;

public class CacheUtils {

    private static final Set<FeatureEnum> PAID = EnumSet.noneOf(FeatureEnum.class);

    public static synchronized boolean canUse(FeatureEnum feature) {
        return PAID.contains(feature);
    }

    public static synchronized void setCanUse(FeatureEnum feature, boolean paid) {
        if (paid) {
            PAID.add(feature);
        } else {
            PAID.remove(feature);
        }
    }
}
