package co.enhance.core;

/**
 * Enhance Helper.
 */
public final class EnhanceHelper {

    /**
     * Listener notified when a data consent opt-in has been completed.
     */
    public interface OnDataConsentOptInComplete {
        /**
         * Called when the data consent opt-in dialog has been completed.
         */
        void onDialogComplete();
    }

    /**
     * Only a holder for the listener interface, so it is never instantiated.
     */
    private EnhanceHelper() {
    }
}
