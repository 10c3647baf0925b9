package galdafen.logomaker.esportdesigner;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int ad_fade_in = 2130771980;
        public static final int button_pressed = 2130771993;
        public static final int fade_in = 2130771998;

        private anim() {
        }
    }

    public static final class attr {
        public static final int backgrounds = 2130968663;
        public static final int foreground = 2130969086;
        public static final int innerShadowColor = 2130969144;
        public static final int innerShadowDx = 2130969145;
        public static final int innerShadowDy = 2130969146;
        public static final int innerShadowRadius = 2130969147;
        public static final int outerShadowColor = 2130969446;
        public static final int outerShadowDx = 2130969447;
        public static final int outerShadowDy = 2130969448;
        public static final int outerShadowRadius = 2130969449;
        public static final int strokeColor = 2130969641;
        public static final int strokeJoinStyle = 2130969642;
        public static final int strokeMiter = 2130969643;
        public static final int strokeWidth = 2130969644;
        public static final int typeface = 2130969836;

        private attr() {
        }
    }

    public static final class id {
        public static final int aa = 2131361823;
        public static final int aads1 = 2131361824;
        public static final int adContainer = 2131361883;
        public static final int ad_app_icon = 2131361884;
        public static final int ad_app_icon_listt2 = 2131361885;
        public static final int ad_body = 2131361886;
        public static final int ad_body1 = 2131361887;
        public static final int ad_body_listt2 = 2131361888;
        public static final int ad_call_to_action = 2131361889;
        public static final int ad_call_to_action1 = 2131361890;
        public static final int ad_call_to_action_listt2 = 2131361891;
        public static final int ad_choices_container = 2131361892;
        public static final int ad_headline = 2131361895;
        public static final int ad_headline1 = 2131361896;
        public static final int ad_headline_listt2 = 2131361897;
        public static final int ad_media = 2131361898;
        public static final int ad_media1 = 2131361899;
        public static final int ad_media_listt2 = 2131361900;
        public static final int ad_notification_view = 2131361901;
        public static final int ad_notification_view1 = 2131361902;
        public static final int ad_notification_view_listt2 = 2131361903;
        public static final int ad_options_view = 2131361904;
        public static final int ad_unit = 2131361906;
        public static final int ad_view = 2131361907;
        public static final int ad_view_listt2 = 2131361909;
        public static final int ads_FrameLayout = 2131361913;
        public static final int advertiser_textView = 2131361914;
        public static final int animation_view = 2131361922;
        public static final int animationn = 2131361923;
        public static final int appBar = 2131361926;
        public static final int auto_fit_edit_text = 2131361934;
        public static final int back = 2131361936;
        public static final int background_txt = 2131361937;
        public static final int bevel = 2131361947;
        public static final int body_text_view = 2131361949;
        public static final int btnAddTextSDialog = 2131361962;
        public static final int btnBackFinal = 2131361963;
        public static final int btnCancelDialog = 2131361964;
        public static final int btn_later = 2131361965;
        public static final int btn_no = 2131361966;
        public static final int btn_rate = 2131361967;
        public static final int btn_yes = 2131361968;
        public static final int cancel_btn = 2131361974;
        public static final int card = 2131361976;
        public static final int cardclick = 2131361977;
        public static final int cat_logo = 2131361979;
        public static final int cat_name = 2131361980;
        public static final int click = 2131361994;
        public static final int close = 2131361998;
        public static final int container = 2131362016;
        public static final int contentccc = 2131362019;
        public static final int coordinatorLayout_main = 2131362023;
        public static final int cta_button = 2131362027;
        public static final int done_btn = 2131362055;
        public static final int edit_text = 2131362070;
        public static final int edit_views = 2131362071;
        public static final int experience = 2131362131;
        public static final int exprate = 2131362132;
        public static final int eye = 2131362133;
        public static final int get_started = 2131362154;
        public static final int high = 2131362168;
        public static final int high100 = 2131362169;
        public static final int home = 2131362170;
        public static final int icon_image_view = 2131362176;
        public static final int img = 2131362185;
        public static final int imgBack = 2131362186;
        public static final int imgEmoji = 2131362187;
        public static final int imgReset = 2131362188;
        public static final int imgSave = 2131362189;
        public static final int img_bg_btn = 2131362190;
        public static final int img_bg_list = 2131362191;
        public static final int img_color = 2131362192;
        public static final int img_delete = 2131362193;
        public static final int img_down0 = 2131362194;
        public static final int img_down1 = 2131362195;
        public static final int img_down2 = 2131362196;
        public static final int img_down3 = 2131362197;
        public static final int img_down4 = 2131362198;
        public static final int img_down5 = 2131362199;
        public static final int img_down6 = 2131362200;
        public static final int img_down8 = 2131362201;
        public static final int img_down9 = 2131362202;
        public static final int img_gradient = 2131362203;
        public static final int img_logo = 2131362204;
        public static final int img_outline_btn = 2131362205;
        public static final int img_pro = 2131362206;
        public static final int img_st = 2131362207;
        public static final int img_stoke_btn = 2131362208;
        public static final int img_txt = 2131362209;
        public static final int img_txt_btn = 2131362210;
        public static final int imgssave = 2131362211;
        public static final int ion = 2131362222;
        public static final int item_sticker = 2131362224;
        public static final int item_txt = 2131362226;
        public static final int iv_nodata = 2131362227;
        public static final int iv_privacypolicy = 2131362228;
        public static final int iv_rate = 2131362229;
        public static final int iv_share = 2131362230;
        public static final int iv_update = 2131362231;
        public static final int iv_version = 2131362232;
        public static final int jpg = 2131362233;
        public static final int layoutDialogContainer = 2131362239;
        public static final int layout_privacypolicy = 2131362240;
        public static final int layout_rate = 2131362241;
        public static final int layout_share = 2131362242;
        public static final int layout_update = 2131362243;
        public static final int layout_version = 2131362244;
        public static final int lin11 = 2131362250;
        public static final int lin21 = 2131362251;
        public static final int lin_as_header = 2131362252;
        public static final int lin_as_header_listt2 = 2131362253;
        public static final int lin_as_header_small_banner = 2131362254;
        public static final int linearLayout3 = 2131362258;
        public static final int linear_ads_shows = 2131362259;
        public static final int linear_ads_shows_listt2 = 2131362260;
        public static final int linear_cancel = 2131362261;
        public static final int linear_delete = 2131362262;
        public static final int linear_fb = 2131362263;
        public static final int linear_insta = 2131362264;
        public static final int linear_more = 2131362265;
        public static final int linear_wp = 2131362266;
        public static final int ll = 2131362270;
        public static final int ll_1 = 2131362271;
        public static final int ll_2 = 2131362272;
        public static final int ll_bottom_1 = 2131362273;
        public static final int ll_bottom_bg = 2131362274;
        public static final int ll_bottom_text = 2131362275;
        public static final int ll_color = 2131362276;
        public static final int ll_gradient = 2131362277;
        public static final int load_ad = 2131362278;
        public static final int local_ads = 2131362279;
        public static final int logo_design = 2131362280;
        public static final int logo_name = 2131362281;
        public static final int lottie1 = 2131362282;
        public static final int low = 2131362284;
        public static final int low50 = 2131362285;
        public static final int low75 = 2131362286;
        public static final int main = 2131362287;
        public static final int main_rel = 2131362288;
        public static final int mainlinear1 = 2131362289;
        public static final int materialButton = 2131362294;
        public static final int maxmessage = 2131362314;
        public static final int maxtxt = 2131362315;
        public static final int media_view_container = 2131362318;
        public static final int mediaadds = 2131362319;
        public static final int medium = 2131362320;
        public static final int miter = 2131362325;
        public static final int my_creation = 2131362360;
        public static final int native_ad_body = 2131362361;
        public static final int native_ad_call_to_action = 2131362362;
        public static final int native_ad_icon = 2131362364;
        public static final int native_ad_media = 2131362365;
        public static final int native_ad_title = 2131362366;
        public static final int no = 2131362390;
        public static final int no_cancel = 2131362393;
        public static final int no_internet = 2131362394;
        public static final int nodata_ll = 2131362395;
        public static final int options_view = 2131362407;
        public static final int other = 2131362408;
        public static final int outline_txt = 2131362410;
        public static final int overwall = 2131362413;
        public static final int path = 2131362422;
        public static final int png = 2131362427;
        public static final int privacy_policy = 2131362431;
        public static final int progr = 2131362432;
        public static final int progress = 2131362433;
        public static final int progress_circular = 2131362435;
        public static final int rate = 2131362439;
        public static final int rate_star = 2131362440;
        public static final int rate_us = 2131362441;
        public static final int rcv_ll = 2131362443;
        public static final int rcvcreation = 2131362444;
        public static final int rec = 2131362445;
        public static final int rectemplate = 2131362447;
        public static final int recyclerViewTemplateCategory = 2131362448;
        public static final int relative_adContainer = 2131362449;
        public static final int relative_banner = 2131362450;
        public static final int relative_medium = 2131362451;
        public static final int relative_native = 2131362452;
        public static final int relative_viewxs = 2131362453;
        public static final int rl_0 = 2131362466;
        public static final int rl_1 = 2131362467;
        public static final int rl_3dX = 2131362468;
        public static final int rl_bg = 2131362469;
        public static final int rl_bottom_outline = 2131362470;
        public static final int rl_bottom_stroke = 2131362471;
        public static final int rl_main = 2131362472;
        public static final int rl_scaleX = 2131362473;
        public static final int rl_title = 2131362474;
        public static final int rl_top = 2131362475;
        public static final int rl_txt_3d = 2131362476;
        public static final int rl_txt_color = 2131362477;
        public static final int rl_txt_font = 2131362478;
        public static final int rl_txt_scale = 2131362479;
        public static final int rl_txt_size = 2131362480;
        public static final int rl_txt_space = 2131362481;
        public static final int round = 2131362482;
        public static final int rvCommon = 2131362485;
        public static final int rv_color_outline = 2131362486;
        public static final int rv_strike_color = 2131362487;
        public static final int rv_txt_color = 2131362488;
        public static final int rv_txt_font = 2131362489;
        public static final int seek_outline = 2131362510;
        public static final int seek_stroke = 2131362511;
        public static final int seek_txt_3dX = 2131362512;
        public static final int seek_txt_3dY = 2131362513;
        public static final int seek_txt_scaleX = 2131362514;
        public static final int seek_txt_scaleY = 2131362515;
        public static final int seek_txt_space = 2131362516;
        public static final int send = 2131362520;
        public static final int setting = 2131362521;
        public static final int share = 2131362522;
        public static final int share_app = 2131362523;
        public static final int shimmer_view_container_banner = 2131362526;
        public static final int side_menu = 2131362533;
        public static final int spin_kit = 2131362548;
        public static final int star_1 = 2131362559;
        public static final int star_2 = 2131362560;
        public static final int star_3 = 2131362561;
        public static final int star_4 = 2131362562;
        public static final int star_5 = 2131362563;
        public static final int state_off = 2131362568;
        public static final int state_on = 2131362569;
        public static final int stroke_txt = 2131362576;
        public static final int suggesion = 2131362579;
        public static final int text = 2131362596;
        public static final int textView = 2131362603;
        public static final int textView3 = 2131362604;
        public static final int textViewLogoName = 2131362605;
        public static final int text_description = 2131362606;
        public static final int title_text_view = 2131362621;
        public static final int toolbar = 2131362623;
        public static final int transparent = 2131362635;
        public static final int tryagain = 2131362637;
        public static final int tx_3dX = 2131362638;
        public static final int tx_3dY = 2131362639;
        public static final int tx_outline = 2131362640;
        public static final int tx_scaleX = 2131362641;
        public static final int tx_scaleY = 2131362642;
        public static final int tx_space = 2131362643;
        public static final int tx_stroke = 2131362644;
        public static final int txt = 2131362645;
        public static final int txt1 = 2131362646;
        public static final int txt2 = 2131362647;
        public static final int txt4 = 2131362648;
        public static final int txtTitle = 2131362649;
        public static final int txt_3d = 2131362650;
        public static final int txt_backgound = 2131362651;
        public static final int txt_cat = 2131362652;
        public static final int txt_color = 2131362653;
        public static final int txt_edit = 2131362654;
        public static final int txt_font = 2131362655;
        public static final int txt_img = 2131362656;
        public static final int txt_notnow = 2131362657;
        public static final int txt_outline = 2131362658;
        public static final int txt_scale = 2131362659;
        public static final int txt_space = 2131362660;
        public static final int txt_stroke = 2131362661;
        public static final int txt_submit = 2131362662;
        public static final int txt_text = 2131362663;
        public static final int txt_updown = 2131362664;
        public static final int txtgeneral = 2131362665;
        public static final int txtother = 2131362666;
        public static final int txtsize = 2131362667;
        public static final int uirate = 2131362668;
        public static final int user_edit_text = 2131362675;
        public static final int user_interface = 2131362676;
        public static final int vv1 = 2131362687;
        public static final int yes = 2131362699;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_ads_load = 2131558428;
        public static final int activity_feedback2 = 2131558429;
        public static final int activity_get = 2131558430;
        public static final int activity_main = 2131558431;
        public static final int activity_my_creation = 2131558432;
        public static final int activity_setting = 2131558433;
        public static final int activity_share_image = 2131558434;
        public static final int activity_splash = 2131558435;
        public static final int activity_template = 2131558436;
        public static final int activity_test = 2131558437;
        public static final int add_text_popup = 2131558438;
        public static final int applovin_native = 2131558439;
        public static final int applovin_native_small = 2131558441;
        public static final int apploving_native_big = 2131558442;
        public static final int apploving_native_meduim = 2131558443;
        public static final int custom_native_max_medium = 2131558456;
        public static final int dialog_appopen = 2131558472;
        public static final int dialog_delete = 2131558473;
        public static final int dialog_feedback1 = 2131558474;
        public static final int dialog_preload = 2131558475;
        public static final int dialog_rate1 = 2131558476;
        public static final int dialogue_loading = 2131558477;
        public static final int dialogue_loading_outline = 2131558478;
        public static final int display_image = 2131558479;
        public static final int edit_text_dialogue = 2131558480;
        public static final int exit_dialog = 2131558481;
        public static final int fb_native = 2131558493;
        public static final int fb_native_banner = 2131558494;
        public static final int fb_native_medium = 2131558495;
        public static final int google_meduim = 2131558496;
        public static final int google_native = 2131558497;
        public static final int google_native_list_small = 2131558498;
        public static final int google_native_small_banner = 2131558499;
        public static final int item_common_list = 2131558500;
        public static final int item_font_list = 2131558501;
        public static final int item_logo_list2 = 2131558502;
        public static final int load_dialog = 2131558508;
        public static final int local_ads_view = 2131558509;
        public static final int no_internet = 2131558577;
        public static final int photo_item_gallery2 = 2131558593;
        public static final int reset_dialogue = 2131558594;
        public static final int save_format_dialogue = 2131558595;
        public static final int save_image = 2131558596;
        public static final int shimmer_banner = 2131558600;
        public static final int shimmer_meduim = 2131558601;
        public static final int shimmer_native = 2131558602;
        public static final int text_dialog_layout = 2131558604;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951644;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951657;
        public static final int config_update_version = 2131951699;
        public static final int default_web_client_id = 2131951701;
        public static final int directory = 2131951702;
        public static final int edit = 2131951712;
        public static final int facebook_app_id = 2131951769;
        public static final int gcm_defaultSenderId = 2131951774;
        public static final int google_api_key = 2131951775;
        public static final int google_app_id = 2131951776;
        public static final int google_crash_reporting_api_key = 2131951777;
        public static final int google_storage_bucket = 2131951778;
        public static final int hello_blank_fragment = 2131951779;
        public static final int label_logo_name = 2131951783;
        public static final int loading_ads = 2131951784;
        public static final int no_saved_logo = 2131951873;
        public static final int notification_channel_id = 2131951874;
        public static final int project_id = 2131951887;
        public static final int well_comeback = 2131951897;

        private string() {
        }
    }

    public static final class drawable {
        public static final int _square5 = 2131230765;
        public static final int _square6 = 2131230766;
        public static final int abc_action_bar_embed_tabs = 2131230768;
        public static final int ad_background = 2131230847;
        public static final int ad_round_bg_ads = 2131230848;
        public static final int add_btn = 2131230849;
        public static final int ads_bg_lib = 2131230852;
        public static final int ads_icon = 2131230853;
        public static final int asld_clock_alarm = 2131230892;
        public static final int avd_clock_alarm = 2131230893;
        public static final int background_exit = 2131230896;
        public static final int bg_color = 2131230897;
        public static final int bg_gradient = 2131230898;
        public static final int bg_resolution_video = 2131230899;
        public static final int bg_rl_main = 2131230900;
        public static final int blueclose = 2131230901;
        public static final int btn_exit_nn = 2131230906;
        public static final int btn_exit_no = 2131230907;
        public static final int btn_exit_no1 = 2131230908;
        public static final int btn_exit_yes = 2131230909;
        public static final int cancel_btn = 2131230914;
        public static final int circle = 2131230915;
        public static final int close = 2131230916;
        public static final int color = 2131230917;
        public static final int color_pick = 2131230918;
        public static final int curve = 2131230961;
        public static final int delete = 2131230962;
        public static final int delete22 = 2131230963;
        public static final int done = 2131230969;
        public static final int down = 2131230970;
        public static final int drawable_round = 2131230971;
        public static final int edit = 2131230972;
        public static final int edit_btn = 2131230973;
        public static final int edit_txt = 2131230974;
        public static final int editserach_bbg = 2131230975;
        public static final int editserach_bg = 2131230976;
        public static final int exit_radius = 2131230977;
        public static final int facebook = 2131231057;
        public static final int fcm_push_icon = 2131231058;
        public static final int feedback = 2131231059;
        public static final int feedback_btn = 2131231060;
        public static final int fill_1_star = 2131231061;
        public static final int fill_2_star = 2131231062;
        public static final int fill_3_star = 2131231063;
        public static final int fill_4_star = 2131231064;
        public static final int fill_5_star = 2131231065;
        public static final int fill_radius = 2131231066;
        public static final int fill_radius1 = 2131231067;
        public static final int font = 2131231068;
        public static final int font_rounded_layout = 2131231069;
        public static final int font_rounded_white_bg = 2131231070;
        public static final int get_start = 2131231071;
        public static final int ic_back = 2131231074;
        public static final int ic_background = 2131231075;
        public static final int ic_baseline_check_circle_24 = 2131231076;
        public static final int ic_baseline_home_24 = 2131231077;
        public static final int ic_baseline_insert_photo_24 = 2131231078;
        public static final int ic_launcher_background = 2131231081;
        public static final int ic_launcher_foreground = 2131231082;
        public static final int ic_outline = 2131231090;
        public static final int icon_check = 2131231091;
        public static final int icon_close_down = 2131231092;
        public static final int icon_outline = 2131231093;
        public static final int icon_reset = 2131231094;
        public static final int icon_saved_template = 2131231095;
        public static final int icon_swap_item = 2131231096;
        public static final int image_loading = 2131231097;
        public static final int img = 2131231098;
        public static final int img_0 = 2131231099;
        public static final int img_1 = 2131231100;
        public static final int img_2 = 2131231101;
        public static final int img_stroke = 2131231102;
        public static final int img_txt = 2131231103;
        public static final int instagram = 2131231104;
        public static final int more = 2131231132;
        public static final int my_creation = 2131231171;
        public static final int preview = 2131231185;
        public static final int privacy = 2131231186;
        public static final int privacy_policy = 2131231189;
        public static final int rate = 2131231190;
        public static final int rl_radius = 2131231191;
        public static final int rlogo_128 = 2131231192;
        public static final int rotate = 2131231193;
        public static final int round_corner_timer = 2131231194;
        public static final int rounded_layout = 2131231196;
        public static final int rounded_white = 2131231198;
        public static final int rounded_white_1 = 2131231199;
        public static final int rounded_white_bg = 2131231200;
        public static final int s_logo_512 = 2131231201;
        public static final int select_image = 2131231202;
        public static final int send_btn = 2131231203;
        public static final int setting = 2131231204;
        public static final int share = 2131231205;
        public static final int share_image = 2131231206;
        public static final int slogo_128 = 2131231207;
        public static final int splash_bg = 2131231208;
        public static final int start_privacy_policy = 2131231209;
        public static final int start_rate = 2131231210;
        public static final int start_share = 2131231211;
        public static final int sticker_move = 2131231212;
        public static final int text_move = 2131231214;
        public static final int text_scale = 2131231215;
        public static final int text_size = 2131231216;
        public static final int text_spacing = 2131231217;
        public static final int transparnt_bg = 2131231220;
        public static final int transperant = 2131231221;
        public static final int txtserach_bg = 2131231222;
        public static final int up = 2131231224;
        public static final int update = 2131231225;
        public static final int vd_clock_alarm = 2131231226;
        public static final int version = 2131231227;
        public static final int whatsapp = 2131231228;
        public static final int without_fill_1 = 2131231229;
        public static final int without_fill_2 = 2131231230;
        public static final int without_fill_3 = 2131231231;
        public static final int without_fill_4 = 2131231232;
        public static final int without_fill_5 = 2131231233;

        private drawable() {
        }
    }

    public static final class font {
        public static final int roboto = 2131296256;
        public static final int roboto_medium = 2131296257;
        public static final int sofia_pro_semi_bold_az = 2131296259;
        public static final int sofia_pro_semi_regular = 2131296260;

        private font() {
        }
    }

    public static final class color {
        public static final int ad_back_gray = 2131099675;
        public static final int bg_color = 2131099696;
        public static final int black = 2131099697;
        public static final int blue = 2131099698;
        public static final int blue_grey_700 = 2131099699;
        public static final int card = 2131099712;
        public static final int card_color = 2131099713;
        public static final int cardcolor = 2131099714;
        public static final int color1 = 2131099719;
        public static final int colorAccent = 2131099720;
        public static final int colorAds = 2131099721;
        public static final int colorAds1 = 2131099722;
        public static final int colorHower = 2131099723;
        public static final int color_bottom_navigation = 2131099724;
        public static final int color_resolution_video = 2131099725;
        public static final int colorhovor = 2131099726;
        public static final int darkgray = 2131099755;
        public static final int font_unselect = 2131099808;
        public static final int grey_700 = 2131099811;
        public static final int hover = 2131099814;
        public static final int img_tint = 2131099815;
        public static final int light_grey = 2131099816;
        public static final int lightcolor = 2131099817;
        public static final int pink_800 = 2131100307;
        public static final int purple_200 = 2131100316;
        public static final int purple_500 = 2131100317;
        public static final int purple_700 = 2131100318;
        public static final int ratecolor = 2131100319;
        public static final int red = 2131100320;
        public static final int seekbar_background = 2131100327;
        public static final int select_color = 2131100328;
        public static final int shimmer_color = 2131100329;
        public static final int shimmer_item_color = 2131100330;
        public static final int teal_200 = 2131100337;
        public static final int teal_700 = 2131100338;
        public static final int textColorPrimary = 2131100339;
        public static final int transparent = 2131100342;
        public static final int transprent = 2131100343;
        public static final int txt_cat = 2131100344;
        public static final int txt_normal = 2131100345;
        public static final int white = 2131100346;
        public static final int white1 = 2131100347;
        public static final int white2 = 2131100348;
        public static final int yellow = 2131100349;
        public static final int yellow1 = 2131100350;
        public static final int yellow11 = 2131100351;
        public static final int yellowcolor = 2131100352;

        private color() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    public static final class mipmap {
        public static final int rlogo_128 = 2131755008;
        public static final int slogo_128 = 2131755009;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int ads_loading = 2131886080;
        public static final int loading1 = 2131886082;
        public static final int loading3 = 2131886083;
        public static final int loading4 = 2131886084;
        public static final int no_data = 2131886085;
        public static final int no_internet = 2131886086;
        public static final int resume_loading = 2131886088;
        public static final int splash = 2131886089;
        public static final int splesh = 2131886090;
        public static final int start1 = 2131886091;

        private raw() {
        }
    }

    public static final class dimen {
        public static final int _10sdp = 2131165184;
        public static final int _12sdp = 2131165185;
        public static final int _14sdp = 2131165186;
        public static final int _150sdp = 2131165187;
        public static final int _15sdp = 2131165188;
        public static final int _16sdp = 2131165189;
        public static final int _18sdp = 2131165190;
        public static final int _35sdp = 2131165191;
        public static final int _50sdp = 2131165192;
        public static final int _5dp = 2131165193;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Activity_Fullscreen_Theme11 = 2132017152;
        public static final int Activity_Fullscreen_Theme12 = 2132017153;
        public static final int AdsAppTheme = 2132017154;
        public static final int AlertDialogTheme = 2132017157;
        public static final int AppTheme = 2132017163;
        public static final int AppTheme_Ads = 2132017164;
        public static final int MyAlertDialogStyle = 2132017499;
        public static final int MyDialog = 2132017500;
        public static final int RatingBar = 2132017517;
        public static final int TabHome = 2132017629;
        public static final int Theme_EsportLogoMaker = 2132017780;
        public static final int UserDialog = 2132017961;
        public static final int UserDialog1 = 2132017962;
        public static final int UserDialog2 = 2132017963;
        public static final int feedback_edittext = 2132018351;
        public static final int full_screen_dialog = 2132018352;

        private style() {
        }
    }
}
