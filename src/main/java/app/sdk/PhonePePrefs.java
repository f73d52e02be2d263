/*
 * Preference store whose SharedPreferences file is named by the fixed string returned below.
 */
package app.sdk;

public final class PhonePePrefs extends PrefsStore {

    public PhonePePrefs() {
    }

    @Override
    public final String getPrefsName() {
        return "041f5b3b-3c24-4c58-91f5-e86e66514541";
    }
}
