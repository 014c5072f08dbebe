package cm.pass.sdk;

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int umcsdk_anim_loading = 0x7f010000;

		private anim() {
        }
    }

    public static final class dimen {

        public static final int umcsdk_btn_height = 0x7f040016;

        public static final int umcsdk_capaids_margin = 0x7f040017;

        public static final int umcsdk_dimen_eight = 0x7f040018;

        public static final int umcsdk_dimen_fifteen = 0x7f040019;

        public static final int umcsdk_dimen_ten = 0x7f04001a;

        public static final int umcsdk_dimen_twenty = 0x7f04001b;

        public static final int umcsdk_font_eighteen = 0x7f04001c;

        public static final int umcsdk_font_eleven = 0x7f04001d;

        public static final int umcsdk_font_fourteen = 0x7f04001e;

        public static final int umcsdk_font_seventeen = 0x7f04001f;

        public static final int umcsdk_font_sixteen = 0x7f040020;

        public static final int umcsdk_font_ten = 0x7f040021;

        public static final int umcsdk_font_thirteen = 0x7f040022;

        public static final int umcsdk_font_twenteen = 0x7f040023;

        public static final int umcsdk_loginbtn_left = 0x7f040024;

        public static final int umcsdk_loginbtn_margin = 0x7f040025;

        public static final int umcsdk_min_width = 0x7f040026;

        public static final int umcsdk_mobilelogo_margin = 0x7f040027;

        public static final int umcsdk_padding_account = 0x7f040028;

        public static final int umcsdk_padding_container = 0x7f040029;

        public static final int umcsdk_server_checkbox_size = 0x7f04002a;

        public static final int umcsdk_server_clause_margin = 0x7f04002b;

        public static final int umcsdk_smscode_login_margin = 0x7f04002c;

        public static final int umcsdk_smscode_margin = 0x7f04002d;

        public static final int umcsdk_title_height = 0x7f04002e;

        public static final int umcsdk_version_margin = 0x7f04002f;

		private dimen() {
        }
    }

    public static final class drawable {

        public static final int umcsdk_check_image = 0x7f050019;

        public static final int umcsdk_dialog_loading = 0x7f05001a;

        public static final int umcsdk_exception_bg = 0x7f05001b;

        public static final int umcsdk_exception_icon = 0x7f05001c;

        public static final int umcsdk_get_smscode_btn_bg = 0x7f05001d;

        public static final int umcsdk_load_complete_w = 0x7f05001e;

        public static final int umcsdk_load_dot_white = 0x7f05001f;

        public static final int umcsdk_loading = 0x7f050020;

        public static final int umcsdk_login_btn_bg = 0x7f050021;

        public static final int umcsdk_login_btn_normal = 0x7f050022;

        public static final int umcsdk_login_btn_press = 0x7f050023;

        public static final int umcsdk_login_btn_unable = 0x7f050024;

        public static final int umcsdk_mobile_logo = 0x7f050025;

        public static final int umcsdk_return_bg = 0x7f050026;

        public static final int umcsdk_shape_input = 0x7f050027;

        public static final int umcsdk_sms_normal = 0x7f050028;

        public static final int umcsdk_sms_press = 0x7f050029;

        public static final int umcsdk_sms_unable = 0x7f05002a;

        public static final int umcsdk_toast_bg = 0x7f05002b;

        public static final int umcsdk_uncheck_image = 0x7f05002c;

		private drawable() {
        }
    }

    public static final class string {

        public static final int umcsdk_account_login = 0x7f0a000e;

        public static final int umcsdk_account_name = 0x7f0a000f;

        public static final int umcsdk_auto_login = 0x7f0a0010;

        public static final int umcsdk_auto_login_ing = 0x7f0a0011;

        public static final int umcsdk_capability = 0x7f0a0012;

        public static final int umcsdk_capaids_text = 0x7f0a0013;

        public static final int umcsdk_cmcc_wap = 0x7f0a0015;

        public static final int umcsdk_cmcc_wifi = 0x7f0a0016;

        public static final int umcsdk_get = 0x7f0a0017;

        public static final int umcsdk_get_sms_code = 0x7f0a0018;

        public static final int umcsdk_getphonenumber_timeout = 0x7f0a0019;

        public static final int umcsdk_getsmscode_failure = 0x7f0a001a;

        public static final int umcsdk_hint_passwd = 0x7f0a001b;

        public static final int umcsdk_hint_username = 0x7f0a001c;

        public static final int umcsdk_local_mobile = 0x7f0a001d;

        public static final int umcsdk_login = 0x7f0a001e;

        public static final int umcsdk_login_account_info_expire = 0x7f0a001f;

        public static final int umcsdk_login_failure = 0x7f0a0020;

        public static final int umcsdk_login_ing = 0x7f0a0021;

        public static final int umcsdk_login_limit = 0x7f0a0022;

        public static final int umcsdk_login_other_number = 0x7f0a0023;

        public static final int umcsdk_login_owner_number = 0x7f0a0024;

        public static final int umcsdk_login_success = 0x7f0a0025;

        public static final int umcsdk_network_error = 0x7f0a0026;

        public static final int umcsdk_oauth_version_name = 0x7f0a0027;

        public static final int umcsdk_openapi_error = 0x7f0a0028;

        public static final int umcsdk_other_wap = 0x7f0a0029;

        public static final int umcsdk_other_wifi = 0x7f0a002a;

        public static final int umcsdk_permission = 0x7f0a002b;

        public static final int umcsdk_permission_no = 0x7f0a002c;

        public static final int umcsdk_permission_ok = 0x7f0a002d;

        public static final int umcsdk_permission_tips = 0x7f0a002e;

        public static final int umcsdk_phonenumber_failure = 0x7f0a002f;

        public static final int umcsdk_pref_about = 0x7f0a0030;

        public static final int umcsdk_pref_item1 = 0x7f0a0031;

        public static final int umcsdk_pref_item2 = 0x7f0a0032;

        public static final int umcsdk_pref_value1 = 0x7f0a0033;

        public static final int umcsdk_pref_value2 = 0x7f0a0034;

        public static final int umcsdk_sms_login = 0x7f0a0035;

        public static final int umcsdk_smscode_error = 0x7f0a0036;

        public static final int umcsdk_smscode_wait_time = 0x7f0a0037;

        public static final int umcsdk_smslogin_failure = 0x7f0a0038;

        public static final int umcsdk_sure = 0x7f0a0039;

        public static final int umcsdk_switch_account = 0x7f0a003a;

        public static final int umcsdk_verify_identity = 0x7f0a003b;

        public static final int umcsdk_version_name = 0x7f0a003c;

		private string() {
        }
    }

}
