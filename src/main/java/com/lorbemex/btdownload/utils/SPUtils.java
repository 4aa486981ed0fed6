/*
 * Stores and reads single values in the private SharedPreferences file "multiapp", picking the
 * typed put or get from the runtime class of the value or default. A key must be written and read
 * with the same type, and callers cast the returned Object.
 */
package com.lorbemex.btdownload.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbemex.btdownload.BasicApp;

public class SPUtils {

    private static final String FILE_NAME = "multiapp";

    public static void setParam(String key, Object obj){
        // Dispatch is by simple class name, so only String, Integer, Boolean, Float and Long are
        // stored; any other type reaches commit with nothing put, and a null obj throws here.
        String typeName = obj.getClass().getSimpleName();
        SharedPreferences sp = BasicApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if("String".equals(typeName)){
            editor.putString(key, (String) obj);
        }else if("Integer".equals(typeName)){
            editor.putInt(key, (Integer) obj);
        }else if("Boolean".equals(typeName)){
            editor.putBoolean(key, (Boolean) obj);
        }else if("Float".equals(typeName)){
            editor.putFloat(key, (Float) obj);
        }else if("Long".equals(typeName)){
            editor.putLong(key, (Long) obj);
        }

        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }

    public static Object getParam(String key, Object defaultObj){
        // The default's class picks the getter, so reading a key stored as another type makes
        // SharedPreferences throw ClassCastException.
        String typeName = defaultObj.getClass().getSimpleName();
        SharedPreferences sp = BasicApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if("String".equals(typeName)){
            return sp.getString(key, (String) defaultObj);
        }else if("Integer".equals(typeName)){
            return sp.getInt(key, (Integer) defaultObj);
        }else if("Boolean".equals(typeName)){
            return sp.getBoolean(key, (Boolean) defaultObj);
        }else if("Float".equals(typeName)){
            return sp.getFloat(key, (Float) defaultObj);
        }else if("Long".equals(typeName)){
            return sp.getLong(key, (Long) defaultObj);
        }
        // Reached for any other default type: a Double default, for example, returns null rather
        // than itself.
        return null;
    }

}
