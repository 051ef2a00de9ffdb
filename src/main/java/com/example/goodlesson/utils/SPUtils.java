/*
 * Reads and writes app settings in one private SharedPreferences file, reached through
 * UtilsApp.getContext(). Primitive values keep their native preference types, while lists and
 * arbitrary objects are stored as Gson JSON strings and read back with getObject. Every write goes
 * through SharedPreferencesCompat.apply, which uses Editor.apply when it can be found reflectively
 * and falls back to commit otherwise. The value type passed to get must match the type that was
 * stored.
 */
package com.example.goodlesson.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * SP辅助类
 *
 */

public class SPUtils {
    public static final String FILE_NAME = "goodLeesson_sp";


    /**
     * Chooses the preference type from the value's runtime class; a List is stored as a JSON
     * string, any other object as its toString(), and null as an empty string.
     */
    public static void put(String key, Object object) {
        SharedPreferences sp = UtilsApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else if (object instanceof List) {
            String listJson = GsonUtil.toJson(object);
            editor.putString(key, listJson);
        } else {
            if (object != null) {
                editor.putString(key, object.toString());
            } else {
                editor.putString(key, "");
            }
        }
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * The default value picks which getter is used, so the default must have the same type as the
     * stored value.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = UtilsApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return Integer.valueOf(sp.getInt(key, ((Integer) defaultObject).intValue()));
            } else if (defaultObject instanceof Boolean) {
                return Boolean.valueOf(sp.getBoolean(key, ((Boolean) defaultObject).booleanValue()));
            } else if (defaultObject instanceof Float) {
                return Float.valueOf(sp.getFloat(key, ((Float) defaultObject).floatValue()));
            } else if (defaultObject instanceof Long) {
                return Long.valueOf(sp.getLong(key, ((Long) defaultObject).longValue()));
            }
        } catch (ClassCastException e) {
            return null;
        }
        // Defaults of other types, such as Double or null, fall through to here and also return
        // null.
        return null;
    }


    public static void remove(String key) {
        SharedPreferences sp = UtilsApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * Resets the login-related keys to empty strings or false instead of removing them, so
     * contains() still reports true for them afterwards.
     */
    public static void clear() {
        put("refreshToken", "");
        put("token", "");
        put("teacher_id", "");
        put("teacher_name", "");
        put("isLogin", false);
        put("bindWxOauth", false);
        put("hasPassword", false);
        put("school_namee", "");
        put("vx_nickname", "");
    }


    /**
     * Unlike most methods here, this uses the caller's Context instead of UtilsApp.getContext().
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }


    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Looks up Editor.apply once, at class initialization, and caches it for every write.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * apply writes to disk asynchronously; if the method was not found or invoking it throws,
         * the commit below writes synchronously instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }

            editor.commit();
        }
    }

    /**
     * The value is stored as its Gson JSON text in the default file, and getObject with the same
     * key reads it back.
     */
    public static void putObject(String key, Object value) {
        SharedPreferences sp = UtilsApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        key.equals("");
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, new Gson().toJson(value));
        SharedPreferencesCompat.apply(editor);
    }

    public static void putObject(String key, Object value, String sharedPreferencesName) {
        SharedPreferences sp = UtilsApp.getContext().getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        key.equals("");
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, new Gson().toJson(value));
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Returns null when the key is absent or when Gson cannot parse the stored text into the given
     * class; any Throwable from parsing is caught.
     */
    public static <T> T getObject(String key, Class<T> clazz, String sharedPreferencesName) {
        SharedPreferences sp = UtilsApp.getContext().getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        String config = sp.getString(key, null);
        if (config == null) {
            return null;
        }
        try {
            return new Gson().fromJson(config, clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        SharedPreferences sp = UtilsApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String config = sp.getString(key, null);
        if (config == null) {
            return null;
        }
        try {
            return new Gson().fromJson(config, clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the list as JSON text, which can be read back through getObject.
     */
    public static void putList(String key, List value) {
        SharedPreferences sp = UtilsApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, new Gson().toJson(value));
        SharedPreferencesCompat.apply(editor);
    }
}
