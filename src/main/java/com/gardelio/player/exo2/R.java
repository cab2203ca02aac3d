package com.gardelio.player.exo2;

public final class R {
  private R() {}

  public static final class color {
    public static int black=2131099688;
    public static int colorAccent=2131099703;
    public static int colorPrimary=2131099704;
    public static int colorPrimaryVariant=2131099706;
    public static int colorSecondary=2131099707;
    public static int colorSecondaryVariant=2131099708;
    public static int color_0285f0=2131099710;
    public static int color_5e6066=2131099713;
    public static int color_85878c=2131099716;
    public static int color_bg_2=2131099721;
    public static int color_text_1=2131099729;
    public static int purple_200=2131100462;
    public static int purple_500=2131100463;
    public static int purple_700=2131100464;
    public static int teal_200=2131100478;
    public static int teal_700=2131100479;
    public static int white=2131100483;

    private color() {}
  }

  public static final class drawable {
    public static int bg_qsnms=2131230841;
    public static int default_icon_cover=2131230852;
    public static int ic_back_black=2131230938;
    public static int icon_auther=2131230956;
    public static int icon_login_checked=2131230958;
    public static int icon_login_unchecked=2131230959;
    public static int icon_main_top_logo=2131230960;
    public static int icon_nationalday=2131230961;
    public static int icon_nationalday_left_logo=2131230962;
    public static int icon_personal_center_top_bg=2131230963;
    public static int icon_play_number_mark=2131230964;
    public static int icon_right_arrow=2131230965;
    public static int icon_setting=2131230966;
    public static int icon_splash_bg=2131230967;
    public static int icon_splash_bottom=2131230968;
    public static int icon_video_pause=2131230969;
    public static int icon_video_play=2131230970;
    public static int icon_voice_mute=2131230971;
    public static int icon_voice_normal=2131230972;
    public static int selector_login_agreement_bg=2131231047;
    public static int selector_seekbar_thumb_normal=2131231048;
    public static int selector_video_seekbar_progress_pd=2131231050;
    public static int shape_cancel=2131231052;
    public static int shape_confirm=2131231053;
    public static int shape_white_r20=2131231054;
    public static int ui_shape_00c261_r12=2131231058;
    public static int ui_shape_00c261_r8=2131231059;
    public static int ui_shape_f5f5f5_r12=2131231061;
    public static int ui_shape_ffffff_00c261_w1_r12=2131231062;
    public static int ui_shape_ffffff_r12=2131231063;
    public static int ui_shape_ffffff_r6=2131231064;
    public static int window_bg=2131231067;

    private drawable() {}
  }

  public static final class id {
    public static int cancel=2131361900;
    public static int confirm=2131361924;
    public static int container=2131361926;
    public static int desc=2131361945;
    public static int et_phone_number=2131361982;
    public static int et_verify_code=2131361983;
    public static int et_verify_img_code=2131361984;
    public static int fl_video_layout=2131362051;
    public static int fl_web_parent=2131362052;
    public static int include_toolbar=2131362080;
    public static int iv_about_logo=2131362092;
    public static int iv_agreement=2131362093;
    public static int iv_author=2131362094;
    public static int iv_back=2131362095;
    public static int iv_cover=2131362096;
    public static int iv_finish=2131362097;
    public static int iv_loading=2131362099;
    public static int iv_logo=2131362100;
    public static int iv_logo_link=2131362101;
    public static int iv_national_bg=2131362102;
    public static int iv_play=2131362103;
    public static int iv_setting=2131362104;
    public static int iv_splash_ad=2131362105;
    public static int iv_teen_arrow=2131362106;
    public static int iv_teen_logo=2131362107;
    public static int iv_user_arrow=2131362108;
    public static int iv_verify_img_code=2131362109;
    public static int line1=2131362117;
    public static int line2=2131362118;
    public static int ll_check_agreement=2131362123;
    public static int ll_check_box=2131362124;
    public static int ll_nationalday=2131362125;
    public static int ll_video_bottom=2131362126;
    public static int ll_video_time=2131362127;
    public static int nowTimeTv=2131362216;
    public static int refresh_layout=2131362267;
    public static int rl_about_us=2131362274;
    public static int rl_error_layout=2131362275;
    public static int rl_login=2131362276;
    public static int rl_login_off=2131362277;
    public static int rl_login_out=2131362278;
    public static int rl_person_info=2131362279;
    public static int rl_privacy=2131362280;
    public static int rl_sdk=2131362281;
    public static int rl_teen_mode=2131362282;
    public static int rl_user_policy=2131362283;
    public static int root_layout=2131362284;
    public static int rv_feed=2131362287;
    public static int seekbar_short_video=2131362309;
    public static int status_bar_view=2131362350;
    public static int timeTipTv=2131362389;
    public static int title=2131362391;
    public static int tl_main_tab=2131362394;
    public static int toolbar=2131362396;
    public static int toolbar_title=2131362397;
    public static int totalTimeTv=2131362400;
    public static int tvCloseTeenMode=2131362413;
    public static int tvThinkAgain=2131362414;
    public static int tv_agreement_tips=2131362415;
    public static int tv_author=2131362416;
    public static int tv_change_teen_mode=2131362418;
    public static int tv_error_tips=2131362421;
    public static int tv_login_confirm=2131362422;
    public static int tv_mobile_verify=2131362423;
    public static int tv_not_on_now=2131362424;
    public static int tv_phone_number=2131362427;
    public static int tv_play_error=2131362428;
    public static int tv_play_number=2131362429;
    public static int tv_privacy=2131362430;
    public static int tv_put_password_tip=2131362431;
    public static int tv_retry=2131362432;
    public static int tv_send_verify_code=2131362434;
    public static int tv_skip=2131362435;
    public static int tv_tab_item_name=2131362436;
    public static int tv_teen_mode_desc_first=2131362437;
    public static int tv_teen_mode_desc_second=2131362438;
    public static int tv_teen_mode_title=2131362439;
    public static int tv_teen_status=2131362440;
    public static int tv_title=2131362442;
    public static int tv_user_policy=2131362443;
    public static int tv_user_register=2131362444;
    public static int tveUnregister=2131362445;
    public static int view_helper_click=2131362457;
    public static int view_other_bg=2131362460;
    public static int vp_tab_item=2131362467;
    public static int vsContent=2131362468;
    public static int web_root_layout=2131362471;

    private id() {}
  }

  public static final class layout {
    public static int activity_about_us=2131558448;
    public static int activity_launcher=2131558449;
    public static int activity_login=2131558450;
    public static int activity_login_out=2131558451;
    public static int activity_main=2131558452;
    public static int activity_personal_center=2131558453;
    public static int activity_register=2131558454;
    public static int activity_teen_mode=2131558455;
    public static int activity_teen_mode_put_password=2131558456;
    public static int activity_webview=2131558457;
    public static int dialog_unregister=2131558478;
    public static int fragment_tab_item=2131558490;
    public static int fragment_webview=2131558491;
    public static int layout_agentweb_error_page=2131558494;
    public static int layout_item_feed_content=2131558495;
    public static int layout_privacy_policy_pop=2131558498;
    public static int layout_tab_item_text=2131558499;
    public static int layout_webview_toolbar=2131558501;

    private layout() {}
  }

  public static final class mipmap {
    public static int app_logo=2131689472;
    public static int ic_launcher=2131689473;
    public static int ic_launcher_round=2131689474;

    private mipmap() {}
  }

  public static final class string {
    public static int about_us_title=2131820577;
    public static int agreement_accept=2131820605;
    public static int agreement_desc=2131820606;
    public static int agreement_not_accept=2131820607;
    public static int agreement_title=2131820608;
    public static int app_name=2131820610;
    public static int common_agreement_private=2131820633;
    public static int common_agreement_user=2131820634;
    public static int login_agreement_tip=2131820696;
    public static int login_center_title_tt=2131820697;
    public static int login_confirm_bt=2131820698;
    public static int login_new_user_register=2131820699;
    public static int login_off_tt=2131820700;
    public static int login_out_tt=2131820701;
    public static int login_phone_number_et=2131820702;
    public static int login_send_verify_code=2131820703;
    public static int login_verify_code_et=2131820704;
    public static int login_verify_img_code_et=2131820705;
    public static int new_user_register_bt=2131820806;
    public static int new_user_register_goto_login=2131820807;
    public static int personal_center_about_tt=2131820814;
    public static int personal_center_login_tt=2131820815;
    public static int personal_center_privacy_tt=2131820816;
    public static int personal_center_teen_mode_off=2131820817;
    public static int personal_center_teen_mode_on=2131820818;
    public static int personal_center_teen_tt=2131820819;
    public static int personal_center_user_policy_tt=2131820820;
    public static int register_title_tt=2131820821;
    public static int teen_mode_confirm_password=2131820846;
    public static int teen_mode_confirm_password_fail=2131820847;
    public static int teen_mode_desc_first=2131820848;
    public static int teen_mode_desc_second=2131820849;
    public static int teen_mode_not_on_now=2131820850;
    public static int teen_mode_off_tip_bt=2131820851;
    public static int teen_mode_on_tip_bt=2131820852;
    public static int teen_mode_put_password=2131820853;
    public static int teen_mode_put_password_fail=2131820854;
    public static int teen_mode_setting_password=2131820855;
    public static int teen_mode_title_off_tt=2131820856;
    public static int teen_mode_title_on_tt=2131820857;
    public static int teen_mode_title_tt=2131820858;
    public static int toast_read_agreement=2131820859;
    public static int toast_unregister_fail=2131820860;
    public static int toast_unregister_success=2131820861;
    public static int tv_close_teen_mode=2131820862;
    public static int tv_no_watch_content=2131820863;
    public static int tv_person_info_collect=2131820864;
    public static int tv_sdk_manifest=2131820865;
    public static int tv_sure_unregister=2131820866;
    public static int tv_think_again=2131820867;
    public static int tv_unregister_notice=2131820868;
    public static int video_player_time_split=2131820869;

    private string() {}
  }

  public static final class style {
    public static int NavigationStyle=2131886430;
    public static int Theme_App_Launcher=2131886650;
    public static int Theme_Ku6Project=2131886679;
    public static int Theme_Normal=2131886757;
    public static int noAnimation=2131887261;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules=2132017152;
    public static int data_extraction_rules=2132017153;
    public static int network_security_config=2132017154;

    private xml() {}
  }
}
