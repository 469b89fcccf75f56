package app.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** A SharedPreferences file that keeps values of any type, as JSON. */
public class PrefsStore {

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    /** The value kept under the key, or null. */
    public <T> T get(String key, Class<T> clazz) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public void save(String key, Object value) {
        put(key, value);
    }

    public <T> T load(String key, Class<T> clazz) {
        return get(key, clazz);
    }
}
