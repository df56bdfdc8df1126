package com.VELNOTO.f4livewallpaperlite;

public final class R {
    public static final class array {
        public static final int slideshow_DisplayOrder_names=0x7f090000;
        public static final int slideshow_DisplayOrder_value=0x7f090001;
        public static final int slideshow_ScalingOptions_names=0x7f090002;
        public static final int slideshow_ScalingOptions_values=0x7f090003;
        public static final int slideshow_TimeInterval_names=0x7f090004;
        public static final int slideshow_TimeInterval_value=0x7f090005;
        public static final int slideshow_TransitionEffects_names=0x7f090006;
        public static final int slideshow_TransitionEffects_value=0x7f090007;
        public static final int slideshow_filters_names=0x7f090008;
        public static final int slideshow_filters_value=0x7f090009;
    }
    public static final class attr {

        public static final int adSize = 0x7f010000;

        public static final int adSizes = 0x7f010001;

        public static final int adUnitId = 0x7f010002;

        public static final int cameraBearing = 0x7f010004;

        public static final int cameraTargetLat = 0x7f010005;

        public static final int cameraTargetLng = 0x7f010006;

        public static final int cameraTilt = 0x7f010007;

        public static final int cameraZoom = 0x7f010008;

        public static final int mapType = 0x7f010003;

        public static final int uiCompass = 0x7f010009;

        public static final int uiRotateGestures = 0x7f01000a;

        public static final int uiScrollGestures = 0x7f01000b;

        public static final int uiTiltGestures = 0x7f01000c;

        public static final int uiZoomControls = 0x7f01000d;

        public static final int uiZoomGestures = 0x7f01000e;

        public static final int useViewLifecycle = 0x7f01000f;

        public static final int zOrderOnTop = 0x7f010010;

        public static final int test_mode = 0x7f010011;

        public static final int banner_type = 0x7f010012;

        public static final int animation = 0x7f010013;

        public static final int placementType = 0x7f010014;

        public static final int canShowMR = 0x7f010015;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f05000a;
        public static final int common_signin_btn_text_light=0x7f05000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
    }
    public static final class drawable {
        public static final int common_signin_btn_icon_dark=0x7f020000;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020001;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020003;
        public static final int common_signin_btn_icon_disabled_light=0x7f020004;
        public static final int common_signin_btn_icon_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_light=0x7f020007;
        public static final int common_signin_btn_icon_normal_dark=0x7f020008;
        public static final int common_signin_btn_icon_normal_light=0x7f020009;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000a;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000b;
        public static final int common_signin_btn_text_dark=0x7f02000c;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000d;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02000f;
        public static final int common_signin_btn_text_disabled_light=0x7f020010;
        public static final int common_signin_btn_text_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_focus_light=0x7f020012;
        public static final int common_signin_btn_text_light=0x7f020013;
        public static final int common_signin_btn_text_normal_dark=0x7f020014;
        public static final int common_signin_btn_text_normal_light=0x7f020015;
        public static final int common_signin_btn_text_pressed_dark=0x7f020016;
        public static final int common_signin_btn_text_pressed_light=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int ic_plusone_medium_off_client=0x7f020019;
        public static final int ic_plusone_small_off_client=0x7f02001a;
        public static final int ic_plusone_standard_off_client=0x7f02001b;
        public static final int ic_plusone_tall_off_client=0x7f02001c;
    }
    public static final class id {
        public static final int AirPushBanner2=0x7f060006;
        public static final int adViewForPref=0x7f060005;
        public static final int hybrid=0x7f060004;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int satellite=0x7f060002;
        public static final int terrain=0x7f060003;
        public static final int webView=0x7f060007;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int adpreferenceadmobbanner=0x7f030000;
        public static final int wikiview=0x7f030001;
    }
    public static final class string {
        public static final int About=0x7f070021;
        public static final int Filters=0x7f070020;
        public static final int FiltersAndEffects=0x7f07001f;
        public static final int Settings=0x7f07001d;
        public static final int SlideShowSettings=0x7f07001c;
        public static final int TransitionEffects=0x7f07001e;
        public static final int app_name=0x7f07001b;
        public static final int auth_client_needs_enabling_title=0x7f070015;
        public static final int auth_client_needs_installation_title=0x7f070016;
        public static final int auth_client_needs_update_title=0x7f070017;
        public static final int auth_client_play_services_err_notification_msg=0x7f070018;
        public static final int auth_client_requested_by_msg=0x7f070019;
        public static final int auth_client_using_bad_version_title=0x7f070014;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f070010;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070011;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int location_client_powered_by_google=0x7f07001a;
        public static final int no=0x7f070024;
        public static final int slideshow_Category_ProductRelated=0x7f070040;
        public static final int slideshow_DisplayDateLastUpdate_title=0x7f070037;
        public static final int slideshow_DisplayDatePublished_title=0x7f070036;
        public static final int slideshow_DisplayDateTaken_title=0x7f070035;
        public static final int slideshow_DisplayDescription_title=0x7f070033;
        public static final int slideshow_DisplayIndexAndTitle_title=0x7f070039;
        public static final int slideshow_DisplayOrder_summary=0x7f070029;
        public static final int slideshow_DisplayOrder_title=0x7f070028;
        public static final int slideshow_DisplayOwnerName_title=0x7f070034;
        public static final int slideshow_DisplayPhotoSize_title=0x7f070038;
        public static final int slideshow_DisplayTitle_title=0x7f070032;
        public static final int slideshow_DoubleTap_title=0x7f07003b;
        public static final int slideshow_Key_MyList=0x7f070049;
        public static final int slideshow_Key_MyPage=0x7f070043;
        public static final int slideshow_Key_PaidVersion=0x7f070046;
        public static final int slideshow_ResizePhoto_summary=0x7f070026;
        public static final int slideshow_Rotation_summaryOFF=0x7f07002f;
        public static final int slideshow_Rotation_summaryON=0x7f07002e;
        public static final int slideshow_Rotation_title=0x7f07002d;
        public static final int slideshow_Scaling_summary=0x7f070031;
        public static final int slideshow_Scaling_title=0x7f070030;
        public static final int slideshow_Scrolling_summaryOFF=0x7f07002c;
        public static final int slideshow_Scrolling_summaryON=0x7f07002b;
        public static final int slideshow_Scrolling_title=0x7f07002a;
        public static final int slideshow_Shadow_title=0x7f07003a;
        public static final int slideshow_TimeInterval_summary=0x7f070027;
        public static final int slideshow_TimeInterval_title=0x7f070025;
        public static final int slideshow_Title_PaidVersion=0x7f070044;
        public static final int slideshow_Title_ProductDetailsPage=0x7f070041;
        public static final int slideshow_Title_ProductList=0x7f070047;
        public static final int slideshow_TransitionEffects_summary=0x7f07003c;
        public static final int slideshow_about_summary=0x7f07003f;
        public static final int slideshow_about_title=0x7f07003e;
        public static final int slideshow_filters_summary=0x7f07003d;
        public static final int slideshow_summary_PaidVersion=0x7f070045;
        public static final int slideshow_summary_ProductDetailsPage=0x7f070042;
        public static final int slideshow_summary_ProductList=0x7f070048;
        public static final int switchTextOff_VALUE=0x7f070022;
        public static final int switchTextOn_VALUE=0x7f070023;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
    }
    public static final class styleable {
        public static final int[] AdView={
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015
        };
        public static final int AdView_animation=2;
        public static final int AdView_banner_type=1;
        public static final int AdView_canShowMR=4;
        public static final int AdView_placementType=3;
        public static final int AdView_test_mode=0;
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] MapAttrs={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
    }
    public static final class xml {
        public static final int slideshow=0x7f040000;
        public static final int slideshowsettings=0x7f040001;
    }
}
