/*
 * Unit tests for the Sdk base class under Robolectric, driving a TestSdk subclass whose hooks
 * count calls and record their arguments. setUp gives Enhance the application context before each
 * test, because consent and configuration go into private SharedPreferences named after the sdk id
 * and events go out as package-limited broadcasts. The tests cover repeated enable and disable,
 * one-shot and postponed initialization, waterfall config handling, saved configuration, consent
 * storage, release of the opt-in listener, event broadcasts and log formatting.
 */
package com.sysafen.enhance.sdks.implementation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    /**
     * A connector of the tests' own, counting the hooks that Sdk calls.
     */
    static class TestSdk extends Sdk {
        /**
         * Read by the overridden policy methods, so each test chooses whether Sdk must wait for
         * the waterfall config or for a consent status.
         */
        boolean requiresWaterfall;
        boolean requiresConsent;
        /**
         * Defaults are auto-confirm and API. Only dialogSdkReleasesItsOptInListenerOnce changes
         * them, to cover the listener rules.
         */
        boolean autoConfirm = true;
        DataConsent.Type recommendedType = DataConsent.Type.API;
        /**
         * Hook counters that the tests check to prove Sdk runs each hook only once per state
         * change.
         */
        int enableCount;
        int disableCount;
        int initCount;
        /**
         * Only the new status is kept, so a repeated status that Sdk ignores leaves no entry.
         */
        List<DataConsent.Status> consentChanges = new ArrayList<DataConsent.Status>();
        /**
         * Last argument given to onInvalidate and to onSdkConfigurationChanged; null means that
         * hook has not run.
         */
        InvalidateReason invalidateReason;
        HashMap<String, String> changedConfiguration;

        @Override
        public String getSdkType() {
            return "test";
        }

        @Override
        public String getSdkId() {
            return "test_sdk";
        }

        @Override
        public String getSdkVersion() {
            return "1.0";
        }

        @Override
        public String getSdkName() {
            return "Test";
        }

        @Override
        public boolean autoEnable() {
            return false;
        }

        @Override
        public boolean requiresWaterfallSdkConfigToInit() {
            return this.requiresWaterfall;
        }

        @Override
        public boolean requiresDataConsent() {
            return this.requiresConsent;
        }

        @Override
        public boolean autoConfirmDataConsentOptIn() {
            return this.autoConfirm;
        }

        @Override
        public DataConsent.Type getRecommendedDataConsentType() {
            return this.recommendedType;
        }

        @Override
        protected void sdkOnEnable() {
            this.enableCount++;
        }

        @Override
        protected void sdkOnDisable() {
            this.disableCount++;
        }

        @Override
        protected void initializeSdkImpl() {
            this.initCount++;
        }

        @Override
        protected void onInvalidate(InvalidateReason reason) {
            this.invalidateReason = reason;
        }

        @Override
        protected void onSdkConfigurationChanged(HashMap<String, String> sdkConfiguration) {
            this.changedConfiguration = sdkConfiguration;
        }

        @Override
        protected void onDataConsentStatusChange(DataConsent.Status oldStatus, DataConsent.Status newStatus) {
            this.consentChanges.add(newStatus);
        }
    }

    private Context context;

    /**
     * Sdk stores and broadcasts through the Enhance context, so this must run before any TestSdk
     * is touched.
     */
    @Before
    public void setUp() {
        this.context = RuntimeEnvironment.getApplication();
        Enhance.setApplicationContext(this.context);
    }

    /**
     * Opens the same private file Sdk writes, such as "enh_waterfall_config_sdk_test_sdk", so
     * tests can check what was saved.
     */
    private SharedPreferences prefs(String name) {
        return this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A second enable or disable must change nothing: each hook runs once, and the sdk is listed
     * exactly once and then not at all.
     */
    @Test
    public void enableRegistersOnceAndDisableUnregisters() {
        TestSdk sdk = new TestSdk();
        sdk.enable();
        sdk.enable();
        assertTrue(sdk.isEnabled());
        assertEquals(1, sdk.enableCount);
        assertEquals(1, Collections.frequency(Enhance.getRegisteredSdks(), sdk));

        sdk.disable();
        sdk.disable();
        assertFalse(sdk.isEnabled());
        assertEquals(1, sdk.disableCount);
        assertFalse(Enhance.getRegisteredSdks().contains(sdk));
    }

    @Test
    public void initializeIsOneShotAndWaitsForTheWaterfallConfig() {
        TestSdk sdk = new TestSdk();
        // A second call must not run initializeSdkImpl again.
        sdk.initializeSdk();
        sdk.initializeSdk();
        assertEquals(1, sdk.initCount);

        // Enabled with nothing stored, a connector needing the waterfall config still waits.
        TestSdk waiting = new TestSdk();
        waiting.requiresWaterfall = true;
        waiting.enable();
        waiting.initializeSdk();
        // The call counts as done although initializeSdkImpl has not run; the real init waits for
        // a valid waterfall config.
        assertTrue(waiting.isSdkInitialized());
        assertEquals(0, waiting.initCount);
        // Takes the sdk back out of Enhance's static list so it does not stay registered.
        waiting.disable();
    }

    @Test
    public void canInitializeOnceConsentIsKnownOrNotRequired() {
        TestSdk sdk = new TestSdk();
        sdk.requiresConsent = true;
        // With consent required, initialization is blocked until a status is set. OPTED_OUT also
        // counts, and once initialized it is blocked again.
        assertFalse(sdk.canInitializeSdk());
        sdk.setDataConsentStatus(DataConsent.Status.OPTED_OUT);
        assertTrue(sdk.canInitializeSdk());
        sdk.initializeSdk();
        assertFalse(sdk.canInitializeSdk());

        TestSdk free = new TestSdk();
        free.initializeSdk();
        // With no consent required, the answer stays true even after initialization.
        assertTrue(free.canInitializeSdk());
    }

    @Test
    public void waterfallConfigRunsPostponedInitOrInvalidates() throws Exception {
        TestSdk sdk = new TestSdk();
        sdk.requiresWaterfall = true;
        sdk.initializeSdk();
        JSONObject config = new JSONObject().put("appId", "a1");

        // A config flagged invalid is ignored: no init and no stored value.
        sdk.onWaterfallSdkConfigReceived(false, config);
        assertEquals(0, sdk.initCount);
        assertNull(sdk.getSdkConfiguration("appId"));

        // A valid config runs the postponed init once and keeps appId both in memory and in the
        // config file.
        sdk.onWaterfallSdkConfigReceived(true, config);
        assertEquals(1, sdk.initCount);
        assertEquals("a1", sdk.getSdkConfiguration("appId"));
        assertEquals("a1", prefs("enh_waterfall_config_sdk_test_sdk").getString("appId", null));
        assertNull(sdk.invalidateReason);

        // A second valid config does not initialize again; the test expects an invalidation with
        // CHANGED_IDENTIFIERS, even for the same values.
        sdk.onWaterfallSdkConfigReceived(true, config);
        assertEquals(1, sdk.initCount);
        assertEquals(Sdk.InvalidateReason.CHANGED_IDENTIFIERS, sdk.invalidateReason);
    }

    @Test
    public void savedConfigurationComesBackOnEnable() {
        TestSdk sdk = new TestSdk();
        // Without the flag, a value stays in memory only. With true it is also saved, and the
        // change hook is expected to get only the saved entry.
        sdk.setSdkConfiguration("memoryOnly", "m");
        sdk.setSdkConfiguration("saved", "s", true);
        assertEquals("m", sdk.getSdkConfiguration("memoryOnly"));
        assertEquals(Collections.singletonMap("saved", "s"), sdk.changedConfiguration);
        assertFalse(prefs("enh_waterfall_config_sdk_test_sdk").contains("memoryOnly"));

        // A new instance stands for a restart: enable reloads "saved" but not "memoryOnly".
        // Because a stored config exists, initializeSdk runs the init at once (count 1), while
        // waiting with nothing stored left it at 0.
        TestSdk restarted = new TestSdk();
        restarted.requiresWaterfall = true;
        restarted.enable();
        assertEquals("s", restarted.getSdkConfiguration("saved"));
        assertNull(restarted.getSdkConfiguration("memoryOnly"));
        restarted.initializeSdk();
        assertEquals(1, restarted.initCount);
        restarted.disable();
    }

    @Test
    public void storedValueThatIsNotAStringRestoresNothing() {
        // One string and one int in the config file. The test expects the single non-string value
        // to make enable restore nothing, so appId stays null and init keeps waiting.
        prefs("enh_waterfall_config_sdk_test_sdk").edit()
                .putString("appId", "a1").putInt("count", 3).commit();
        TestSdk sdk = new TestSdk();
        sdk.requiresWaterfall = true;
        sdk.enable();
        assertNull(sdk.getSdkConfiguration("appId"));
        sdk.initializeSdk();
        assertEquals(0, sdk.initCount);
        sdk.disable();
    }

    @Test
    public void consentChangeIsStoredAndReportedOnce() {
        TestSdk sdk = new TestSdk();
        SharedPreferences stored = prefs("enh_data_consent_sdk_test_sdk");

        // The same status twice gives one change. Stored strings are the enum names, here
        // "OPTED_IN" with type "API" from the default recommended type.
        sdk.setDataConsentStatus(DataConsent.Status.OPTED_IN);
        sdk.setDataConsentStatus(DataConsent.Status.OPTED_IN);
        assertTrue(sdk.isDataConsentOptedIn());
        assertEquals(Arrays.asList(DataConsent.Status.OPTED_IN), sdk.consentChanges);
        assertEquals("OPTED_IN", stored.getString("status", null));
        assertEquals("API", stored.getString("type", null));

        // A waiting dialog status switches the given type to SDK_DIALOG, and both strings in the
        // file are overwritten.
        sdk.setDataConsentStatus(DataConsent.Status.SDK_DIALOG_WAITING);
        assertEquals(DataConsent.Type.SDK_DIALOG, sdk.getDataConsentGivenType());
        assertEquals("SDK_DIALOG_WAITING", stored.getString("status", null));
        assertEquals("SDK_DIALOG", stored.getString("type", null));
    }

    @Test
    public void dialogSdkReleasesItsOptInListenerOnce() {
        // A one-element array lets the lambdas add to a counter, since captured locals must be
        // effectively final.
        final int[] completed = new int[1];
        TestSdk sdk = new TestSdk();
        sdk.recommendedType = DataConsent.Type.SDK_DIALOG;
        sdk.setDataConsentOptInCompleteListener(() -> completed[0]++);
        // With SDK_DIALOG recommended and auto-confirm on, the first change calls the listener and
        // drops it, so the second change adds nothing and the count is 1.
        sdk.setDataConsentStatus(DataConsent.Status.OPTED_IN);
        sdk.setDataConsentStatus(DataConsent.Status.OPTED_OUT);
        assertEquals(1, completed[0]);

        // An API sdk, or one that confirms only when its dialog closes, keeps the listener waiting.
        TestSdk api = new TestSdk();
        api.setDataConsentOptInCompleteListener(() -> completed[0]++);
        api.setDataConsentStatus(DataConsent.Status.OPTED_IN);
        TestSdk manual = new TestSdk();
        manual.recommendedType = DataConsent.Type.SDK_DIALOG;
        manual.autoConfirm = false;
        manual.setDataConsentOptInCompleteListener(() -> completed[0]++);
        manual.setDataConsentStatus(DataConsent.Status.OPTED_IN);
        // Still 1: neither the API sdk nor the one without auto-confirm called its listener.
        assertEquals(1, completed[0]);
    }

    @Test
    public void sdkEventsReachTheAppWithBasicExtras() {
        final List<Intent> received = new ArrayList<Intent>();
        List<String> events = Arrays.asList("sdkOnLoading", "sdkOnReady", "sdkOnUnavailable", "sdkOnShowing",
                "sdkOnClicked", "sdkOnCompleted", "sdkOnFailedToShow");
        IntentFilter filter = new IntentFilter();
        for (String event : events) {
            filter.addAction(event);
        }
        // Not exported, matching broadcasts that are limited to the app's package.
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);

        TestSdk sdk = new TestSdk();
        sdk.onSdkLoading();
        sdk.onSdkReady();
        sdk.onSdkUnavailable();
        sdk.onSdkShowing();
        sdk.onSdkClicked();
        sdk.onSdkCompleted();
        sdk.onSdkFailedToShow();
        // Broadcasts wait on the main looper. Idling it delivers them in the order sent before the
        // checks below.
        ShadowLooper.idleMainLooper();

        List<String> actions = new ArrayList<String>();
        for (Intent intent : received) {
            actions.add(intent.getAction());
        }
        assertEquals(events, actions);
        // Index 1 is sdkOnReady, the second event sent. Each event carries the id, type and
        // version from the connector's getters.
        Intent ready = received.get(1);
        assertEquals("test_sdk", ready.getStringExtra("sdkId"));
        assertEquals("test", ready.getStringExtra("sdkType"));
        assertEquals("1.0", ready.getStringExtra("sdkVersion"));
    }

    @Test
    public void debugStringAndLogLines() {
        TestSdk sdk = new TestSdk();
        // Expected format is name, type in brackets, "v" plus version, then the id.
        assertEquals("Test (test) v1.0 (id=test_sdk)", sdk.toString());

        // Clearing first makes indexes 0 and 1 the two lines logged just below.
        ShadowLog.clear();
        sdk.logWarning("careful");
        sdk.logError("failed", new RuntimeException("boom"));
        // The tag is "enhance.sdk." plus the sdk id. Each message starts with "@", the version and
        // ": ", and the error line keeps its throwable.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("enhance.sdk.test_sdk");
        assertEquals(android.util.Log.WARN, logs.get(0).type);
        assertEquals("@1.0: careful", logs.get(0).msg);
        assertEquals(android.util.Log.ERROR, logs.get(1).type);
        assertEquals("@1.0: failed", logs.get(1).msg);
        assertEquals("boom", logs.get(1).throwable.getMessage());
    }
}
