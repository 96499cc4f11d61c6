/*
 * Wraps one app-wide SharedPreferences file named base_sp behind a lazily built singleton. The
 * companion creates it from BaseApplication.context along with one Editor that every put call
 * reuses. Each put writes synchronously with commit and returns the same instance. Reads go
 * straight to the preferences, using fixed or caller-given defaults.
 */
package app.account.api

import android.content.Context
import android.content.SharedPreferences
import com.renlalio.baselibrary.BaseApplication

class SpUtil {
  private lateinit var sharedPreferences: SharedPreferences
  private lateinit var editor: SharedPreferences.Editor


  /**
   * apply returns this, so calls chain on one instance, e.g. putBoolean(a, true).putInt(b, 1).
   */
  fun putBoolean(key: String, value: Boolean) = this.apply {
    editor.putBoolean(key, value)
    editor.commit()
  }

  fun putInt(key: String, value: Int) = this.apply {
    editor.putInt(key, value)
    editor.commit()
  }

  fun putLong(key: String, value: Long) = this.apply {
    editor.putLong(key, value)
    editor.commit()
  }

  fun putString(key: String, value: String) = this.apply {
    editor.putString(key, value).commit()
  }

  fun getBoolean(key: String): Boolean {
    return sharedPreferences.getBoolean(key, false)
  }

  fun getInt(key: String, defaultValue: Int): Int {
    return sharedPreferences.getInt(key, defaultValue)
  }

  fun getLong(key: String, defaultValue: Long): Long {
    return sharedPreferences.getLong(key, defaultValue)
  }

  fun getString(key: String): String? {
    return sharedPreferences.getString(key, null)
  }

  fun getStringOr(key: String, defaultVal: String): String? {
    return sharedPreferences.getString(key, defaultVal)
  }

  operator fun contains(key: String): Boolean {
    return sharedPreferences.contains(key)
  }

  companion object {
    /**
     * SYNCHRONIZED lazy gives concurrent first callers the same instance. Both lateinit fields are
     * set inside the initializer, so they are ready before instance is handed out.
     */
    val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      SpUtil().also {
        it.sharedPreferences = BaseApplication.context.getSharedPreferences("base_sp", Context.MODE_PRIVATE)
        it.editor = it.sharedPreferences.edit()
      }
    }
  }
}
