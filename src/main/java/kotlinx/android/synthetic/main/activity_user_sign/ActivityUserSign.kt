/*
 * Extension properties on any Activity expose the activity_user_sign views, most as plain View and
 * the edits as EditText, with ids from the module R. Nothing is stored: each read calls
 * findViewById, and an id the shown layout lacks throws on read instead of returning null.
 */
package kotlinx.android.synthetic.main.activity_user_sign

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.gardalix.module.R

// Views of activity_user_sign, looked up by id on the activity that shows it.

val Activity.userNameEdit: EditText get() = findViewById(R.id.userNameEdit)

val Activity.userPasswordEdit: EditText get() = findViewById(R.id.userPasswordEdit)

val Activity.iv_select: ImageView get() = findViewById(R.id.iv_select)

val Activity.signIn: View get() = findViewById(R.id.signIn)

val Activity.admin_goBack: View get() = findViewById(R.id.admin_goBack)

val Activity.retrievePassword: View get() = findViewById(R.id.retrievePassword)

val Activity.qq_login: View get() = findViewById(R.id.qq_login)

val Activity.weiXin_login: View get() = findViewById(R.id.weiXin_login)

val Activity.yszc: View get() = findViewById(R.id.yszc)

val Activity.yhxy: View get() = findViewById(R.id.yhxy)

val Activity.sign: View get() = findViewById(R.id.sign)
