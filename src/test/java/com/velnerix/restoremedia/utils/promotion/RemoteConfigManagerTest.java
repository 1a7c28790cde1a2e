/*
 * Values put in FirebaseRemoteConfig.serverValues are what init fetches. tearDown clears them and
 * the singleton's promotion manager, since both are static state shared by all tests.
 */
package com.velnerix.restoremedia.utils.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    private final RemoteConfigManager manager = RemoteConfigManager.Companion.getINSTANCE();

    @After
    public void tearDown() {
        FirebaseRemoteConfig.serverValues.clear();
        manager.setPromotionManager(null);
    }

    @Test
    public void fetchedPromotedAppsReachThePromotionManager() {
        FirebaseRemoteConfig.serverValues.put(RemoteConfigManager.Companion.getKEY_PROMOTE_APP_JSON_v2(),
                "[{\"name\":\"Other app\",\"package_name\":\"com.example.other\",\"icon\":\"\","
                        + "\"text\":\"Try it\",\"image\":[],\"countries\":[\"en\"]}]");
        manager.init();
        // The JSON array's entries become the manager's app infos.
        assertEquals("com.example.other", manager.getPromotionManager().getAppInfos().get(0).getPackage_name());
    }

    @Test
    public void nothingOrNoArrayFetchedPromotesNoApp() {
        manager.init();
        // Nothing fetched leaves no promotion manager at all.
        assertNull(manager.getPromotionManager());

        FirebaseRemoteConfig.serverValues.put(RemoteConfigManager.Companion.getKEY_PROMOTE_APP_JSON_v2(), "{}");
        manager.init();
        // A JSON object instead of an array still makes a manager, with null app infos.
        assertNull(manager.getPromotionManager().getAppInfos());
    }
}
