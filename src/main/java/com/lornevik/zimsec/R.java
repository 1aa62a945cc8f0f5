package com.lornevik.zimsec;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034203;
        public static int purple_500 = 2131034204;
        public static int purple_700 = 2131034205;
        public static int teal_200 = 2131034218;
        public static int teal_700 = 2131034219;
        public static int white = 2131034224;

        private color() {
        }
    }

    public static final class drawable {
        public static int account_circle = 2131165264;
        public static int accounting = 2131165265;
        public static int baseline_content_copy_24 = 2131165266;
        public static int baseline_expand_less_24 = 2131165267;
        public static int baseline_more_vert_24 = 2131165268;
        public static int baseline_share_24 = 2131165269;
        public static int baseline_smart_display_24 = 2131165270;
        public static int biology = 2131165271;
        public static int calculating = 2131165280;
        public static int chart = 2131165281;
        public static int computer_science = 2131165301;
        public static int data_science = 2131165302;
        public static int eng = 2131165303;
        public static int file_upload = 2131165304;
        public static int filter = 2131165305;
        public static int finance = 2131165306;
        public static int game = 2131165307;
        public static int geography = 2131165308;
        public static int google_play = 2131165309;
        public static int ic_blank = 2131165312;
        public static int ic_launcher_background = 2131165319;
        public static int ic_launcher_foreground = 2131165320;
        public static int ic_o = 2131165321;
        public static int ic_x = 2131165325;
        public static int laboratory = 2131165326;
        public static int ncubes = 2131165327;
        public static int questions = 2131165341;
        public static int relativity = 2131165342;
        public static int student = 2131165343;
        public static int upload = 2131165347;
        public static int visibility = 2131165348;
        public static int visibility_off = 2131165349;
        public static int whatsapp = 2131165350;
        public static int zimsec = 2131165351;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int contact_us = 2131558400;
        public static int donation = 2131558401;
        public static int game = 2131558403;
        public static int imager_loader = 2131558404;
        public static int loader2 = 2131558405;
        public static int no_friends = 2131558406;
        public static int no_network = 2131558407;
        public static int paper = 2131558408;
        public static int playstore = 2131558409;
        public static int practice = 2131558410;
        public static int share = 2131558411;
        public static int upload = 2131558412;
        public static int whatsapp = 2131558413;
        public static int youtube = 2131558414;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131623966;
        public static int default_web_client_id = 2131623998;
        public static int gcm_defaultSenderId = 2131624005;
        public static int google_api_key = 2131624006;
        public static int google_app_id = 2131624007;
        public static int google_crash_reporting_api_key = 2131624008;
        public static int google_storage_bucket = 2131624009;
        public static int playstore = 2131624016;
        public static int project_id = 2131624017;
        public static int whatsApp_Netone = 2131624026;
        public static int whatsapp_Econet = 2131624027;
        public static int youtube = 2131624028;
        public static int prev = 2131624029;
        public static int next = 2131624030;
        public static int answer = 2131624031;
        public static int restart = 2131624032;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Zimsec = 2131689742;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;
        public static int remote_config_defaults = 2131820547;

        private xml() {
        }
    }
}
