// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served here):
// values come from the defaults XML, overridden by what a test puts in remoteValues; fetch() fails
// with fetchError when a test sets one.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    /** The values the Remote Config server holds (as activated ones). */
    public static final Map<String, String> remoteValues = new ConcurrentHashMap<>();
    public static volatile Exception fetchError;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads a <defaultsMap><entry><key/><value/></entry></defaultsMap> resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser xml = application().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) tag = xml.getName();
                else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = xml.getText().trim();
                else if (event == XmlPullParser.TEXT && "value".equals(tag)) value = xml.getText();
                else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null) defaults.put(key, value == null ? "" : value);
                    if ("entry".equals(xml.getName())) key = value = null;
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The stored settings' minimum fetch interval is ignored here, unlike the real fetch(), which
     * serves cached values within that interval.
     */
    public Task<Void> fetch() {
        Exception error = fetchError;
        return error == null ? Tasks.forResult(null) : Tasks.forException(error);
    }

    /**
     * Values put in remoteValues are seen here at once; the real getString sees fetched values
     * only after activate().
     */
    public String getString(String key) {
        String value = remoteValues.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("t") || value.equals("1") || value.equals("yes") || value.equals("on") || value.equals("y");
    }

    private static Context application() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
