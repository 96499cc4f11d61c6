/*
 * Extension properties give any Activity typed access to the activity_register views. Each read
 * calls findViewById again, so nothing is cached, and reading one whose id is absent from the
 * shown layout throws instead of returning null.
 */
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renlalio.baselibrary.R

// Views of activity_register, looked up by id on the activity that shows it.

val Activity.titleText: TextView get() = findViewById(R.id.titleText)

val Activity.goBack: View get() = findViewById(R.id.goBack)

val Activity.verification: TextView get() = findViewById(R.id.verification)

val Activity.userNameEdit: EditText get() = findViewById(R.id.userNameEdit)

val Activity.verificationEdit: EditText get() = findViewById(R.id.verificationEdit)

val Activity.passwordEdit: EditText get() = findViewById(R.id.passwordEdit)

val Activity.sign: View get() = findViewById(R.id.sign)
