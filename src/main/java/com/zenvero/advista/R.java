package com.zenvero.advista;

public final class R {
    private R() {
    }

    public static final class array {

        public static int advista_ad_title_lost = 0x7f030000;

        private array() {
        }
    }

    public static final class attr {

        public static int advista_cornerRadius = 0x7f040041;

        private attr() {
        }
    }

    public static final class color {
        public static int advista_alpha_black = 0x7f06001b;
        public static int advista_alpha_grey = 0x7f06001c;
        public static int advista_alpha_white = 0x7f06001d;
        public static int advista_black = 0x7f06001e;
        public static int advista_light_blue = 0x7f06001f;
        public static int advista_night_background = 0x7f060020;
        public static int advista_text_black = 0x7f060021;
        public static int advista_text_deep_grey = 0x7f060022;
        public static int advista_text_grey = 0x7f060023;
        public static int advista_transparent = 0x7f060024;
        public static int advista_white = 0x7f060025;

        private color() {
        }
    }

    public static final class drawable {
        public static int advista_ads_logo_deep_big = 0x7f0800a0;
        public static int advista_ads_logo_deep_small = 0x7f0800a1;
        public static int advista_ads_logo_light = 0x7f0800a2;
        public static int advista_ads_logo_light_small = 0x7f0800a3;
        public static int advista_black_15_border = 0x7f0800a4;
        public static int advista_blue_15_border = 0x7f0800a5;
        public static int advista_blue_22_border = 0x7f0800a6;
        public static int advista_blue_6_border = 0x7f0800a7;
        public static int advista_close = 0x7f0800a8;
        public static int advista_feeds_volume_off = 0x7f0800a9;
        public static int advista_feeds_volume_on = 0x7f0800aa;
        public static int advista_fire = 0x7f0800ab;
        public static int advista_grey_8_border = 0x7f0800ac;
        public static int advista_light_black_10_border = 0x7f0800ad;
        public static int advista_light_black_15_border = 0x7f0800ae;
        public static int advista_light_black_40_border = 0x7f0800af;
        public static int advista_light_black_6_border = 0x7f0800b0;
        public static int advista_light_black_round = 0x7f0800b1;
        public static int advista_light_blue_10_border = 0x7f0800b2;
        public static int advista_light_grey_15_border = 0x7f0800b3;
        public static int advista_light_grey_40_border = 0x7f0800b4;
        public static int advista_light_white_10_border = 0x7f0800b5;
        public static int advista_loading = 0x7f0800b6;
        public static int advista_no_title = 0x7f0800b7;
        public static int advista_reload = 0x7f0800b8;
        public static int advista_reward_gift = 0x7f0800b9;
        public static int advista_reward_gift_small = 0x7f0800ba;
        public static int advista_shake = 0x7f0800bb;
        public static int advista_shake_feeds = 0x7f0800bc;
        public static int advista_shake_popup = 0x7f0800bd;
        public static int advista_shake_small = 0x7f0800be;
        public static int advista_shake_splash = 0x7f0800bf;
        public static int advista_splash_shadow = 0x7f0800c0;
        public static int advista_splash_shake_bg = 0x7f0800c1;
        public static int advista_video_progress = 0x7f0800c2;
        public static int advista_volume_off = 0x7f0800c3;
        public static int advista_volume_off_grey = 0x7f0800c4;
        public static int advista_volume_on = 0x7f0800c5;
        public static int advista_volume_on_grey = 0x7f0800c6;
        public static int advista_web_back_grey = 0x7f0800c7;
        public static int advista_web_back_white = 0x7f0800c8;
        public static int advista_web_close_grey = 0x7f0800c9;
        public static int advista_web_close_white = 0x7f0800ca;
        public static int advista_white_15_border = 0x7f0800cb;
        public static int advista_white_20_border = 0x7f0800cc;
        public static int advista_white_bottom_16_border = 0x7f0800cd;

        private drawable() {
        }
    }

    public static final class id {
        public static int advista_container = 0x7f0900d2;
        public static int advista_ct_bottom = 0x7f0900d3;
        public static int advista_ct_center = 0x7f0900d4;
        public static int advista_ct_reload = 0x7f0900d5;
        public static int advista_ct_shake = 0x7f0900d6;
        public static int advista_end_iv_logo = 0x7f0900d7;
        public static int advista_end_iv_shake = 0x7f0900d8;
        public static int advista_end_layout = 0x7f0900d9;
        public static int advista_end_tv_more = 0x7f0900da;
        public static int advista_end_tv_more_info = 0x7f0900db;
        public static int advista_end_tv_shake = 0x7f0900dc;
        public static int advista_end_tv_sub_title = 0x7f0900dd;
        public static int advista_end_tv_title = 0x7f0900de;
        public static int advista_group_end_shake = 0x7f0900df;
        public static int advista_group_shake = 0x7f0900e0;
        public static int advista_group_video = 0x7f0900e1;
        public static int advista_iv_ad = 0x7f0900e2;
        public static int advista_iv_ad_logo = 0x7f0900e3;
        public static int advista_iv_ads_logo = 0x7f0900e4;
        public static int advista_iv_app_logo = 0x7f0900e5;
        public static int advista_iv_back = 0x7f0900e6;
        public static int advista_iv_background = 0x7f0900e7;
        public static int advista_iv_close = 0x7f0900e8;
        public static int advista_iv_half_background = 0x7f0900e9;
        public static int advista_iv_loading = 0x7f0900ea;
        public static int advista_iv_logo = 0x7f0900eb;
        public static int advista_iv_reload = 0x7f0900ec;
        public static int advista_iv_reward = 0x7f0900ed;
        public static int advista_iv_reward_fire = 0x7f0900ee;
        public static int advista_iv_shadow = 0x7f0900ef;
        public static int advista_iv_shake = 0x7f0900f0;
        public static int advista_iv_small_shake = 0x7f0900f1;
        public static int advista_iv_splash = 0x7f0900f2;
        public static int advista_iv_volume = 0x7f0900f3;
        public static int advista_ll_shake = 0x7f0900f4;
        public static int advista_main = 0x7f0900f5;
        public static int advista_reload_layout = 0x7f0900f6;
        public static int advista_tv_app = 0x7f0900f7;
        public static int advista_tv_app_developer = 0x7f0900f8;
        public static int advista_tv_app_name = 0x7f0900f9;
        public static int advista_tv_app_permission = 0x7f0900fa;
        public static int advista_tv_app_product = 0x7f0900fb;
        public static int advista_tv_app_secret = 0x7f0900fc;
        public static int advista_tv_app_ver = 0x7f0900fd;
        public static int advista_tv_close = 0x7f0900fe;
        public static int advista_tv_download_info = 0x7f0900ff;
        public static int advista_tv_interaction = 0x7f090100;
        public static int advista_tv_leave = 0x7f090101;
        public static int advista_tv_more = 0x7f090102;
        public static int advista_tv_remaining = 0x7f090103;
        public static int advista_tv_reward = 0x7f090104;
        public static int advista_tv_shake = 0x7f090105;
        public static int advista_tv_shake_detail = 0x7f090106;
        public static int advista_tv_skip = 0x7f090107;
        public static int advista_tv_sub_title = 0x7f090108;
        public static int advista_tv_title = 0x7f090109;
        public static int advista_tv_video_more = 0x7f09010a;
        public static int advista_tv_video_progress = 0x7f09010b;
        public static int advista_tv_watch = 0x7f09010c;
        public static int advista_video_progress = 0x7f09010d;
        public static int advista_video_view = 0x7f09010e;
        public static int advista_web_view = 0x7f09010f;

        private id() {
        }
    }

    public static final class layout {
        public static int advista_activity_web = 0x7f0c0032;
        public static int advista_feeds_ad_bottom_image_layout = 0x7f0c0033;
        public static int advista_feeds_ad_left_image_layout = 0x7f0c0034;
        public static int advista_feeds_ad_right_image_layout = 0x7f0c0035;
        public static int advista_feeds_ad_top_image_layout = 0x7f0c0036;
        public static int advista_feeds_shake_horizontal_layout = 0x7f0c0037;
        public static int advista_feeds_shake_vertical_layout = 0x7f0c0038;
        public static int advista_half_popup_ad_layout = 0x7f0c0039;
        public static int advista_nm_player_view = 0x7f0c003a;
        public static int advista_popup_ad_layout = 0x7f0c003b;
        public static int advista_reward_dialog = 0x7f0c003c;
        public static int advista_reward_video_horizontal_layout = 0x7f0c003d;
        public static int advista_reward_video_vertical_layout = 0x7f0c003e;
        public static int advista_splash_screen_layout = 0x7f0c003f;
        public static int advista_video_finish_horizontal_layout = 0x7f0c0040;
        public static int advista_video_finish_vertical_layout = 0x7f0c0041;
        public static int advista_video_reload_layout = 0x7f0c0042;

        private layout() {
        }
    }

    public static final class string {
        public static int advista_app_detail = 0x7f110031;
        public static int advista_click = 0x7f110032;
        public static int advista_click_link = 0x7f110033;
        public static int advista_close = 0x7f110034;
        public static int advista_continue_watch = 0x7f110035;
        public static int advista_download_or_open = 0x7f110036;
        public static int advista_know_more = 0x7f110037;
        public static int advista_leave = 0x7f110038;
        public static int advista_replay = 0x7f110039;
        public static int advista_reward_remaining = 0x7f11003a;
        public static int advista_reward_time = 0x7f11003b;
        public static int advista_reward_video_fail = 0x7f11003c;
        public static int advista_reward_video_success = 0x7f11003d;
        public static int advista_see_web = 0x7f11003e;
        public static int advista_shake = 0x7f11003f;
        public static int advista_shake_feeds = 0x7f110040;
        public static int advista_shake_know_more = 0x7f110041;
        public static int advista_shake_or_click = 0x7f110042;
        public static int advista_shake_or_click_link = 0x7f110043;
        public static int advista_skip = 0x7f110044;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] advista_RoundedImageView = {0x7f040041};

        public static int advista_RoundedImageView_advista_cornerRadius = 0;

        private styleable() {
        }
    }
}
