/*
 * Lists the language codes that detectLanguage can return as a result, each with a Chinese label
 * and a drawable. The lookup compares code with the reply's src, so any code missing here reaches
 * the caller as a failure.
 */
package app.translate.lang

import androidx.annotation.DrawableRes
import com.ixravo.fanyi.R

/**
 * 百度语言检测模型支持语言
 */
enum class DetectedLanguage(
    val code: String,
    val label: String,
    @DrawableRes val iconRes: Int) {

    zh("zh", "中文", R.mipmap.ic_country_b_1),
    en("en", "英语", R.mipmap.ic_country_b_2),
    jp("jp", "日语", R.mipmap.ic_country_b_3),
    kor("kor", "韩语", R.mipmap.ic_country_b_4),
    th("th", "泰语", R.mipmap.ic_country_b_8),
    vie("vie", "越南语", R.mipmap.ic_country_b_25),
    ru("ru", "俄语", R.mipmap.ic_country_b_10)
}
