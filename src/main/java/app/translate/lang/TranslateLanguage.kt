/*
 * Lists language codes for translation, each with a Chinese label and a drawable. For every entry
 * the code equals the constant's name, so valueOf(code) finds it. Every DetectedLanguage code also
 * appears here with a different drawable, such as kor with ic_country_4 instead of ic_country_b_4.
 * The reverse does not hold: fra, de and yue exist only in this list.
 */
package app.translate.lang

import androidx.annotation.DrawableRes
import com.ixravo.fanyi.R

/**
 * 百度翻译支持语言
 */
enum class TranslateLanguage(
    val code:String,
    label:String,
    @DrawableRes
    iconRes:Int) {

    /**
     * The entries follow this declaration order in values(), so auto has ordinal 0 and vie, the
     * last of 27 entries, has ordinal 26. auto is the only label that names no language.
     */
    auto("auto", "自动", R.mipmap.auto_icon),
    zh("zh", "中文",
        R.mipmap.ic_country_1),
    en("en", "英语",
        R.mipmap.ic_country_2),
    yue("yue", "粤语",
        R.mipmap.ic_zh_yue),
    jp("jp", "日语",
        R.mipmap.ic_country_3),
    kor("kor", "韩语",
        R.mipmap.ic_country_4),
    fra("fra", "法语",
        R.mipmap.ic_country_5),
    de("de", "德语",
        R.mipmap.ic_country_6),
    spa("spa", "西班牙语",
        R.mipmap.ic_country_7),
    th("th", "泰语",
        R.mipmap.ic_country_8),
    ara("ara", "阿拉伯语",
        R.mipmap.ic_country_9),
    ru("ru", "俄语",
        R.mipmap.ic_country_10),
    pt("pt", "葡萄牙语",
        R.mipmap.ic_country_11),
    it("it", "意大利语",
        R.mipmap.ic_country_12),
    el("el", "希腊语",
        R.mipmap.ic_country_13),
    nl("nl", "荷兰语",
        R.mipmap.ic_country_14),
    pl("pl", "波兰语",
        R.mipmap.ic_country_15),
    bul("bul", "保加利亚语",
        R.mipmap.ic_country_16),
    est("est", "爱沙尼亚语",
        R.mipmap.ic_country_17),
    dan("dan", "丹麦语",
        R.mipmap.ic_country_18),
    fin("fin", "芬兰语",
        R.mipmap.ic_country_19),
    cs("cs", "捷克语",
        R.mipmap.ic_country_20),
    rom("rom", "罗马尼亚语",
        R.mipmap.ic_country_21),
    slo("slo", "斯洛文尼亚语",
        R.mipmap.ic_country_22),
    swe("swe", "瑞典语",
        R.mipmap.ic_country_23),
    hu("hu", "匈牙利语",
        R.mipmap.ic_country_24),
    vie("vie", "越南语",
        R.mipmap.ic_country_25);
}
