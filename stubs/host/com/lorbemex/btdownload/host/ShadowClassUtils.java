/*
 * Stand-in for ARouter's scan of the APK's dex files, which finds nothing on the JVM: a Robolectric
 * shadow of ClassUtils.getFileNameByPackageName that lists the package's classes from the class path,
 * in folders and in jars.
 */
package com.lorbemex.btdownload.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@Implements(ClassUtils.class)
public class ShadowClassUtils {

    /**
     * The context argument is ignored here, unlike ARouter, which reads the APK's source paths
     * from it; and only classes directly in the package are returned, whereas ARouter's prefix
     * match on class names also returns classes in sub-packages.
     */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        String folder = packageName.replace('.', '/');
        Set<String> classNames = new HashSet<>();
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(folder);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    add(classNames, packageName, folder, entries.nextElement().getName());
                }
            } else {
                String[] files = toFile(url).list();
                for (String file : files == null ? new String[0] : files) {
                    add(classNames, packageName, folder, folder + "/" + file);
                }
            }
        }
        return classNames;
    }

    private static void add(Set<String> classNames, String packageName, String folder, String path) {
        if (path.startsWith(folder + "/") && path.endsWith(".class") && path.indexOf('/', folder.length() + 1) < 0) {
            classNames.add(packageName + "." + path.substring(folder.length() + 1, path.length() - ".class".length()));
        }
    }

    private static File toFile(URL url) throws IOException {
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
