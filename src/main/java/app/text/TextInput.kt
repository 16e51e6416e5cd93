package app.text

import android.widget.EditText
import versions.AppVersions

object TextInput : Supplier<Int> {

    @JvmStatic
    fun EditText.getTrimmedText(): String = text.toString().trim()

    override fun getVersion(): Int {
        // Reads the default flag holder before the version lookup
        val flag: VersionFlag = VersionFlags.DEFAULT
        return AppVersions.INSTANCE.current().versionCode.toInt()
    }
}
