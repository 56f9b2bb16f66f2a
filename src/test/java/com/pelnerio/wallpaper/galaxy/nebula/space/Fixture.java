/*
 * Shared test steps. freshProcess resets the static and singleton state that a real process
 * restart would drop and makes AsyncTask work run inline. launch builds ankush through the full
 * lifecycle and drains the main looper. prefs and setting read the "staff" preferences that the
 * app writes its settings and counters to. config and cache build an AppSettings and store it as
 * JSON with a version, so that a later launch finds it. Tests call freshProcess before launch.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.unity3d.ads.UnityAds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/** Steps the tests share: a fresh process, the launch as Android does it, the settings. */
final class Fixture {
    private Fixture() {
    }

    /** The ad helper, the Unity stand-in and the database keep their state for the process. */
    static void freshProcess() throws Exception {
        // A null owner selects static fields; FirebaseDatabase is cleared through its singleton's
        // instance fields.
        clear(AdHelper.class, null);
        clear(UnityAds.class, null);
        clear(FirebaseDatabase.class, FirebaseDatabase.getInstance());
        // AsyncTask work then runs synchronously on the calling thread, so its results exist by
        // the time the next line runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void clear(Class<?> type, Object owner) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            // Static fields are skipped when an owner is given, and instance fields are skipped
            // when it is not.
            if (Modifier.isStatic(field.getModifiers()) != (owner == null)) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(owner);
            // Collections and JsonObjects are emptied in place, which also works for final fields
            // that cannot be reassigned.
            if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else if (value instanceof JsonObject) {
                ((JsonObject) value).entrySet().clear();
            } else if (!Modifier.isFinal(field.getModifiers())) {
                Class<?> t = field.getType();
                // Boolean fields become false, int fields become 0, and fields of any other type
                // become null.
                field.set(owner, t == boolean.class ? (Object) false : t == int.class ? (Object) 0 : null);
            }
        }
    }

    static ankush launch() {
        // setup() runs create, start and resume; idle() then runs the work they posted.
        ankush activity = Robolectric.buildActivity(ankush.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("staff", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent.
     */
    static String setting(String key) {
        return prefs().getString(key, null);
    }

    /** Settings with no ad rules. */
    static AppSettings config(String orchid) {
        AppSettings config = new AppSettings();
        config.orchid = orchid;
        config.atlantic = "apps";
        config.lipid = "rate";
        config.affairs = 100;
        config.caicos = 10;
        config.complaint = 20;
        config.alchemy = 3;
        return config;
    }

    /** Settings that a launch finds cached, as if an earlier launch had stored them. */
    static void cache(AppSettings config, long version) {
        // The JSON goes under "cheaper" and the version under "authors", the same keys a launch
        // writes. Bundled settings carry version 100.
        prefs().edit().putString("cheaper", new Gson().toJson(config)).putLong("authors", version).commit();
    }

    static void installPlayServices() {
        // Registers a package under this name, so checks for that package find it installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
