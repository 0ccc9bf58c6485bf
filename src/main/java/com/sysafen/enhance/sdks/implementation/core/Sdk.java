package com.sysafen.enhance.sdks.implementation.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import co.enhance.core.DataConsent;
import co.enhance.core.EnhanceHelper;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.Log;

import fgl.android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Enhance Sdk.
 */
public abstract class Sdk {

    /**
     * Sdk Invalidate Reasons
     *
     */
    public enum InvalidateReason {
        /**
         * Sdk has changed identifiers and may need to reload.
         */
        CHANGED_IDENTIFIERS,
    }


    /**
     * Gets the SDK type id.
     *
     * @return the type
     */
    public abstract String getSdkType();


    /**
     * Gets the SDK id.
     *
     * @return the id
     */
    public abstract String getSdkId();

    /**
     * Gets the SDK version.
     *
     * @return the version
     */
    public abstract String getSdkVersion();

    /**
     * Gets the SDK name.
     *
     * @return the sdk name
     */
    public abstract String getSdkName();

    /**
     * Auto enable sdk?
     *
     * @return true, if the sdk should be enabled automatically
     */
    public abstract boolean autoEnable();

    /**
     * Is sdk enabled for use?
     *
     * @return true, if enabled
     */
    public final boolean isEnabled() {
        // Reflects only enable()/disable(); it is independent of whether initializeSdk() has run.
        return enabled;
    }

    /**
     * Enable sdk for use.
     */
    public final void enable() {

        // Guards against re-entry, so repeated enable() calls register once, call sdkOnEnable()
        // once and reload stored configuration once.
        if (!enabled) {
            // Set before registering so the flag already reads true while Enhance.registerSdk and
            // sdkOnEnable run.
            enabled = true;
            Enhance.registerSdk(this);
            sdkOnEnable();

            // Runs after sdkOnEnable(), so subclasses see any stored configuration through
            // onSdkConfigurationChanged only after their own enable hook. If stored values exist,
            // this also marks the waterfall config as received, so a later initializeSdk() is not
            // postponed.
            loadSdkConfigurationFromPrefs();
        }
    }

    /**
     * Disable sdk for use.
     */
    public final void disable() {

        // Mirrors enable(). Disabling does not reset sdkInitialized, consent state or the
        // configuration map, so enabling again does not initialize a second time.
        if (enabled) {
            enabled = false;
            Enhance.unregisterSdk(this);
            // Configuration already loaded into memory is kept after disabling.
            sdkOnDisable();
        }
    }

    /**
     * Sdk on enable.
     */
    protected void sdkOnEnable() {
    }

    /**
     * Sdk on disable.
     */
    protected void sdkOnDisable() {
    }

    ////////////////////////////////////////////////////////////
    // SDK INITIALIZATION                                     //
    ////////////////////////////////////////////////////////////

    private Map<String, String> sdkConfigurationMap = new HashMap<String, String>();
    private boolean enabled = false;
    /**
     * True only while initializeSdk() has run but initializeSdkImpl() is waiting for the waterfall
     * config. Cleared when that config arrives.
     */
    private boolean sdkInitializationPostponed = false;
    /**
     * Set as soon as initializeSdk() is entered, including the postponed case, so it means
     * "initialization requested" rather than "initializeSdkImpl has run".
     */
    private boolean sdkInitialized = false;
    /**
     * Starts UNKNOWN, which keeps canInitializeSdk() false for SDKs requiring consent until a
     * status is set.
     */
    private DataConsent.Status dataConsentStatus = DataConsent.Status.UNKNOWN;

    protected EnhanceHelper.OnDataConsentOptInComplete dataConsentOptInCompleteListener;

    /**
     * Returns true if the sdk initialization has been completed, false otherwise.
     *
     * @return true if sdk has been initialized, false otherwise.
     */
    public boolean isSdkInitialized() {
        return this.sdkInitialized;
    }

    /**
     * Because of operator grouping, an SDK that needs no consent always returns true, even after
     * it has been initialized. Only the consent branch checks sdkInitialized.
     */
    public boolean canInitializeSdk() {
        // Ready once a data consent status is known and not yet initialized, or if no data consent is required
        return (getDataConsentStatus() != DataConsent.Status.UNKNOWN && !this.sdkInitialized)
                || !this.requiresDataConsent();
    }

    /**
     * Initialize the sdk
     */
    public final void initializeSdk() {
        // Makes initialization one-shot. A postponed initialization is finished only by
        // onWaterfallSdkConfigReceived, never by calling this again.
        if (this.sdkInitialized) {
            return;
        }

        // Set before the impl call, so a re-entrant initializeSdk() from inside
        // initializeSdkImpl() returns immediately.
        this.sdkInitialized = true;

        if (requiresWaterfallSdkConfigToInit() && !this.isWaterfallSdkJsonConfigReceived) {
            this.logDebug("[Sdk " + this.getClass().getSimpleName() + "] Postpone Initialization");
            // initializeSdkImpl() is deferred until onWaterfallSdkConfigReceived reports a
            // successful load.
            this.sdkInitializationPostponed = true;
        }
        else {
            this.logDebug("[Sdk " + this.getClass().getSimpleName() + "] Initialize");
            this.initializeSdkImpl();
        }
    }


    /**
     * Initialize the sdk
     */
    protected void initializeSdkImpl() {
    }


    /**
     * Checks if the sdk requires data consent.
     *
     * @return true, if data consent is required
     */
    public boolean requiresDataConsent() {
        return false;
    }


    ////////////////////////////////////////////////////////////
    // WATERFALL SDK INIT                                     //
    ////////////////////////////////////////////////////////////

    public boolean requiresWaterfallSdkConfigToInit() {
        return false;
    }

    protected boolean isWaterfallSdkJsonConfigReceived;

    /**
     * Receives the waterfall result for this SDK. On success the network config is applied and
     * saved, then either the postponed initialization runs or the SDK is invalidated so it can
     * pick up new identifiers.
     */
    public final void onWaterfallSdkConfigReceived(boolean waterfallSdkDidLoad, JSONObject waterfallSdkNetworkConfig) {

        // If this sdk cannot initialize because the waterfall config failed to load, ignore everything!
        if (this.requiresWaterfallSdkConfigToInit() && !waterfallSdkDidLoad) {
            // Returns before setting the received flag, so a postponed initialization stays
            // postponed until a successful load arrives.
            this.logDebug( "Can't init with waterfall error!");
            return;
        }

        // Set even when the network config is null, so an initializeSdk() called afterwards
        // proceeds without waiting.
        this.isWaterfallSdkJsonConfigReceived = true;

        String logPrefix = this.getClass().getSimpleName() + "::";
        this.logDebug(logPrefix + " waterfall sdk received");

        if (waterfallSdkNetworkConfig != null) {
            try {
                // JSONObject.getString throws for a key without a value. Any exception aborts the
                // whole block, so none of the entries reach setSdkConfiguration, yet the postponed
                // initialization below still runs.
                Iterator<String> iterator = waterfallSdkNetworkConfig.keys();
                HashMap<String, String> networkConfig = new HashMap<String, String>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = waterfallSdkNetworkConfig.getString(key);

                    this.logDebug(logPrefix + " waterfall config param -> " + key + "=" + value);

                    networkConfig.put(key, value);
                }
                // Passing true also persists the values, so loadSdkConfigurationFromPrefs restores
                // them on the next enable().
                this.setSdkConfiguration(networkConfig, true);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Only one of the two branches runs. A postponed SDK is initialized with the new config
        // and never also receives an invalidate.
        if (this.sdkInitializationPostponed) {

            this.logDebug("[Sdk " + this.getClass().getSimpleName() + "] Initialize (postponed)");

            this.sdkInitializationPostponed = false;
            this.initializeSdkImpl();
        }
        else {
            // Call Invalidate
            if (waterfallSdkDidLoad && waterfallSdkNetworkConfig != null) {
                // Reached when the SDK was not waiting, for example when it was initialized from
                // stored prefs or not initialized yet. Subclasses reload with the new identifiers
                // in onInvalidate.
                this.invalidate(InvalidateReason.CHANGED_IDENTIFIERS);
            }
        }
    }

    /**
     * Invalidate the sdk.
     */
    protected final void invalidate(InvalidateReason invalidateReason) {
        this.onInvalidate(invalidateReason);
    }

    /**
     * Notify the sdk that it has become invalidate.
     *
     * @param invalidateReason The invalidate reason
     */
    protected void onInvalidate(InvalidateReason invalidateReason) {
    }

    ////////////////////////////////////////////////////////////
    // SDK NAME                                               //
    ////////////////////////////////////////////////////////////

    /**
     * Returns a debug string that includes the SDK name and identifier.
     *
     * @return Debug string including sdk name and identifier
     */
    public final String toString() {
        // Builds a debug string such as "Name (type) v1.2 (id=abc)" from the four abstract
        // getters.
        return this.getSdkName() + " (" + this.getSdkType() + ") v" + this.getSdkVersion() + " (id=" + this.getSdkId() + ")";
    }


    /**
     * Logs a debug description.
     *
     * @param description Debug description.
     */
    protected void logDebug(String description) {
        // All log helpers tag with "enhance.sdk." plus the sdk id, and prefix the message with "@"
        // and the version.
        Log.d("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description);
    }

    /**
     * Logs an error description and exception.
     *
     * @param description Error description.
     * @param error       Exception that occurred.
     */
    protected void logError(String description, Exception error) {
        Log.e("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description, error);
    }

    /**
     * Logs an error description and error.
     *
     * @param description Error description.
     * @param error       Error that occurred.
     */
    protected void logError(String description, Error error) {
        Log.e("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description, error);
    }

    /**
     * Logs an error description and throwable.
     *
     * @param description Error description.
     * @param error       Throwable that occurred.
     */
    protected void logError(String description, Throwable error) {
        Log.e("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description, error);
    }

    /**
     * Logs an info description.
     *
     * @param description Info description.
     */
    protected void logInfo(String description) {
        Log.i("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description);
    }

    /**
     * Logs an error description.
     *
     * @param description Error description.
     */
    protected void logError(String description) {
        Log.e("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description);
    }

    /**
     * Logs a warning description.
     *
     * @param description Warning description.
     */
    protected void logWarning(String description) {
        Log.w("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description);
    }

    /**
     * Logs a verbose description.
     *
     * @param description Verbose description.
     */
    protected void logVerbose(String description) {
        Log.v("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description);
    }

    protected void logWtf(String description) {
        Log.wtf("enhance.sdk." + this.getSdkId(), "@" + this.getSdkVersion() + ": " + description);
    }

    protected void logVersionError(String sdkType, Throwable error) {
        // Unlike the other helpers, this one adds no version prefix. sdkType is used as the whole
        // message.
        Log.e("enhance.sdk." + this.getSdkId(), sdkType, error);
    }

    ////////////////////////////////////////////////////////////
    // APP ACTIVITY EVENT DISPATCH                                   //
    ////////////////////////////////////////////////////////////

    /**
     * The Activity method onCreate was called
     */
    public void activityOnCreate(Activity activity, @Nullable Bundle savedInstanceState) {
    }

    /**
     * The Activity method onStart was called
     */
    public void activityOnStart(Activity activity) {
    }

    /**
     * The Activity method onResume was called
     */
    public void activityOnResume(Activity activity) {
    }

    /**
     * The Activity method onPause was called
     */
    public void activityOnPause(Activity activity) {
    }

    /**
     * The Activity method onStop was called
     */
    public void activityOnStop(Activity activity) {
    }

    /**
     * The Activity method onRestart was called
     */
    public void activityOnRestart(Activity activity) {
    }

    /**
     * The Activity method onDestroy was called
     */
    public void activityOnDestroy(Activity activity) {
    }

    /**
     * The Activity method onNewIntent was called
     */
    public void activityOnNewIntent(Activity activity, Intent newIntent) {
    }

    /**
     * The Activity method onBackPressed was called
     */
    public void activityOnBackPressed(Activity activity) {
    }

    /**
     * The Activity method onSaveInstanceState was called
     */
    public void activityOnSaveInstanceState(Activity activity, Bundle data) {
    }

    /**
     * The Activity method onRestoreInstanceState was called
     */
    public void activityOnRestoreInstanceState(Activity activity, Bundle data) {
    }


    /**
     * The Activity method onResult was called
     */
    public void activityOnResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }


    /**
     * The application method onStart was called
     */
    public void applicationOnStart(Application application) {
    }

    ////////////////////////////////////////////////////////////
    // ADVERTISING ID NOTIFICATION                            //
    ////////////////////////////////////////////////////////////

    /**
     * Called to notify the sdk when the advertising id is obtained
     * @param advertisingId The advertising id
     */
    public void advertisingIdObtained(String advertisingId) {
    }


    ////////////////////////////////////////////////////////////
    // NETWORK NOTIFICATION                                   //
    ////////////////////////////////////////////////////////////

    /**
     * Called when the network is connected.
     */
    public void networkIsConnected()
    {
    }

    ////////////////////////////////////////////////////////////
    // SDK EVENT DISPATCH                                     //
    ////////////////////////////////////////////////////////////

    public final Bundle getSdkEventBasicExtras() {

        // A new Bundle on each call, so callers may add their own extras without affecting other
        // events.
        Bundle eventExtras = new Bundle();

        // SDK ID, TYPE AND VERSION
        eventExtras.putString("sdkId", this.getSdkId());
        eventExtras.putString("sdkType", this.getSdkType());
        eventExtras.putString("sdkVersion", this.getSdkVersion());

        return eventExtras;
    }

    /**
     * Dispatches an event to app listeners containing the sdk's basic extras as a payload.
     *
     * @param eventName = The string of the event to send
     */
    private void dispatchSdkEvent(String eventName) {

        // DISPATCH EVENT
        Bundle eventExtras = this.getSdkEventBasicExtras();

        // Every sdkOn* event carries only the sdkId, sdkType and sdkVersion extras.
        Enhance.dispatchEventToApp(eventName, eventExtras);
    }

    /**
     * Dispatches an event to app listeners containing a payload.  In this case, the payload is
     * an event about the sdk.
     */
    protected final void onSdkLoading() {
        this.dispatchSdkEvent("sdkOnLoading");
    }

    /**
     * Dispatches an event to app listeners containing a payload.  In this case, the payload is
     * an event about the sdk.
     */
    protected final void onSdkReady() {
        this.dispatchSdkEvent("sdkOnReady");
    }

    /**
     * Dispatches an event to app listeners containing a payload.  In this case, the payload is
     * an event about the sdk.
     */
    protected final void onSdkUnavailable() {
        this.dispatchSdkEvent("sdkOnUnavailable");
    }

    /**
     * Dispatches an event to app listeners containing a payload.  In this case, the payload is
     * an event about the sdk.
     */
    protected final void onSdkShowing() {
        this.dispatchSdkEvent("sdkOnShowing");
    }

    /**
     * Dispatches an event to app listeners containing a payload.  In this case, the payload is
     * an event about the sdk.
     */
    protected final void onSdkClicked() {
        this.dispatchSdkEvent("sdkOnClicked");
    }

    /**
     * Dispatches an event to app listeners containing a payload.  In this case, the payload is
     * an event about the sdk.
     */
    protected final void onSdkCompleted() {
        this.dispatchSdkEvent("sdkOnCompleted");
    }

    /**
     * Dispatches an event to app listeners containing a payload.  In this case, the payload is
     * an event about the sdk.
     */
    protected final void onSdkFailedToShow() {
        this.dispatchSdkEvent("sdkOnFailedToShow");
    }


    ////////////////////////////////////////////////////////////
    // CONNECTORS RECEIVE REFRESH NOTIFICATION                //
    ////////////////////////////////////////////////////////////
    public void refreshConnectorState() {
    }

    ////////////////////////////////////////////////////////////
    // SDK CONFIGURATION                                      //
    ////////////////////////////////////////////////////////////

    protected void onSdkConfigurationChanged(HashMap<String, String> sdkConfiguration) {
    }

    /**
     * Applies in memory only, without persisting.
     */
    public final void setSdkConfiguration(String param, String value) {
        this.setSdkConfiguration(param, value, false);
    }

    public final void setSdkConfiguration(String param, String value, boolean saveConfiguration) {
        HashMap<String, String> sdkConfig = new HashMap<String, String>();
        sdkConfig.put(param, value);

        this.setSdkConfiguration(sdkConfig, saveConfiguration);
    }

    /**
     * Merges sdkConfig into the in-memory map, with later values replacing earlier ones for the
     * same key. When saveConfiguration is true, it also writes every given key to this SDK's own
     * prefs file.
     */
    public final void setSdkConfiguration(HashMap<String, String> sdkConfig, boolean saveConfiguration) {
        Iterator<String> iterator = sdkConfig.keySet().iterator();

        HashMap<String, String> sdkConfigToSave = new HashMap<String, String>();
        String sdkId = this.getSdkId();

        // The prefs file is named per sdk id, the same name loadSdkConfigurationFromPrefs reads.
        // It is null when not saving, so every use below is guarded by saveConfiguration.
        final SharedPreferences prefs = saveConfiguration ?
                Enhance.getApplicationContext().getSharedPreferences("enh_waterfall_config_sdk_" + sdkId, Context.MODE_PRIVATE)
                : null;

        String logPrefix = this.getClass().getSimpleName() + "::" + "setSdkConfiguration -> ";

        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = sdkConfig.get(key);

            this.logDebug(logPrefix + key + "=" + value);

            if (this.sdkConfigurationMap.containsKey(key)) {
                this.sdkConfigurationMap.remove(key);
            }

            this.sdkConfigurationMap.put(key, value);

            if (saveConfiguration) {
                // An absent key and a stored empty string are told apart by the contains() check.
                if (!prefs.contains(key) || !prefs.getString(key, "").equals(value)) {
                    sdkConfigToSave.put(key, value);
                }
            }
        }

        // With an empty map, no editor is opened and nothing is written.
        if (saveConfiguration && !sdkConfig.isEmpty()) {
            final SharedPreferences.Editor prefsEditor = prefs.edit();

            iterator = sdkConfig.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = sdkConfig.get(key);

                prefsEditor.putString(key, value);
            }

            // commit() writes synchronously on the calling thread.
            prefsEditor.commit();
        }

        // The hook receives only the entries passed in this call, not the full merged
        // configuration. It is called even when sdkConfig is empty.
        this.onSdkConfigurationChanged(sdkConfig);
    }

    /**
     * Returns null for unknown keys. A key explicitly set to null also returns null.
     */
    public final String getSdkConfiguration(String param) {
        if (this.sdkConfigurationMap.containsKey(param)) {
            return this.sdkConfigurationMap.get(param);
        }

        return null;
    }

    /**
     * Restores configuration previously saved by setSdkConfiguration with saveConfiguration true.
     */
    private void loadSdkConfigurationFromPrefs() {

        try {
            SharedPreferences prefs = Enhance.getApplicationContext()
                    .getSharedPreferences("enh_waterfall_config_sdk_" + this.getSdkId(), Context.MODE_PRIVATE);
            Map<String, ?> allSdkConfigurationValues = prefs.getAll();
            HashMap<String, String> currentSdkConfig = new HashMap<String, String>();

            Iterator<String> iterator = allSdkConfigurationValues.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A stored value that is not a String throws ClassCastException here. It is caught
                // below, so none of the stored configuration is applied.
                String value = (String) allSdkConfigurationValues.get(key);

                // Empty keys and null values are dropped.
                if (key != null && !key.equals("") &&value != null) {
                    currentSdkConfig.put(key, value);
                }
            }

            // An empty or missing prefs file leaves the received flag untouched, so SDKs needing
            // the waterfall config still postpone initialization.
            if (currentSdkConfig != null && !currentSdkConfig.isEmpty()) {
                this.isWaterfallSdkJsonConfigReceived = true;
                // Passes false because the values came from prefs and need not be written back.
                this.setSdkConfiguration(currentSdkConfig, false);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////////
    // DATA CONSENT                                     //
    ////////////////////////////////////////////////////////////
    private DataConsent.Type dataConsentGivenType = null;

    public DataConsent.Status getDataConsentStatus() {
        return dataConsentStatus;
    }

    public final boolean isDataConsentOptedIn() {
        return this.getDataConsentStatus() == DataConsent.Status.OPTED_IN;
    }

    public DataConsent.Type getRecommendedDataConsentType() {
        return DataConsent.Type.API; // by default we want to always use the API, and not a dialog. Sdks needing a dialog from Enhance need to override this method
    }

    /**
     * Sets the opt-in or opt out status based on user data consent.
     * @param status The data consent status
     */
    public final void setDataConsentStatus(DataConsent.Status status) {
        // Re-applying the same status does nothing: no store, no change callback and no
        // auto-confirm.
        if (status == this.dataConsentStatus) {
            this.logDebug("Already applied data consent status: " + status);
        }
        else {
            DataConsent.Status consentStatusOld = this.dataConsentStatus;
            this.dataConsentStatus = status;

            //Update Data Consent That was given
            if(consentStatusOld == DataConsent.Status.SDK_DIALOG_WAITING || status == DataConsent.Status.SDK_DIALOG_WAITING)
                this.dataConsentGivenType = DataConsent.Type.SDK_DIALOG;
            else
                this.dataConsentGivenType = DataConsent.Type.API;

            this.logDebug("[DataConsent] setDataConsentStatus [oldStatus: " + consentStatusOld + ", newStatus: " + status + "]");
            // Stored before subclasses are notified, after dataConsentGivenType is updated, so the
            // stored result includes the given type.
            Enhance.storeSdkDataConsentResult(this);  // store the data consent result
            this.onDataConsentStatusChange(consentStatusOld, status);

            // SDK_DIALOG SDKs that auto-confirm release the waiting listener on every status
            // change, without their dialog closing.
            if (this.autoConfirmDataConsentOptIn() && this.getRecommendedDataConsentType() == DataConsent.Type.SDK_DIALOG) {
                this.onSdkDialogDataConsentClose(); // Immediately confirm the opt-in
            }
        }
    }

    /**
     * SDKs will override this method to know if the data consent status has changed.
     * @param oldDataConsentStatus The previous data consent status.
     * @param newDataConsentStatus The newly applied data consent status.
     */
    protected void onDataConsentStatusChange(DataConsent.Status oldDataConsentStatus, DataConsent.Status newDataConsentStatus) {
    }

    /**
     * This method will be called when the dialog SDK has closed after opting-in.
     * This means that the SDK's own dialog has been displayed to the user and that the latter has agreed with the data consent opt-in.
     */
    protected final void onSdkDialogDataConsentClose() {
        // The listener fires at most once. It is cleared after the call, and later calls do
        // nothing until a new listener is set.
        if (this.dataConsentOptInCompleteListener != null) {
            this.dataConsentOptInCompleteListener.onDialogComplete();
            this.dataConsentOptInCompleteListener = null;
        }
    }

    /**
     * Determines if the given SDK should auto-confirm a data consent opt-in.
     * Meaning, whether the data consent opt-in will be confirmed right after the data consent opt-in has been applied, or if the confirmation
     * must be done explicitly, such as when an SDK data consent dialog must be displayed before confirming the opt-in.
     * In the latter case, the data consent listener must be called after the SDK data consent dialog has been closed.
     * By default, SDK data consent opt-ins are auto-confirmed.
     * Override this method and return 'false' in order to prevent that.
     * @return 'true' if the given SDK's data consent opt-in should be auto-confirmed; 'false' otherwise.
     */
    public boolean autoConfirmDataConsentOptIn() {
        return true;
    }

    public void setDataConsentOptInCompleteListener(EnhanceHelper.OnDataConsentOptInComplete listener){
        this.dataConsentOptInCompleteListener = listener;
    }

    public DataConsent.Type getDataConsentGivenType(){
        return this.dataConsentGivenType;
    }

    public void setDataConsentGivenType(DataConsent.Type consentGivenType){
        this.dataConsentGivenType = consentGivenType;
    }
}
