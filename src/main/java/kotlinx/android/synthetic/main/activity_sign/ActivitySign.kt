/*
 * Typed views of activity_sign, as extension properties on any Activity, resolved through the
 * baselibrary R. Each read is a fresh findViewById lookup, and it throws when the current layout
 * has no such id.
 */
package kotlinx.android.synthetic.main.activity_sign

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.renlalio.baselibrary.R

// Views of activity_sign, looked up by id on the activity that shows it.

val Activity.signIn: View get() = findViewById(R.id.signIn)

val Activity.retrievePassword: View get() = findViewById(R.id.retrievePassword)

val Activity.weIcon: View get() = findViewById(R.id.weIcon)

val Activity.qqIcon: View get() = findViewById(R.id.qqIcon)

val Activity.userNameEdit: EditText get() = findViewById(R.id.userNameEdit)

val Activity.userPasswordEdit: EditText get() = findViewById(R.id.userPasswordEdit)

val Activity.sign: View get() = findViewById(R.id.sign)
