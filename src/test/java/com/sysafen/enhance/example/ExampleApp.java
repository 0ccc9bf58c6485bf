/*
 * Runs an example connector from start to finish under Robolectric and prints what happens, with
 * no assertions. It sets the Enhance application context, registers a receiver for the seven sdk
 * event actions, enables ExampleSdk, opts it in and asks it to initialize. It then feeds it a
 * waterfall config and reads two values back. Broadcasts sent by Enhance.dispatchEventToApp wait
 * on the main looper, so the receiver prints them only when the looper is idled at the end.
 */
package com.sysafen.enhance.example;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example app, run by Robolectric in place of the device: mvn -B test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Must come first, because dispatchEventToApp and storeSdkDataConsentResult call methods
        // on this context.
        Enhance.setApplicationContext(context);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("App received " + intent.getAction()
                        + " [sdkId=" + intent.getStringExtra("sdkId")
                        + ", sdkType=" + intent.getStringExtra("sdkType")
                        + ", sdkVersion=" + intent.getStringExtra("sdkVersion") + "]");
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String event : new String[] {"sdkOnLoading", "sdkOnReady", "sdkOnUnavailable", "sdkOnShowing",
                "sdkOnClicked", "sdkOnCompleted", "sdkOnFailedToShow"}) {
            filter.addAction(event);
        }
        // Not exported, which matches the events: dispatchEventToApp limits each broadcast to the
        // app's own package.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        ExampleSdk sdk = new ExampleSdk();
        sdk.enable();
        System.out.println("Registered sdks: " + Enhance.getRegisteredSdks());

        sdk.setDataConsentStatus(DataConsent.Status.OPTED_IN);
        sdk.initializeSdk();
        System.out.println("Initialized: " + sdk.isSdkInitialized() + " (postponed until the waterfall config)");

        JSONObject waterfallConfig = new JSONObject();
        waterfallConfig.put("appId", "example-app");
        waterfallConfig.put("placement", "main");
        // A valid config lets the postponed init run here. ExampleSdk's init hook calls
        // onSdkReady, which queues an sdkOnReady broadcast.
        sdk.onWaterfallSdkConfigReceived(true, waterfallConfig);
        System.out.println("Configuration: appId=" + sdk.getSdkConfiguration("appId")
                + ", placement=" + sdk.getSdkConfiguration("placement"));

        // Deliver the broadcasts queued on the main looper.
        ShadowLooper.idleMainLooper();
    }
}
