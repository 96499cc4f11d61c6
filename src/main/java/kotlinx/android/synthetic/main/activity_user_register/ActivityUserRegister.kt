package kotlinx.android.synthetic.main.activity_user_register

import android.app.Activity
import android.widget.EditText
import com.gardalix.module.R

// Views of activity_user_register, looked up by id on the activity that shows it.

val Activity.userNameEdit: EditText get() = findViewById(R.id.userNameEdit)

/**
 * Resolved through com.gardalix.module.R, not the baselibrary R that activity_register uses.
 */
val Activity.verificationEdit: EditText get() = findViewById(R.id.verificationEdit)

val Activity.passwordEdit: EditText get() = findViewById(R.id.passwordEdit)
