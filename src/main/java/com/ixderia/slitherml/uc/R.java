package com.ixderia.slitherml.uc;

public final class R {
    public static final class styleable {
        public static final int[] CropImageView = { 0x7f010001, 0x7f010002,
                0x7f010003, 0x7f010004 };
        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showCircle = 2;
        public static final int CropImageView_showHandles = 3;
        public static final int CropImageView_showThirds = 1;
    };

    public static final class style {
        public static final int ACPLDialog = 0x7f08000a;
        public static final int Anim_fade = 0x7f080008;
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int Crop = 0x7f080002;
        public static final int Crop_ActionButton = 0x7f080004;
        public static final int Crop_ActionButtonText = 0x7f080005;
        public static final int Crop_ActionButtonText_Cancel = 0x7f080007;
        public static final int Crop_ActionButtonText_Done = 0x7f080006;
        public static final int Crop_DoneCancelBar = 0x7f080003;
        public static final int Theme_UMDefault = 0x7f080010;
        public static final int Theme_UMDialog = 0x7f08000f;
        public static final int fade = 0x7f080009;
        public static final int umeng_socialize_action_bar_item_im = 0x7f08000c;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f08000d;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f08000b;
        public static final int umeng_socialize_divider = 0x7f080011;
        public static final int umeng_socialize_edit_padding = 0x7f080013;
        public static final int umeng_socialize_list_item = 0x7f080012;
        public static final int umeng_socialize_popup_dialog = 0x7f08000e;
    };

    public static final class string {
        public static final int action_settings = 0x7f070002;
        public static final int app_name = 0x7f070000;
        public static final int crop__cancel = 0x7f070007;
        public static final int crop__done = 0x7f070006;
        public static final int crop__pick_error = 0x7f070005;
        public static final int crop__saving = 0x7f070003;
        public static final int crop__wait = 0x7f070004;
        public static final int hello_world = 0x7f070001;
        public static final int umeng_example_home_btn_plus = 0x7f070019;
        public static final int umeng_socialize_cancel_btn_str = 0x7f07001c;
        public static final int umeng_socialize_content_hint = 0x7f07001b;
        public static final int umeng_socialize_female = 0x7f07001e;
        public static final int umeng_socialize_mail = 0x7f070021;
        public static final int umeng_socialize_male = 0x7f07001f;
        public static final int umeng_socialize_send_btn_str = 0x7f07001d;
        public static final int umeng_socialize_share = 0x7f070020;
        public static final int umeng_socialize_sharetodouban = 0x7f070009;
        public static final int umeng_socialize_sharetolinkin = 0x7f07000d;
        public static final int umeng_socialize_sharetorenren = 0x7f07000a;
        public static final int umeng_socialize_sharetosina = 0x7f070008;
        public static final int umeng_socialize_sharetotencent = 0x7f07000b;
        public static final int umeng_socialize_sharetotwitter = 0x7f07000c;
        public static final int umeng_socialize_sina = 0x7f070023;
        public static final int umeng_socialize_sms = 0x7f070022;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f070018;
        public static final int umeng_socialize_text_alipay_key = 0x7f070035;
        public static final int umeng_socialize_text_dingding_key = 0x7f070039;
        public static final int umeng_socialize_text_douban_key = 0x7f070014;
        public static final int umeng_socialize_text_dropbox_key = 0x7f07003b;
        public static final int umeng_socialize_text_evernote_key = 0x7f070027;
        public static final int umeng_socialize_text_facebook_key = 0x7f070029;
        public static final int umeng_socialize_text_facebookmessager_key = 0x7f07002a;
        public static final int umeng_socialize_text_flickr_key = 0x7f070033;
        public static final int umeng_socialize_text_foursquare_key = 0x7f070030;
        public static final int umeng_socialize_text_googleplus_key = 0x7f070037;
        public static final int umeng_socialize_text_instagram_key = 0x7f07002c;
        public static final int umeng_socialize_text_kakao_key = 0x7f070036;
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f070026;
        public static final int umeng_socialize_text_line_key = 0x7f070032;
        public static final int umeng_socialize_text_linkedin_key = 0x7f07002f;
        public static final int umeng_socialize_text_more_key = 0x7f070038;
        public static final int umeng_socialize_text_pinterest_key = 0x7f07002d;
        public static final int umeng_socialize_text_pocket_key = 0x7f07002e;
        public static final int umeng_socialize_text_qq_key = 0x7f070011;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f070012;
        public static final int umeng_socialize_text_renren_key = 0x7f070013;
        public static final int umeng_socialize_text_sina_key = 0x7f070010;
        public static final int umeng_socialize_text_tencent_key = 0x7f07000e;
        public static final int umeng_socialize_text_tumblr_key = 0x7f070034;
        public static final int umeng_socialize_text_twitter_key = 0x7f07002b;
        public static final int umeng_socialize_text_vkontakte_key = 0x7f07003a;
        public static final int umeng_socialize_text_waitting_share = 0x7f07001a;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f070016;
        public static final int umeng_socialize_text_weixin_fav_key = 0x7f070017;
        public static final int umeng_socialize_text_weixin_key = 0x7f070015;
        public static final int umeng_socialize_text_wenxin_fav = 0x7f07000f;
        public static final int umeng_socialize_text_whatsapp_key = 0x7f070031;
        public static final int umeng_socialize_text_ydnote_key = 0x7f070028;
        public static final int umeng_socialize_text_yixin_key = 0x7f070024;
        public static final int umeng_socialize_text_yixincircle_key = 0x7f070025;
    };

    public static final class raw {
        public static final int loading = 0x7f050000;
    };

    public static final class layout {
        public static final int crop__activity_crop = 0x7f030000;
        public static final int crop__layout_done_cancel = 0x7f030001;
        public static final int logo = 0x7f030002;
        public static final int progress = 0x7f030003;
        public static final int sg_splash = 0x7f030004;
        public static final int umeng_socialize_oauth_dialog = 0x7f030005;
        public static final int umeng_socialize_share = 0x7f030006;
        public static final int web_shop = 0x7f030007;
    };

    public static final class id {
        public static final int always = 0x7f090001;
        public static final int btn_cancel = 0x7f090005;
        public static final int btn_done = 0x7f090006;
        public static final int button1 = 0x7f09001b;
        public static final int changing = 0x7f090000;
        public static final int crop_image = 0x7f090004;
        public static final int done_cancel_bar = 0x7f090003;
        public static final int logo = 0x7f090007;
        public static final int never = 0x7f090002;
        public static final int progress = 0x7f090008;
        public static final int progress_bar_parent = 0x7f090011;
        public static final int root = 0x7f090012;
        public static final int umeng_back = 0x7f09000c;
        public static final int umeng_del = 0x7f09001a;
        public static final int umeng_image_edge = 0x7f090017;
        public static final int umeng_share_btn = 0x7f09000d;
        public static final int umeng_share_icon = 0x7f090018;
        public static final int umeng_socialize_follow = 0x7f09000e;
        public static final int umeng_socialize_follow_check = 0x7f09000f;
        public static final int umeng_socialize_share_bottom_area = 0x7f090016;
        public static final int umeng_socialize_share_edittext = 0x7f090014;
        public static final int umeng_socialize_share_titlebar = 0x7f090013;
        public static final int umeng_socialize_share_word_num = 0x7f090015;
        public static final int umeng_socialize_titlebar = 0x7f09000a;
        public static final int umeng_title = 0x7f09000b;
        public static final int umeng_web_title = 0x7f090019;
        public static final int webView = 0x7f090010;
        public static final int welcome = 0x7f090009;
    };

    public static final class drawable {
        public static final int btn_back = 0x7f020000;
        public static final int btn_close_normal = 0x7f020001;
        public static final int btn_close_press = 0x7f020002;
        public static final int crop__divider = 0x7f020003;
        public static final int crop__ic_cancel = 0x7f020004;
        public static final int crop__ic_done = 0x7f020005;
        public static final int crop__selectable_background = 0x7f020006;
        public static final int crop__texture = 0x7f020007;
        public static final int crop__tile = 0x7f020008;
        public static final int ic_launcher = 0x7f020009;
        public static final int icon = 0x7f02000a;
        public static final int layout_bg = 0x7f02000b;
        public static final int splash2 = 0x7f02000c;
        public static final int splash_img = 0x7f02000d;
        public static final int umeng_socialize_alipay = 0x7f02000e;
        public static final int umeng_socialize_back_icon = 0x7f02000f;
        public static final int umeng_socialize_btn_bg = 0x7f020010;
        public static final int umeng_socialize_copy = 0x7f020011;
        public static final int umeng_socialize_copyurl = 0x7f020012;
        public static final int umeng_socialize_delete = 0x7f020013;
        public static final int umeng_socialize_edit_bg = 0x7f020014;
        public static final int umeng_socialize_fav = 0x7f020015;
        public static final int umeng_socialize_menu_default = 0x7f020016;
        public static final int umeng_socialize_more = 0x7f020017;
        public static final int umeng_socialize_qq = 0x7f020018;
        public static final int umeng_socialize_qzone = 0x7f020019;
        public static final int umeng_socialize_share_music = 0x7f02001a;
        public static final int umeng_socialize_share_video = 0x7f02001b;
        public static final int umeng_socialize_share_web = 0x7f02001c;
        public static final int umeng_socialize_sina = 0x7f02001d;
        public static final int umeng_socialize_wechat = 0x7f02001e;
        public static final int umeng_socialize_wxcircle = 0x7f02001f;
    };

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
        public static final int alphabet_size = 0x7f060003;
        public static final int crop__bar_height = 0x7f060002;
        public static final int umeng_socialize_pad_window_height = 0x7f060004;
        public static final int umeng_socialize_pad_window_width = 0x7f060005;
    };

    public static final class color {
        public static final int crop__button_bar = 0x7f0a0000;
        public static final int crop__button_text = 0x7f0a0001;
        public static final int crop__selector_focused = 0x7f0a0003;
        public static final int crop__selector_pressed = 0x7f0a0002;
        public static final int umeng_socialize_color_group = 0x7f0a0005;
        public static final int umeng_socialize_comments_bg = 0x7f0a0004;
        public static final int umeng_socialize_divider = 0x7f0a0008;
        public static final int umeng_socialize_edit_bg = 0x7f0a000f;
        public static final int umeng_socialize_grid_divider_line = 0x7f0a0010;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0a0007;
        public static final int umeng_socialize_list_item_textcolor = 0x7f0a0006;
        public static final int umeng_socialize_shareactivity = 0x7f0a0012;
        public static final int umeng_socialize_shareactivitydefault = 0x7f0a0013;
        public static final int umeng_socialize_text_friends_list = 0x7f0a000b;
        public static final int umeng_socialize_text_share_content = 0x7f0a000c;
        public static final int umeng_socialize_text_time = 0x7f0a0009;
        public static final int umeng_socialize_text_title = 0x7f0a000a;
        public static final int umeng_socialize_text_ucenter = 0x7f0a000e;
        public static final int umeng_socialize_ucenter_bg = 0x7f0a000d;
        public static final int umeng_socialize_web_bg = 0x7f0a0011;
    };

    public static final class attr {
        public static final int cropImageStyle = 0x7f010000;
        public static final int highlightColor = 0x7f010001;
        public static final int showCircle = 0x7f010003;
        public static final int showHandles = 0x7f010004;
        public static final int showThirds = 0x7f010002;
    };

    public static final class anim {
        public static final int fade_in = 0x7f040000;
        public static final int fade_out = 0x7f040001;
        public static final int umeng_socialize_fade_in = 0x7f040002;
        public static final int umeng_socialize_fade_out = 0x7f040003;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040004;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f040005;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040006;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040007;
    };
}
