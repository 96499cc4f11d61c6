// Stand-in for the Baidu speech translation SDK, which Maven Central does not serve: only the members the app calls.
// language is the name shown to the user, abbreviation the code the translation service takes.
package com.baidu.translate.asr.data;

public enum Language {
    Chinese("中文", "zh"), English("英语", "en"), Cantonese("粤语", "yue"), Japanese("日语", "jp"),
    Korean("韩语", "kor"), French("法语", "fra"), German("德语", "de"), Spanish("西班牙语", "spa"),
    Thai("泰语", "th"), Arabic("阿拉伯语", "ara"), Russian("俄语", "ru"), Portuguese("葡萄牙语", "pt"),
    Italian("意大利语", "it"), Greek("希腊语", "el"), Dutch("荷兰语", "nl"), Polish("波兰语", "pl"),
    Bulgarian("保加利亚语", "bul"), Estonian("爱沙尼亚语", "est"), Danish("丹麦语", "dan"), Finnish("芬兰语", "fin"),
    Czech("捷克语", "cs"), Romanian("罗马尼亚语", "rom"), Slovene("斯洛文尼亚语", "slo"), Swedish("瑞典语", "swe"),
    Hungarian("匈牙利语", "hu"), Vietnamese("越南语", "vie");

    public final String language;
    public final String abbreviation;

    Language(String language, String abbreviation) {
        this.language = language;
        this.abbreviation = abbreviation;
    }
}
