/*
 * Reads and writes app settings through two stores: the parental password, identity and remote
 * identity-check flag go through EncryptionUtils.getPreferences, while the rated and privacy/terms
 * dialog flags go through PrefsUtils. The password is checked by isValidPassword both when it is
 * written and when it is read, so getParentalPassword returns only null or a four-digit string. An
 * identity is saved as two separate keys and is rebuilt only when both are present.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit

object AppPreferences {

    fun getParentalPassword(context: Context): String? {
        val input =
            EncryptionUtils.getPreferences(context).getString("parental_controls_password", null)
        // A stored value that fails the check is treated as absent, so "12a4" or "12345" comes
        // back as null.
        return if (input == null || isValidPassword(input)) {
            input
        } else {
            null
        }
    }

    fun getIdentity(context: Context): IdentityInfo? {
        val preferences = EncryptionUtils.getPreferences(context)

        // If either key is missing the result is null, so a name without an id never gives a
        // partial IdentityInfo.
        return preferences.getString("identity_name", null)?.let { name ->
            preferences.getString("identity_id", null)?.let { id ->
                IdentityInfo(name, id)
            }
        }
    }

    fun isRated(context: Context): Boolean {
        return PrefsUtils.getBoolean(context, "rated", false)
    }

    fun isIdentityChecked(context: Context): Boolean {
        return EncryptionUtils.getPreferences(context)
            .getBoolean("identity_checked_remote", false)
    }

    fun isPpTosDialogShown(context: Context): Boolean {
        return PrefsUtils.getBoolean(context, "pp_tos_dialog_shown", false)
    }

    fun setPpTosDialogShown(context: Context, shown: Boolean) {
        PrefsUtils.putBoolean(context, "pp_tos_dialog_shown", shown)
    }

    fun setRated(context: Context, rated: Boolean) {
        PrefsUtils.putBoolean(context, "rated", rated)
    }

    fun isValidPassword(input: String): Boolean {
        // Exactly four characters, each a digit by Char.isDigit: "0420" passes, "420" and "04a0"
        // fail.
        return input.length == 4 && input.all { it.isDigit() }
    }

    fun setIdentityChecked(context: Context, checked: Boolean) {
        EncryptionUtils.getPreferences(context).edit {
            putBoolean("identity_checked_remote", checked)
        }
    }

    fun setParentalPassword(context: Context, input: String?) {
        EncryptionUtils.getPreferences(context).edit {
            // An invalid input becomes null, and putString with null removes the key, so a bad
            // password clears the stored one instead of keeping it.
            putString("parental_controls_password", input?.takeIf { input -> isValidPassword(input) })
        }
    }

    fun setIdentity(context: Context, identity: IdentityInfo?) {
        EncryptionUtils.getPreferences(context).edit {
            if (identity == null) {
                remove("identity_name")
                remove("identity_id")
            } else {
                putString("identity_name", identity.name)
                putString("identity_id", identity.id)
            }
        }
    }
}
