/*
 * Stand-in for Firebase Remote Config, which cannot be had here. serverValues stands for the
 * server's side: empty unless a test puts values there. fetch() completes successfully with a copy
 * of them, activateFetched() makes that copy active, getString() reads the active value, else the
 * default from the setDefaults resource, else "".
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final Map<String, String> serverValues = new HashMap<>();

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Reads a defaultsMap of entry elements, each with a key and a value. */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = Utils.getApp().getResources().getXml(resourceId);
        try {
            String tag = null, key = null, value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad remote config defaults", e);
        } finally {
            parser.close();
        }
    }

    /**
     * Ignored in this stub, unlike Firebase, which applies the settings to later fetches.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * No network and no cache: unlike Firebase, which may reuse a fetch younger than
     * cacheExpirationSeconds, every call completes at once with a fresh copy of serverValues.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = new HashMap<>(serverValues);
        return new Task<>(true);
    }

    public boolean activateFetched() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
