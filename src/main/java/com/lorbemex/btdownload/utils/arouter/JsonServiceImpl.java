/*
 * Gson-backed ARouter SerializationService registered at /service/json, which ARouter uses to turn
 * objects passed with withObject into JSON and back into typed objects.
 */
package com.lorbemex.btdownload.utils.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 对象和json之间的转换
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    /**
     * Created in init; every conversion first calls checkJson, so a conversion still works if it
     * runs before init.
     */
    private Gson mGson;
    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String json, Class<T> clazz) {
        checkJson();
        return mGson.fromJson(json, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        checkJson();
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String s, Type type) {
        checkJson();
        return mGson.fromJson(s, type);
    }

    public void checkJson() {
        if (mGson == null) {
            mGson = new Gson();
        }
    }
}
