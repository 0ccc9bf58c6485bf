package co.enhance.core;

/**
 * Enhance Data Consent.
 */
public final class DataConsent {

    /**
     * Data consent status of a user for an sdk.
     */
    public enum Status {
        /**
         * No status has been given yet.
         */
        UNKNOWN,
        /**
         * The user has opted in.
         */
        OPTED_IN,
        /**
         * The user has opted out.
         */
        OPTED_OUT,
        /**
         * The sdk's own data consent dialog is waiting for the user.
         */
        SDK_DIALOG_WAITING,
    }

    /**
     * How the data consent was given.
     */
    public enum Type {
        /**
         * Through the API.
         */
        API,
        /**
         * Through the sdk's own dialog.
         */
        SDK_DIALOG,
    }

    /**
     * Only a holder for the two enums, so it is never instantiated. Enhance stores the constant
     * names as text, so renaming one changes the saved values.
     */
    private DataConsent() {
    }
}
