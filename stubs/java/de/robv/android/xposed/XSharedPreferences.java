/*
 * Stand-in for the Xposed framework's XSharedPreferences: read-only access to another package's
 * saved preferences (<package>_preferences.xml). The folder is /data/data/<package>/shared_prefs,
 * or the folder the system property "xposed.prefs.dir" names on this machine.
 */
package de.robv.android.xposed;

import android.content.SharedPreferences;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class XSharedPreferences implements SharedPreferences {

    private final File file;
    private Map<String, Object> map = new HashMap<String, Object>();

    public XSharedPreferences(File prefFile) {
        file = prefFile;
        reload();
    }

    public XSharedPreferences(String packageName) {
        this(packageName, packageName + "_preferences");
    }

    public XSharedPreferences(String packageName, String prefFileName) {
        this(new File(System.getProperty("xposed.prefs.dir", "/data/data/" + packageName + "/shared_prefs"), prefFileName + ".xml"));
    }

    public boolean makeWorldReadable() {
        return file.exists() && file.setReadable(true, false);
    }

    /**
     * Rereads the file on every call, at once and on the calling thread; the framework's reload
     * rereads only when the file has changed, and does the reading on a background thread.
     */
    @SuppressWarnings("unchecked")
    public synchronized void reload() {
        Map<String, Object> loaded = new HashMap<String, Object>();
        if (file.canRead()) {
            try (InputStream in = new FileInputStream(file)) {
                loaded = (Map<String, Object>) XmlUtils.readMapXml(in);
            } catch (Exception e) {
                XposedBridge.log("getSharedPreferences failed for: " + file + ": " + e);
            }
        }
        map = loaded;
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        return new HashMap<String, Object>(map);
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        String v = (String) map.get(key);
        return v != null ? v : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> v = (Set<String>) map.get(key);
        return v != null ? v : defValues;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        Integer v = (Integer) map.get(key);
        return v != null ? v : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        Long v = (Long) map.get(key);
        return v != null ? v : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        Float v = (Float) map.get(key);
        return v != null ? v : defValue;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        Boolean v = (Boolean) map.get(key);
        return v != null ? v : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return map.containsKey(key);
    }

    @Override
    public Editor edit() {
        throw new UnsupportedOperationException("read-only implementation");
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("listeners are not supported in this implementation");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("listeners are not supported in this implementation");
    }
}
