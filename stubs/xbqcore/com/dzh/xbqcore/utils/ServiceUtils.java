/*
 * Stand-in for the maker's base library com.dzh.xbqcore (not served): only what this app calls.
 */
package com.dzh.xbqcore.utils;

import android.content.Intent;
import android.os.Bundle;

public class ServiceUtils {

    /**
     * Starts the service with data as its extras.
     */
    public static void startService(Class<?> service, Bundle data) {
        Intent intent = new Intent(PublicUtils.getContext(), service);
        intent.putExtras(data);
        PublicUtils.getContext().startService(intent);
    }
}
