package com.sysafen.enhance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sysafen.enhance.sdks.implementation.core.Sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Enhance core: keeps the application context and the enabled sdks, and sends sdk events to the app.
 */
public final class Enhance {

    /**
     * Null until setApplicationContext runs. Sending events and storing consent both dereference
     * it, so calling them earlier throws NullPointerException.
     */
    private static Context applicationContext;
    /**
     * Shared by every sdk and not synchronized. add accepts duplicates, so a sdk registered twice
     * stays listed once after a single remove.
     */
    private static final List<Sdk> registeredSdks = new ArrayList<Sdk>();

    private Enhance() {
    }

    /**
     * Sets the application context. The app calls this once at start.
     *
     * @param context any context of the app
     */
    public static void setApplicationContext(Context context) {
        // Keeps the application context, not the one passed in, so an activity given here is not
        // held past its life.
        applicationContext = context.getApplicationContext();
    }

    /**
     * Gets the application context.
     *
     * @return the application context
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Registers an enabled sdk.
     *
     * @param sdk the sdk
     */
    public static void registerSdk(Sdk sdk) {
        registeredSdks.add(sdk);
    }

    /**
     * Unregisters a disabled sdk.
     *
     * @param sdk the sdk
     */
    public static void unregisterSdk(Sdk sdk) {
        registeredSdks.remove(sdk);
    }

    /**
     * Gets the enabled sdks, in the order they were enabled.
     *
     * @return the enabled sdks, read-only
     */
    public static List<Sdk> getRegisteredSdks() {
        // A read-only view, not a copy: later register and unregister calls show through it, and
        // changing the list while it is being iterated can throw ConcurrentModificationException.
        return Collections.unmodifiableList(registeredSdks);
    }

    /**
     * Sends an event to the app as a broadcast limited to the app's own package. The action is the
     * event name and the extras are the given bundle.
     *
     * @param eventName   the event name
     * @param eventExtras the event extras
     */
    public static void dispatchEventToApp(String eventName, Bundle eventExtras) {
        Intent intent = new Intent(eventName);
        // Only receivers in the app's own package get the broadcast.
        intent.setPackage(applicationContext.getPackageName());
        intent.putExtras(eventExtras);
        applicationContext.sendBroadcast(intent);
    }

    /**
     * Stores the data consent status and given type of an sdk.
     *
     * @param sdk the sdk
     */
    public static void storeSdkDataConsentResult(Sdk sdk) {
        SharedPreferences prefs = applicationContext
                .getSharedPreferences("enh_data_consent_sdk_" + sdk.getSdkId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // The enum name is stored as text, or "null" when the value is unset.
        prefsEditor.putString("status", String.valueOf(sdk.getDataConsentStatus()));
        prefsEditor.putString("type", String.valueOf(sdk.getDataConsentGivenType()));
        // commit writes synchronously and its result is ignored, so the values are on disk before
        // this returns.
        prefsEditor.commit();
    }
}
