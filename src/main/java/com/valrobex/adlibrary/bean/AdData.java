package com.valrobex.adlibrary.bean;

/**
 * The "data" object of the ad config answer, as AdConfigRequester reads it through Gson: the
 * provider keys under "advertisement". The page configs beside it (start_page, exit_page,
 * setting_page) are read from the JSON as AdPager.
 */
public class AdData {

    /**
     * Stays null when the answer has no "advertisement" object, because Gson leaves absent fields
     * unset.
     */
    private Advertisement advertisement;

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    /**
     * App and slot ids of the two ad providers, stored under the keys AdConfig reads.
     */
    public static class Advertisement {
        /**
         * Gson binds by field name, so each field must match its JSON key exactly; a renamed field
         * is silently left null. The first six fields hold one provider's ids and the last six
         * hold the other's.
         */
        private String kTouTiaoAppKey;
        private String kTouTiaoKaiPing;
        private String kTouTiaoBannerKey;
        private String kTouTiaoChaPingKey;
        private String kTouTiaoSeniorKey;
        private String kTouTiaoJiLiKey;
        private String kGDTMobSDKAppKey;
        private String kGDTMobSDKChaPingKey;
        private String kGDTMobSDKKaiPingKey;
        private String kGDTMobSDKBannerKey;
        private String kGDTMobSDKNativeKey;
        private String kGDTMobSDKJiLiKey;

        /**
         * The getters capitalise the k prefix; only the field names matter to Gson.
         */
        public String getKTouTiaoAppKey() {
            return kTouTiaoAppKey;
        }

        public String getKTouTiaoKaiPing() {
            return kTouTiaoKaiPing;
        }

        public String getKTouTiaoBannerKey() {
            return kTouTiaoBannerKey;
        }

        public String getKTouTiaoChaPingKey() {
            return kTouTiaoChaPingKey;
        }

        public String getKTouTiaoSeniorKey() {
            return kTouTiaoSeniorKey;
        }

        public String getKTouTiaoJiLiKey() {
            return kTouTiaoJiLiKey;
        }

        public String getKGDTMobSDKAppKey() {
            return kGDTMobSDKAppKey;
        }

        public String getKGDTMobSDKChaPingKey() {
            return kGDTMobSDKChaPingKey;
        }

        public String getKGDTMobSDKKaiPingKey() {
            return kGDTMobSDKKaiPingKey;
        }

        public String getKGDTMobSDKBannerKey() {
            return kGDTMobSDKBannerKey;
        }

        public String getKGDTMobSDKNativeKey() {
            return kGDTMobSDKNativeKey;
        }

        public String getKGDTMobSDKJiLiKey() {
            return kGDTMobSDKJiLiKey;
        }
    }
}
