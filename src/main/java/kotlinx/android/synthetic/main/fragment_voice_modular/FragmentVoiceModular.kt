package kotlinx.android.synthetic.main.fragment_voice_modular

import android.view.View
import androidx.fragment.app.Fragment
import com.ixravo.fanyi.R

// Views of fragment_voice_modular, looked up by id in the view of the fragment that shows it.

val Fragment.leftVoice: View get() = requireView().findViewById(R.id.leftVoice)

/**
 * requireView() throws IllegalStateException before onCreateView has returned a view and after
 * onDestroyView, so read these only while the view exists.
 */
val Fragment.rightVoice: View get() = requireView().findViewById(R.id.rightVoice)

val Fragment.voice_content_remove_btn: View get() = requireView().findViewById(R.id.voice_content_remove_btn)

val Fragment.voice_result_layout: View get() = requireView().findViewById(R.id.voice_result_layout)

val Fragment.top_lz_text: View get() = requireView().findViewById(R.id.top_lz_text)

val Fragment.bottom_lz_text: View get() = requireView().findViewById(R.id.bottom_lz_text)

val Fragment.startLY: View get() = requireView().findViewById(R.id.startLY)
