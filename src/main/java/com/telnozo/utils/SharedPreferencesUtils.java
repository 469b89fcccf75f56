/*
 * Reads and writes one private SharedPreferences file per instance, chosen by the context and name
 * given to the constructor. Typed reads pick a getter by the requested wrapper class. Objects are
 * stored as Base64 text of their Java-serialized bytes and read back by the reverse steps. Methods
 * that take their own Context use it in place of the stored one but still use the stored file
 * name. Removing and clearing through those methods goes via the nested compat class, which calls
 * Editor.apply by reflection and falls back to commit.
 */
package com.telnozo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences存储工具类
 *
 */
public class SharedPreferencesUtils {
    /**
     * Both are set once in the constructor; name selects the preferences file for every method.
     */
    Context context;
    String name;

    public SharedPreferencesUtils(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * 通过key取指定的值并返回
     *
     * @param k   要取得的字段的key
     * @param clz 要取得的字段的类型，如：Integer.class 等，列表暂时支持类型<br>
     *            Integer.class,Long.class,Float.class,Boolean.class,String.class <br>
     *            如果是自定义的类型，可以定义更多的函数进行扩展
     * @return 对应的值，无法取得时为null
     */
    public <T> T getValue(String k, Class<T> clz) {
        // An instance built with a null context fails here with a RuntimeException.
        if (context == null)
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return getValue(k, clz, sp);
    }

    /**
     * 保存对象
     */
    public void setObject(String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            // object and all its fields must be serializable; otherwise writeObject throws
            // NotSerializableException, which is caught below and nothing is stored.
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // 将对象序列化为byte数组所得的字符串用于存储，使用Base64编码
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectVal);
            editor.commit();
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取对象
     */
    public <T> T getObject(String key, Class<T> clazz) {
        // Returns null when the key is absent or the bytes cannot be deserialized, because each
        // exception is only printed.
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        T object = null;

        if (sp.contains(key)) {
            String objectVal = sp.getString(key, null);
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);

            // 一定要关闭流
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // clazz only fixes the return type; the cast is not checked here, so a stored
                // object of another class fails with ClassCastException in the caller.
                object = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    private <T> T getValue(String k, Class<T> clz, SharedPreferences sp) {
        // A missing key yields 0, "", false, 0L or 0f by type, and any other class yields null; a
        // key stored under a different type makes the SharedPreferences getter throw
        // ClassCastException.
        if (clz == Integer.class)//判断是否是int类型
        {
            return (T) Integer.valueOf(sp.getInt(k, 0));
        } else if (clz == String.class)//判断是否是String类型
        {
            return (T) sp.getString(k, "");
        } else if (clz == Boolean.class)//判断是否是Boolean类型
        {
            return (T) Boolean.valueOf(sp.getBoolean(k, false));
        } else if (clz == Long.class) {
            return (T) Long.valueOf(sp.getLong(k, 0));
        } else if (clz == Float.class) {
            return (T) Float.valueOf(sp.getFloat(k, 0));
        }
        log.e("无法找到" + k + "对应的值");
        return null;
    }

    public void clear() {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // apply writes the cleared file asynchronously; this variant uses the stored context.
        sp.edit().clear().apply();
    }

    /**
     * 移除某个key值已经对应的值
     **/
    public void remove(Context context, String key) {
        // Uses the passed context rather than the stored one, but the stored file name.
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     **/
    public void clear(Context context) {
        // Same as clear(), but with the passed context and through the reflective apply.
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否已经存在
     **/
    public boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     **/
    public Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     **/
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the class is initialized; null means no public apply method was
         * found, so every call goes to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return apply方法，找不到时为null
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor 要提交的editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // If invoke fails for any of the caught reasons, control falls through to commit,
                // so the edit is still written, synchronously.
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
}
