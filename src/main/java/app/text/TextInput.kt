/*
 * Adds a trimmed-text extension for EditText and reports the app's current version code as an Int.
 */
package app.text

import android.widget.EditText
import versions.AppVersions

object TextInput : Supplier<Int> {

    @JvmStatic
    fun EditText.getTrimmedText(): String = text.toString().trim()

    override fun getVersion(): Int {
        return AppVersions.INSTANCE.current().versionCode.toInt()
    }
}
