package com.tellator.school_tips;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int app_name = 2131230862;
        public static final int ic_close = 2131230980;
        public static final int ic_error = 2131230981;
        public static final int ic_launcher_background = 2131230983;
        public static final int ic_launcher_foreground = 2131230984;
        public static final int ic_no_network = 2131230992;
        public static final int ic_star = 2131230993;
        public static final int ic_start = 2131230994;
        public static final int icon = 2131230995;
        public static final int main_button = 2131231004;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int ad_is_not_available = 2131886107;
        public static final int ad_view = 2131886108;
        public static final int app_name = 2131886164;
        public static final int cancel = 2131886169;
        public static final int connect_msg = 2131886193;
        public static final int error = 2131886195;
        public static final int exit = 2131886197;
        public static final int loading = 2131886208;
        public static final int no_internet_connection = 2131886280;
        public static final int play_for_free = 2131886293;
        public static final int rate_app = 2131886294;
        public static final int rate_text = 2131886295;
        public static final int server_error = 2131886304;
        public static final int share = 2131886305;
        public static final int share_msg = 2131886306;
        public static final int start = 2131886307;
        public static final int try_again = 2131886309;
        public static final int update = 2131886310;
        public static final int watch = 2131886311;
        public static final int watch_ad = 2131886312;

        private string() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int network_security_config = 2132082691;

        private xml() {
        }
    }

    public static final class id {
        public static final int adBackground = 2131361860;
        public static final int ad_options_view = 2131361863;
        public static final int advertiser_textView = 2131361869;
        public static final int animationView = 2131361919;
        public static final int applovin_native_layout = 2131361922;
        public static final int bannerAd = 2131361931;
        public static final int bannerContainer = 2131361932;
        public static final int barLayout = 2131361937;
        public static final int body = 2131361943;
        public static final int body_text_view = 2131361944;
        public static final int btn_update = 2131361952;
        public static final int closeRewarded = 2131361975;
        public static final int cta_button = 2131361986;
        public static final int exitBtn = 2131362030;
        public static final int facebookNativeLayout = 2131362041;
        public static final int icon_image_view = 2131362078;
        public static final int image = 2131362084;
        public static final int layout_top = 2131362099;
        public static final int loading = 2131362109;
        public static final int loadingRewarded = 2131362110;
        public static final int mainImage = 2131362112;
        public static final int mainText = 2131362113;
        public static final int media_view_container = 2131362136;
        public static final int msg = 2131362150;
        public static final int nativeLayout = 2131362175;
        public static final int native_ad_temp = 2131362177;
        public static final int rate = 2131362227;
        public static final int rateBtn = 2131362228;
        public static final int rateTXT = 2131362229;
        public static final int recyclerView = 2131362232;
        public static final int rewardedTitle = 2131362236;
        public static final int scroll = 2131362252;
        public static final int scv = 2131362257;
        public static final int share = 2131362271;
        public static final int start = 2131362298;
        public static final int text = 2131362328;
        public static final int textTwo = 2131362335;
        public static final int textView = 2131362336;
        public static final int title = 2131362348;
        public static final int title_text_view = 2131362351;
        public static final int toolbar = 2131362353;
        public static final int try_again_button = 2131362365;
        public static final int view = 2131362372;
        public static final int watchAdButton = 2131362380;

        private id() {
        }
    }

    public static final class layout {
        public static final int app_suspended_view = 2131558428;
        public static final int load_splash = 2131558459;
        public static final int main = 2131558464;
        public static final int main_start = 2131558465;
        public static final int max_native = 2131558481;
        public static final int rate = 2131558536;
        public static final int receycler_list = 2131558537;
        public static final int reward = 2131558538;
        public static final int row_ad = 2131558539;
        public static final int row_main = 2131558540;
        public static final int row_vip = 2131558541;
        public static final int text_image = 2131558557;
        public static final int waiting = 2131558563;

        private layout() {
        }
    }

    public static final class color {
        public static final int backgroundColor = 2131099701;
        public static final int banner = 2131099706;
        public static final int black = 2131099707;
        public static final int buttonColor = 2131099718;
        public static final int gray = 2131099783;
        public static final int ic_launcher_background = 2131099786;
        public static final int purple_200 = 2131100270;
        public static final int purple_500 = 2131100271;
        public static final int purple_700 = 2131100272;
        public static final int rateButtonColor = 2131100274;
        public static final int teal_200 = 2131100287;
        public static final int teal_700 = 2131100288;
        public static final int text = 2131100292;
        public static final int text2 = 2131100293;
        public static final int white = 2131100296;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131165310;

        private dimen() {
        }
    }

    public static final class font {
        public static final int candybeans = 2131296256;
        public static final int mainfont = 2131296257;
        public static final int santafe = 2131296259;

        private font() {
        }
    }

    public static final class style {
        public static final int FullScreenWindow = 2131951922;
        public static final int Theme_NewClientApp = 2131952258;

        private style() {
        }
    }

    public static final class menu {
        public static final int menu_app = 2131623937;

        private menu() {
        }
    }
}
