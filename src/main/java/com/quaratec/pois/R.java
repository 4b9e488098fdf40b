package com.quaratec.pois;

public final class R {
    public static final class attr {
        /**  Actionbar compat: style reference for the action buttons. 
         */
        public static final int actionbarCompatButtonStyle=0x7f010000;
        /**  Actionbar compat: style reference for the indeterminate progress indicator. 
         */
        public static final int actionbarCompatProgressIndicatorStyle=0x7f010001;
        /**  Actionbar compat: style reference for the separator between action buttons. 
         */
        public static final int actionbarCompatSeparatorStyle=0x7f010002;
        /**  Actionbar compat: style reference for the logo. 
         */
        public static final int actionbarCompatLogoStyle=0x7f010003;
        /**  Actionbar compat: style reference to use for text.
         */
        public static final int actionbarCompatTextStyle=0x7f010004;
        /**  For use with {@link com.google.ads.AdView AdView}*/
        public static final int backgroundColor=0x7f010005;
        /**  Primary color for text */
        public static final int primaryTextColor=0x7f010006;
        /**  Secondary color for text*/
        public static final int secondaryTextColor=0x7f010007;
        /**  Keywords for the AdView.*/
        public static final int keywords=0x7f010008;
        /**  Refresh interval for the AdView.*/
        public static final int refreshInterval=0x7f010009;
    }
    public static final class color {
        public static final int actionbar_text=0x7f050000;
        public static final int social_titlebar_text=0x7f050001;
    }
    public static final class dimen {
        public static final int actionbar_compat_height=0x7f060000;
        public static final int channel_icon_width=0x7f060001;
        public static final int channel_icon_padding=0x7f060002;
        public static final int text_size_medium=0x7f060003;
        public static final int init_screen_padding=0x7f060004;
    }
    public static final class drawable {
        public static final int actionbar_background=0x7f020000;
        public static final int actionbar_bg=0x7f020001;
        public static final int actionbar_bg_active=0x7f020002;
        public static final int actionbar_bg_pattern=0x7f020003;
        public static final int actionbar_bg_pattern_active=0x7f020004;
        public static final int actionbar_button_bg=0x7f020005;
        public static final int actionbar_button_favorites=0x7f020006;
        public static final int actionbar_button_map=0x7f020007;
        public static final int actionbar_button_search=0x7f020008;
        public static final int actionbar_compat_background=0x7f020009;
        public static final int actionbar_compat_btn_bg_pressed=0x7f02000a;
        public static final int actionbar_compat_btn_bg_selected=0x7f02000b;
        public static final int actionbar_compat_button=0x7f02000c;
        public static final int actionbar_compat_separator_horizontal=0x7f02000d;
        public static final int actionbar_favorites_active=0x7f02000e;
        public static final int actionbar_favorites_default=0x7f02000f;
        public static final int actionbar_logo=0x7f020010;
        public static final int actionbar_logo_active=0x7f020011;
        public static final int actionbar_logo_default=0x7f020012;
        public static final int actionbar_map_active=0x7f020013;
        public static final int actionbar_map_default=0x7f020014;
        public static final int actionbar_search_active=0x7f020015;
        public static final int actionbar_search_default=0x7f020016;
        public static final int actionbar_separator=0x7f020017;
        public static final int actionbar_quaratec=0x7f020018;
        public static final int actionbar_quaratec_active=0x7f020019;
        public static final int actionbar_quaratec_default=0x7f02001a;
        public static final int app_icon=0x7f02001b;
        public static final int attention=0x7f02001c;
        public static final int balloon_overlay_bg_selector=0x7f02001d;
        public static final int balloon_overlay_close=0x7f02001e;
        public static final int balloon_overlay_focused=0x7f02001f;
        public static final int balloon_overlay_unfocused=0x7f020020;
        public static final int bg_auto=0x7f020021;
        public static final int bg_culture=0x7f020022;
        public static final int bg_education=0x7f020023;
        public static final int bg_euro=0x7f020024;
        public static final int bg_food=0x7f020025;
        public static final int bg_hotels=0x7f020026;
        public static final int bg_medicine=0x7f020027;
        public static final int bg_money=0x7f020028;
        public static final int bg_my_obj=0x7f020029;
        public static final int bg_relax=0x7f02002a;
        public static final int bg_religion=0x7f02002b;
        public static final int bg_shopping=0x7f02002c;
        public static final int bg_sport=0x7f02002d;
        public static final int bg_state=0x7f02002e;
        public static final int bg_transport=0x7f02002f;
        public static final int bg_way=0x7f020030;
        public static final int btn_check_off=0x7f020031;
        public static final int btn_check_on=0x7f020032;
        public static final int btn_default_normal=0x7f020033;
        public static final int btn_default_pressed=0x7f020034;
        public static final int btn_default_selected=0x7f020035;
        public static final int btn_facebook=0x7f020036;
        public static final int btn_fav_minus=0x7f020037;
        public static final int btn_fav_minus_on=0x7f020038;
        public static final int btn_fav_plus=0x7f020039;
        public static final int btn_fav_plus_on=0x7f02003a;
        public static final int btn_quaratec=0x7f02003b;
        public static final int btn_st_auto=0x7f02003c;
        public static final int btn_st_auto_on=0x7f02003d;
        public static final int btn_st_connection=0x7f02003e;
        public static final int btn_st_connection_on=0x7f02003f;
        public static final int btn_st_culture=0x7f020040;
        public static final int btn_st_culture_on=0x7f020041;
        public static final int btn_st_education=0x7f020042;
        public static final int btn_st_education_on=0x7f020043;
        public static final int btn_st_food=0x7f020044;
        public static final int btn_st_food_on=0x7f020045;
        public static final int btn_st_government=0x7f020046;
        public static final int btn_st_government_on=0x7f020047;
        public static final int btn_st_hotels=0x7f020048;
        public static final int btn_st_hotels_on=0x7f020049;
        public static final int btn_st_medicine=0x7f02004a;
        public static final int btn_st_medicine_on=0x7f02004b;
        public static final int btn_st_money=0x7f02004c;
        public static final int btn_st_money_on=0x7f02004d;
        public static final int btn_st_my_objects=0x7f02004e;
        public static final int btn_st_my_objects_on=0x7f02004f;
        public static final int btn_st_relax=0x7f020050;
        public static final int btn_st_relax_on=0x7f020051;
        public static final int btn_st_religion=0x7f020052;
        public static final int btn_st_religion_on=0x7f020053;
        public static final int btn_st_road=0x7f020054;
        public static final int btn_st_road_on=0x7f020055;
        public static final int btn_st_services=0x7f020056;
        public static final int btn_st_services_on=0x7f020057;
        public static final int btn_st_shopping=0x7f020058;
        public static final int btn_st_shopping_on=0x7f020059;
        public static final int btn_st_sport=0x7f02005a;
        public static final int btn_st_sport_on=0x7f02005b;
        public static final int btn_st_transport=0x7f02005c;
        public static final int btn_st_transport_on=0x7f02005d;
        public static final int btn_star=0x7f02005e;
        public static final int btn_star_active=0x7f02005f;
        public static final int btn_star_active_fill=0x7f020060;
        public static final int btn_star_empty=0x7f020061;
        public static final int btn_star_small=0x7f020062;
        public static final int btn_sup_type_icon_auto=0x7f020063;
        public static final int btn_sup_type_icon_connection=0x7f020064;
        public static final int btn_sup_type_icon_education=0x7f020065;
        public static final int btn_sup_type_icon_euro=0x7f020066;
        public static final int btn_sup_type_icon_food=0x7f020067;
        public static final int btn_sup_type_icon_hotels=0x7f020068;
        public static final int btn_sup_type_icon_medicine=0x7f020069;
        public static final int btn_sup_type_icon_money=0x7f02006a;
        public static final int btn_sup_type_icon_my_obj=0x7f02006b;
        public static final int btn_sup_type_icon_relax=0x7f02006c;
        public static final int btn_sup_type_icon_religion=0x7f02006d;
        public static final int btn_sup_type_icon_services=0x7f02006e;
        public static final int btn_sup_type_icon_shopping=0x7f02006f;
        public static final int btn_sup_type_icon_sport=0x7f020070;
        public static final int btn_sup_type_icon_state=0x7f020071;
        public static final int btn_sup_type_icon_teatre=0x7f020072;
        public static final int btn_sup_type_icon_transport=0x7f020073;
        public static final int btn_sup_type_icon_way=0x7f020074;
        public static final int btn_twitter=0x7f020075;
        public static final int btn_vkontakte=0x7f020076;
        public static final int button_fav_minus=0x7f020077;
        public static final int button_fav_plus=0x7f020078;
        public static final int close=0x7f020079;
        public static final int custom_default_button=0x7f02007a;
        public static final int custom_rating_bar_full=0x7f02007b;
        public static final int custom_rating_bar_small=0x7f02007c;
        public static final int custom_quaratec_button=0x7f02007d;
        public static final int custom_quaratec_button_active=0x7f02007e;
        public static final int custom_quaratec_button_normal=0x7f02007f;
        public static final int custom_social_titlebar=0x7f020080;
        public static final int facebook_icon=0x7f020081;
        public static final int ic_menu_search=0x7f020082;
        public static final int ico_menu_search=0x7f020083;
        public static final int ico_menu_search_active=0x7f020084;
        public static final int ico_menu_settings=0x7f020085;
        public static final int ico_menu_settings_active=0x7f020086;
        public static final int ico_star_0=0x7f020087;
        public static final int ico_star_1=0x7f020088;
        public static final int icon=0x7f020089;
        public static final int icon_auto_vokz=0x7f02008a;
        public static final int icon_autoservice=0x7f02008b;
        public static final int icon_autowash=0x7f02008c;
        public static final int icon_azs_icon=0x7f02008d;
        public static final int icon_cinema=0x7f02008e;
        public static final int icon_connection=0x7f02008f;
        public static final int icon_culture02=0x7f020090;
        public static final int icon_dps=0x7f020091;
        public static final int icon_education=0x7f020092;
        public static final int icon_euro=0x7f020093;
        public static final int icon_favorites=0x7f020094;
        public static final int icon_food=0x7f020095;
        public static final int icon_for_balloon_offset=0x7f020096;
        public static final int icon_gaz=0x7f020097;
        public static final int icon_here_point=0x7f020098;
        public static final int icon_hotels=0x7f020099;
        public static final int icon_medicine=0x7f02009a;
        public static final int icon_metro=0x7f02009b;
        public static final int icon_money=0x7f02009c;
        public static final int icon_ostanovki=0x7f02009d;
        public static final int icon_parking=0x7f02009e;
        public static final int icon_payment_parking=0x7f02009f;
        public static final int icon_poliz_long=0x7f0200a0;
        public static final int icon_post=0x7f0200a1;
        public static final int icon_relax=0x7f0200a2;
        public static final int icon_religion=0x7f0200a3;
        public static final int icon_rip=0x7f0200a4;
        public static final int icon_rosyama=0x7f0200a5;
        public static final int icon_services=0x7f0200a6;
        public static final int icon_shopping=0x7f0200a7;
        public static final int icon_sport=0x7f0200a8;
        public static final int icon_state=0x7f0200a9;
        public static final int icon_teatre=0x7f0200aa;
        public static final int icon_techflot=0x7f0200ab;
        public static final int icon_transport=0x7f0200ac;
        public static final int icon_tyres=0x7f0200ad;
        public static final int icon_urist=0x7f0200ae;
        public static final int icon_way=0x7f0200af;
        public static final int icon_zasada=0x7f0200b0;
        public static final int icon_zhd_vokz=0x7f0200b1;
        public static final int img_poi=0x7f0200b2;
        public static final int menu_button_search=0x7f0200b3;
        public static final int menu_button_settings=0x7f0200b4;
        public static final int pereezd=0x7f0200b5;
        public static final int point_for_search=0x7f0200b6;
        public static final int pointer_search=0x7f0200b7;
        public static final int popup_frame=0x7f0200b8;
        public static final int star_fill_small=0x7f0200b9;
        public static final int twitter=0x7f0200ba;
    }
    public static final class id {
        public static final int actionbar=0x7f070000;
        public static final int actionbar_logo=0x7f070001;
        public static final int actionbar_map=0x7f070002;
        public static final int actionbar_compat_text=0x7f070003;
        public static final int actionbar_compat_image_button=0x7f070004;
        public static final int login_email=0x7f070005;
        public static final int login_password=0x7f070006;
        public static final int edit_email=0x7f070007;
        public static final int edit_login=0x7f070008;
        public static final int edit_password=0x7f070009;
        public static final int edit_re_password=0x7f07000a;
        public static final int socialTitleBar=0x7f07000b;
        public static final int poi_name=0x7f07000c;
        public static final int comment_field=0x7f07000d;
        public static final int say_my_friends=0x7f07000e;
        public static final int btn_check_in=0x7f07000f;
        public static final int fame_for_admob=0x7f070010;
        public static final int actionbar_text_render=0x7f070011;
        public static final int frame_statusbar_root=0x7f070012;
        public static final int progressBar1=0x7f070013;
        public static final int text_view_error=0x7f070014;
        public static final int frame_no_connection_root=0x7f070015;
        public static final int text_view_no_connection=0x7f070016;
        public static final int scroll_root=0x7f070017;
        public static final int linear_root=0x7f070018;
        public static final int poi_address=0x7f070019;
        public static final int image_superType=0x7f07001a;
        public static final int rating_bar=0x7f07001b;
        public static final int progressBarUpdateRatingBar=0x7f07001c;
        public static final int btn_comments=0x7f07001d;
        public static final int poi_additional_type=0x7f07001e;
        public static final int poi_phone_label=0x7f07001f;
        public static final int poi_phone=0x7f070020;
        public static final int poi_www_label=0x7f070021;
        public static final int poi_www=0x7f070022;
        public static final int poi_email_label=0x7f070023;
        public static final int poi_email=0x7f070024;
        public static final int poi_fax_label=0x7f070025;
        public static final int poi_fax=0x7f070026;
        public static final int poi_index_label=0x7f070027;
        public static final int poi_index=0x7f070028;
        public static final int poi_wtxt_label=0x7f070029;
        public static final int poi_wtxt=0x7f07002a;
        public static final int btn_favorites=0x7f07002b;
        public static final int btn_to_friends=0x7f07002c;
        public static final int btn_go=0x7f07002d;
        public static final int comment_count=0x7f07002e;
        public static final int frame_statusbar_comments=0x7f07002f;
        public static final int progressBar2=0x7f070030;
        public static final int linear_root_comments=0x7f070031;
        public static final int details=0x7f070032;
        public static final int grid_poi_icons=0x7f070033;
        public static final int list_type=0x7f070034;
        public static final int mapview=0x7f070035;
        public static final int web_view=0x7f070036;
        public static final int balloon_main_layout=0x7f070037;
        public static final int balloon_inner_layout=0x7f070038;
        public static final int balloon_item_title=0x7f070039;
        public static final int balloon_item_snippet=0x7f07003a;
        public static final int close_img_button=0x7f07003b;
        public static final int footer_button=0x7f07003c;
        public static final int footer_progress_bar=0x7f07003d;
        public static final int name_autor=0x7f07003e;
        public static final int date_comment=0x7f07003f;
        public static final int text_comment=0x7f070040;
        public static final int item_brand=0x7f070041;
        public static final int item_name=0x7f070042;
        public static final int item_address=0x7f070043;
        public static final int item_dist=0x7f070044;
        public static final int item_rate=0x7f070045;
        public static final int social_item_name=0x7f070046;
        public static final int social_item_summary=0x7f070047;
        public static final int social_item_check=0x7f070048;
        public static final int super_type_image=0x7f070049;
        public static final int super_type_description=0x7f07004a;
        public static final int menu_settings=0x7f07004b;
        public static final int menu_search=0x7f07004c;
    }
    public static final class layout {
        public static final int action_auth_login=0x7f030000;
        public static final int action_need_email=0x7f030001;
        public static final int action_reg_login=0x7f030002;
        public static final int activity_auth_preference=0x7f030003;
        public static final int activity_poi_comments=0x7f030004;
        public static final int activity_poi_info=0x7f030005;
        public static final int activity_poi_list=0x7f030006;
        public static final int activity_poi_list_icons=0x7f030007;
        public static final int activity_poi_list_types=0x7f030008;
        public static final int activity_poi_map_browser=0x7f030009;
        public static final int activity_social_auth=0x7f03000a;
        public static final int balloon_overlay=0x7f03000b;
        public static final int list_footer_button=0x7f03000c;
        public static final int list_item_comment=0x7f03000d;
        public static final int list_item_poi=0x7f03000e;
        public static final int list_item_social=0x7f03000f;
        public static final int list_item_type_poi=0x7f030010;
        public static final int list_thumb_supertype=0x7f030011;
    }
    public static final class menu {
        public static final int poi_options=0x7f0a0000;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int social_space=0x7f080001;
        public static final int date_format=0x7f080002;
        public static final int admob_publisher_id=0x7f080003;
        public static final int server_error=0x7f080004;
        public static final int edittext_search=0x7f080005;
        public static final int button_map=0x7f080006;
        public static final int description_logo=0x7f080007;
        public static final int description_quaratec=0x7f080008;
        public static final int description_favorites=0x7f080009;
        public static final int description_title_search_and_query=0x7f08000a;
        public static final int description_search=0x7f08000b;
        public static final int description_map=0x7f08000c;
        public static final int description_search_point=0x7f08000d;
        public static final int button_comments=0x7f08000e;
        public static final int comment=0x7f08000f;
        public static final int kilometers=0x7f080010;
        public static final int meters=0x7f080011;
        public static final int button_next_items=0x7f080012;
        public static final int quaratec_poi=0x7f080013;
        public static final int button_add_in_favorites=0x7f080014;
        public static final int button_delete_in_favorites=0x7f080015;
        public static final int message_insert_favorit=0x7f080016;
        public static final int message_delete_favorit=0x7f080017;
        public static final int menu_settings=0x7f080018;
        public static final int menu_search=0x7f080019;
        public static final int search_poi_hint=0x7f08001a;
        public static final int menu_favorites=0x7f08001b;
        public static final int menu_favorites_delete=0x7f08001c;
        public static final int to_frands=0x7f08001d;
        public static final int no_favorites=0x7f08001e;
        public static final int no_finded=0x7f08001f;
        public static final int no_connection=0x7f080020;
        public static final int map_message_search_point=0x7f080021;
        public static final int map_message_this_point_for_search=0x7f080022;
        public static final int message_exception=0x7f080023;
        public static final int social_quaratec=0x7f080024;
        public static final int social_facebook=0x7f080025;
        public static final int social_twitter=0x7f080026;
        public static final int social_vkontakte=0x7f080027;
        public static final int social_google_plus=0x7f080028;
        public static final int social_item_login_ok=0x7f080029;
        public static final int social_item_login_no=0x7f08002a;
        public static final int social_message_authorization_complite=0x7f08002b;
        public static final int social_message_network_list_update=0x7f08002c;
        public static final int authorization_label=0x7f08002d;
        public static final int authorization_login=0x7f08002e;
        public static final int authorization_password=0x7f08002f;
        public static final int btn_authorization_ok=0x7f080030;
        public static final int btn_authorization_cancel=0x7f080031;
        public static final int btn_authorization_go_registration=0x7f080032;
        public static final int message_input_login_password=0x7f080033;
        public static final int message_check_login_password=0x7f080034;
        public static final int message_progress_check_authorization=0x7f080035;
        public static final int text_hint_quaratec_login=0x7f080036;
        public static final int text_hint_password=0x7f080037;
        public static final int message_allow_social_please_waite=0x7f080038;
        public static final int registration_label=0x7f080039;
        public static final int registration_email_or_phone=0x7f08003a;
        public static final int registration_password=0x7f08003b;
        public static final int registration_re_password=0x7f08003c;
        public static final int btn_registration_ok=0x7f08003d;
        public static final int btn_registration_cancel=0x7f08003e;
        public static final int message_registration_empty_fields=0x7f08003f;
        public static final int message_registration_password_not_equals=0x7f080040;
        public static final int message_registration_not_email_or_phone=0x7f080041;
        public static final int message_registration_ok=0x7f080042;
        public static final int message_registration_error=0x7f080043;
        public static final int message_registration_progress=0x7f080044;
        public static final int need_email_label=0x7f080045;
        public static final int text_hint_need_email=0x7f080046;
        public static final int btn_need_email_ok=0x7f080047;
        public static final int btn_need_email_cancel=0x7f080048;
        public static final int message_need_email_empty_fields=0x7f080049;
        public static final int message_need_email_not_email=0x7f08004a;
        public static final int message_need_email_ok=0x7f08004b;
        public static final int message_need_email_error=0x7f08004c;
        public static final int message_need_email_progress=0x7f08004d;
        public static final int button_go=0x7f08004e;
        public static final int button_share=0x7f08004f;
        public static final int progresbar_ratingbar_title=0x7f080050;
        public static final int progresbar_ratingbar_message=0x7f080051;
        public static final int progresbar_message_share=0x7f080052;
        public static final int show_message_share=0x7f080053;
        public static final int show_message_not_share=0x7f080054;
        public static final int dialog_title_message=0x7f080055;
        public static final int dialog_message_text=0x7f080056;
        public static final int dialog_btn_go_to_settings=0x7f080057;
        public static final int dialog_btn_cancel=0x7f080058;
        public static final int poi_separator=0x7f080059;
        public static final int poi_phone=0x7f08005a;
        public static final int poi_fax=0x7f08005b;
        public static final int poi_address=0x7f08005c;
        public static final int poi_index=0x7f08005d;
        public static final int poi_comments=0x7f08005e;
        public static final int poi_www=0x7f08005f;
        public static final int poi_email=0x7f080060;
        public static final int poi_wtxt=0x7f080061;
        public static final int poi_dialog_title=0x7f080062;
        public static final int poi_dialog_message=0x7f080063;
        public static final int poi_dialog_btn_yes=0x7f080064;
        public static final int poi_dialog_btn_no=0x7f080065;
        public static final int poi_comment_field_hint=0x7f080066;
        public static final int poi_comment_say_friends=0x7f080067;
        public static final int poi_comment_submit=0x7f080068;
        public static final int poi_comment_submit_progress=0x7f080069;
        public static final int poi_comment_added=0x7f08006a;
        public static final int poi_comment_not_added=0x7f08006b;
        public static final int poi_comment_empty=0x7f08006c;
        public static final int poi_image__1=0x7f08006d;
        public static final int poi_image_0=0x7f08006e;
        public static final int poi_image_1=0x7f08006f;
        public static final int poi_image_2=0x7f080070;
        public static final int poi_image_3=0x7f080071;
        public static final int poi_image_4=0x7f080072;
        public static final int poi_image_5=0x7f080073;
        public static final int poi_image_6=0x7f080074;
        public static final int poi_image_7=0x7f080075;
        public static final int poi_image_8=0x7f080076;
        public static final int poi_image_9=0x7f080077;
        public static final int poi_image_10=0x7f080078;
        public static final int poi_image_11=0x7f080079;
        public static final int poi_image_12=0x7f08007a;
        public static final int poi_image_13=0x7f08007b;
        public static final int poi_image_14=0x7f08007c;
        public static final int poi_image_15=0x7f08007d;
        public static final int poi_image_16=0x7f08007e;
        public static final int poi_image_17=0x7f08007f;
        public static final int poi_type_1_1001=0x7f080080;
        public static final int poi_type_1_1002=0x7f080081;
        public static final int poi_type_1_1003=0x7f080082;
        public static final int poi_type_1_1004=0x7f080083;
        public static final int poi_type_1_1005=0x7f080084;
        public static final int poi_type_1_1006=0x7f080085;
        public static final int poi_type_1_1007=0x7f080086;
        public static final int poi_type_1_1008=0x7f080087;
        public static final int poi_type_1_1009=0x7f080088;
        public static final int poi_type_1_1010=0x7f080089;
        public static final int poi_type_1_1011=0x7f08008a;
        public static final int poi_type_1_1012=0x7f08008b;
        public static final int poi_type_1_1013=0x7f08008c;
        public static final int poi_type_1_1014=0x7f08008d;
        public static final int poi_type_1_1015=0x7f08008e;
        public static final int poi_type_1_1016=0x7f08008f;
        public static final int poi_type_1_1017=0x7f080090;
        public static final int poi_type_1_1018=0x7f080091;
        public static final int poi_type_1_1019=0x7f080092;
        public static final int poi_type_1_1020=0x7f080093;
        public static final int poi_type_1_1021=0x7f080094;
        public static final int poi_type_1_1022=0x7f080095;
        public static final int poi_type_1_1023=0x7f080096;
        public static final int poi_type_1_1025=0x7f080097;
        public static final int poi_type_1_1026=0x7f080098;
        public static final int poi_type_1_1027=0x7f080099;
        public static final int poi_type_2_2001=0x7f08009a;
        public static final int poi_type_2_2002=0x7f08009b;
        public static final int poi_type_2_2003=0x7f08009c;
        public static final int poi_type_2_2004=0x7f08009d;
        public static final int poi_type_2_2005=0x7f08009e;
        public static final int poi_type_2_2006=0x7f08009f;
        public static final int poi_type_2_2009=0x7f0800a0;
        public static final int poi_type_2_2011=0x7f0800a1;
        public static final int poi_type_2_2013=0x7f0800a2;
        public static final int poi_type_2_2014=0x7f0800a3;
        public static final int poi_type_2_2015=0x7f0800a4;
        public static final int poi_type_2_2016=0x7f0800a5;
        public static final int poi_type_2_2017=0x7f0800a6;
        public static final int poi_type_2_2018=0x7f0800a7;
        public static final int poi_type_2_2020=0x7f0800a8;
        public static final int poi_type_3_3001=0x7f0800a9;
        public static final int poi_type_3_3002=0x7f0800aa;
        public static final int poi_type_3_3003=0x7f0800ab;
        public static final int poi_type_3_3004=0x7f0800ac;
        public static final int poi_type_3_3005=0x7f0800ad;
        public static final int poi_type_3_3006=0x7f0800ae;
        public static final int poi_type_3_3007=0x7f0800af;
        public static final int poi_type_3_3008=0x7f0800b0;
        public static final int poi_type_3_3009=0x7f0800b1;
        public static final int poi_type_3_3010=0x7f0800b2;
        public static final int poi_type_3_3011=0x7f0800b3;
        public static final int poi_type_3_3012=0x7f0800b4;
        public static final int poi_type_3_3013=0x7f0800b5;
        public static final int poi_type_3_3014=0x7f0800b6;
        public static final int poi_type_3_3015=0x7f0800b7;
        public static final int poi_type_3_3016=0x7f0800b8;
        public static final int poi_type_3_3017=0x7f0800b9;
        public static final int poi_type_3_3018=0x7f0800ba;
        public static final int poi_type_3_3019=0x7f0800bb;
        public static final int poi_type_3_3020=0x7f0800bc;
        public static final int poi_type_3_3021=0x7f0800bd;
        public static final int poi_type_3_3022=0x7f0800be;
        public static final int poi_type_3_3023=0x7f0800bf;
        public static final int poi_type_3_3024=0x7f0800c0;
        public static final int poi_type_3_3025=0x7f0800c1;
        public static final int poi_type_3_3026=0x7f0800c2;
        public static final int poi_type_3_3027=0x7f0800c3;
        public static final int poi_type_3_3028=0x7f0800c4;
        public static final int poi_type_3_3029=0x7f0800c5;
        public static final int poi_type_3_3030=0x7f0800c6;
        public static final int poi_type_3_3031=0x7f0800c7;
        public static final int poi_type_3_3032=0x7f0800c8;
        public static final int poi_type_3_3033=0x7f0800c9;
        public static final int poi_type_3_3034=0x7f0800ca;
        public static final int poi_type_3_3035=0x7f0800cb;
        public static final int poi_type_3_3036=0x7f0800cc;
        public static final int poi_type_3_3037=0x7f0800cd;
        public static final int poi_type_3_3038=0x7f0800ce;
        public static final int poi_type_3_15_3039=0x7f0800cf;
        public static final int poi_type_3_3040=0x7f0800d0;
        public static final int poi_type_4_4001=0x7f0800d1;
        public static final int poi_type_4_4002=0x7f0800d2;
        public static final int poi_type_4_4003=0x7f0800d3;
        public static final int poi_type_4_4004=0x7f0800d4;
        public static final int poi_type_4_4005=0x7f0800d5;
        public static final int poi_type_5_5001=0x7f0800d6;
        public static final int poi_type_5_5002=0x7f0800d7;
        public static final int poi_type_5_5003=0x7f0800d8;
        public static final int poi_type_5_5004=0x7f0800d9;
        public static final int poi_type_5_5005=0x7f0800da;
        public static final int poi_type_5_5006=0x7f0800db;
        public static final int poi_type_5_5007=0x7f0800dc;
        public static final int poi_type_5_5008=0x7f0800dd;
        public static final int poi_type_5_5009=0x7f0800de;
        public static final int poi_type_5_5010=0x7f0800df;
        public static final int poi_type_5_5011=0x7f0800e0;
        public static final int poi_type_5_5012=0x7f0800e1;
        public static final int poi_type_5_5013=0x7f0800e2;
        public static final int poi_type_5_5014=0x7f0800e3;
        public static final int poi_type_5_5015=0x7f0800e4;
        public static final int poi_type_5_5016=0x7f0800e5;
        public static final int poi_type_6_6001=0x7f0800e6;
        public static final int poi_type_6_6002=0x7f0800e7;
        public static final int poi_type_6_6003=0x7f0800e8;
        public static final int poi_type_6_6004=0x7f0800e9;
        public static final int poi_type_6_6005=0x7f0800ea;
        public static final int poi_type_6_6006=0x7f0800eb;
        public static final int poi_type_7_7001=0x7f0800ec;
        public static final int poi_type_7_7003=0x7f0800ed;
        public static final int poi_type_7_7004=0x7f0800ee;
        public static final int poi_type_7_7005=0x7f0800ef;
        public static final int poi_type_7_7006=0x7f0800f0;
        public static final int poi_type_7_7007=0x7f0800f1;
        public static final int poi_type_7_7008=0x7f0800f2;
        public static final int poi_type_7_7009=0x7f0800f3;
        public static final int poi_type_7_7010=0x7f0800f4;
        public static final int poi_type_7_7011=0x7f0800f5;
        public static final int poi_type_7_7012=0x7f0800f6;
        public static final int poi_type_7_7013=0x7f0800f7;
        public static final int poi_type_7_7014=0x7f0800f8;
        public static final int poi_type_7_7015=0x7f0800f9;
        public static final int poi_type_8_8001=0x7f0800fa;
        public static final int poi_type_8_8002=0x7f0800fb;
        public static final int poi_type_8_8003=0x7f0800fc;
        public static final int poi_type_8_8004=0x7f0800fd;
        public static final int poi_type_8_8005=0x7f0800fe;
        public static final int poi_type_8_8006=0x7f0800ff;
        public static final int poi_type_8_8007=0x7f080100;
        public static final int poi_type_9_9001=0x7f080101;
        public static final int poi_type_9_9002=0x7f080102;
        public static final int poi_type_9_9003=0x7f080103;
        public static final int poi_type_9_9005=0x7f080104;
        public static final int poi_type_10_10001=0x7f080105;
        public static final int poi_type_10_10002=0x7f080106;
        public static final int poi_type_10_10003=0x7f080107;
        public static final int poi_type_10_10004=0x7f080108;
        public static final int poi_type_10_10005=0x7f080109;
        public static final int poi_type_10_10006=0x7f08010a;
        public static final int poi_type_10_10007=0x7f08010b;
        public static final int poi_type_10_10008=0x7f08010c;
        public static final int poi_type_10_10009=0x7f08010d;
        public static final int poi_type_10_10010=0x7f08010e;
        public static final int poi_type_10_10011=0x7f08010f;
        public static final int poi_type_10_10012=0x7f080110;
        public static final int poi_type_10_10013=0x7f080111;
        public static final int poi_type_11_11001=0x7f080112;
        public static final int poi_type_11_11002=0x7f080113;
        public static final int poi_type_11_11003=0x7f080114;
        public static final int poi_type_11_11004=0x7f080115;
        public static final int poi_type_11_11005=0x7f080116;
        public static final int poi_type_11_11006=0x7f080117;
        public static final int poi_type_11_11007=0x7f080118;
        public static final int poi_type_11_11008=0x7f080119;
        public static final int poi_type_11_11009=0x7f08011a;
        public static final int poi_type_11_11010=0x7f08011b;
        public static final int poi_type_11_11011=0x7f08011c;
        public static final int poi_type_11_11012=0x7f08011d;
        public static final int poi_type_12_12001=0x7f08011e;
        public static final int poi_type_12_12002=0x7f08011f;
        public static final int poi_type_12_12003=0x7f080120;
        public static final int poi_type_12_12004=0x7f080121;
        public static final int poi_type_12_12005=0x7f080122;
        public static final int poi_type_12_12006=0x7f080123;
        public static final int poi_type_12_12007=0x7f080124;
        public static final int poi_type_12_12009=0x7f080125;
        public static final int poi_type_12_12010=0x7f080126;
        public static final int poi_type_12_12011=0x7f080127;
        public static final int poi_type_12_12012=0x7f080128;
        public static final int poi_type_12_12013=0x7f080129;
        public static final int poi_type_12_12015=0x7f08012a;
        public static final int poi_type_12_12016=0x7f08012b;
        public static final int poi_type_12_12017=0x7f08012c;
        public static final int poi_type_12_12018=0x7f08012d;
        public static final int poi_type_12_12019=0x7f08012e;
        public static final int poi_type_12_12020=0x7f08012f;
        public static final int poi_type_12_12021=0x7f080130;
        public static final int poi_type_12_12022=0x7f080131;
        public static final int poi_type_12_12023=0x7f080132;
        public static final int poi_type_12_12024=0x7f080133;
        public static final int poi_type_12_12025=0x7f080134;
        public static final int poi_type_12_12027=0x7f080135;
        public static final int poi_type_12_12029=0x7f080136;
        public static final int poi_type_12_12030=0x7f080137;
        public static final int poi_type_12_12031=0x7f080138;
        public static final int poi_type_12_12032=0x7f080139;
        public static final int poi_type_12_12033=0x7f08013a;
        public static final int poi_type_12_12034=0x7f08013b;
        public static final int poi_type_12_12035=0x7f08013c;
        public static final int poi_type_13_13001=0x7f08013d;
        public static final int poi_type_13_13002=0x7f08013e;
        public static final int poi_type_13_13003=0x7f08013f;
        public static final int poi_type_13_13004=0x7f080140;
        public static final int poi_type_13_13005=0x7f080141;
        public static final int poi_type_13_13006=0x7f080142;
        public static final int poi_type_13_13007=0x7f080143;
        public static final int poi_type_13_13008=0x7f080144;
        public static final int poi_type_13_13009=0x7f080145;
        public static final int poi_type_13_13010=0x7f080146;
        public static final int poi_type_13_13011=0x7f080147;
        public static final int poi_type_13_13012=0x7f080148;
        public static final int poi_type_13_13013=0x7f080149;
        public static final int poi_type_14_14001=0x7f08014a;
        public static final int poi_type_14_14002=0x7f08014b;
        public static final int poi_type_14_14003=0x7f08014c;
        public static final int poi_type_14_14004=0x7f08014d;
        public static final int poi_type_14_14005=0x7f08014e;
        public static final int poi_type_14_14006=0x7f08014f;
        public static final int poi_type_14_14007=0x7f080150;
        public static final int poi_type_14_14008=0x7f080151;
        public static final int poi_type_14_14009=0x7f080152;
        public static final int poi_type_14_14010=0x7f080153;
        public static final int poi_type_14_14013=0x7f080154;
        public static final int poi_type_14_14014=0x7f080155;
        public static final int poi_type_14_14015=0x7f080156;
        public static final int poi_type_14_14016=0x7f080157;
        public static final int poi_type_14_14017=0x7f080158;
        public static final int poi_type_14_14018=0x7f080159;
        public static final int poi_type_14_14019=0x7f08015a;
        public static final int poi_type_14_14020=0x7f08015b;
        public static final int poi_type_15_15001=0x7f08015c;
        public static final int poi_type_15_15002=0x7f08015d;
        public static final int poi_type_15_15003=0x7f08015e;
        public static final int poi_type_15_15004=0x7f08015f;
        public static final int poi_type_15_15005=0x7f080160;
        public static final int poi_type_15_15006=0x7f080161;
        public static final int poi_type_15_15007=0x7f080162;
        public static final int poi_type_15_15008=0x7f080163;
        public static final int poi_type_15_15009=0x7f080164;
        public static final int poi_type_15_15010=0x7f080165;
        public static final int poi_type_15_15011=0x7f080166;
        public static final int poi_type_15_15012=0x7f080167;
        public static final int poi_type_15_15013=0x7f080168;
        public static final int poi_type_15_15014=0x7f080169;
        public static final int poi_type_15_15015=0x7f08016a;
        public static final int poi_type_15_15016=0x7f08016b;
        public static final int poi_type_15_15017=0x7f08016c;
        public static final int poi_type_15_15018=0x7f08016d;
        public static final int poi_type_15_15019=0x7f08016e;
        public static final int poi_type_15_15020=0x7f08016f;
        public static final int poi_type_15_15021=0x7f080170;
        public static final int poi_type_15_15022=0x7f080171;
        public static final int poi_type_15_15023=0x7f080172;
        public static final int poi_type_15_15024=0x7f080173;
        public static final int poi_type_15_15025=0x7f080174;
        public static final int poi_type_15_15026=0x7f080175;
        public static final int poi_type_15_15027=0x7f080176;
        public static final int poi_type_15_15028=0x7f080177;
        public static final int poi_type_15_15029=0x7f080178;
        public static final int poi_type_15_15030=0x7f080179;
        public static final int poi_type_15_15031=0x7f08017a;
        public static final int poi_type_15_15032=0x7f08017b;
        public static final int poi_type_15_15033=0x7f08017c;
        public static final int poi_type_15_15034=0x7f08017d;
        public static final int poi_type_15_15035=0x7f08017e;
        public static final int poi_type_15_15036=0x7f08017f;
        public static final int poi_type_15_15037=0x7f080180;
        public static final int poi_type_15_15039=0x7f080181;
        public static final int poi_type_15_15308=0x7f080182;
        public static final int poi_type_16_16001=0x7f080183;
        public static final int poi_type_16_16002=0x7f080184;
        public static final int poi_type_16_16003=0x7f080185;
        public static final int poi_type_16_16004=0x7f080186;
        public static final int poi_type_16_16005=0x7f080187;
        public static final int poi_type_16_16006=0x7f080188;
        public static final int poi_type_16_16007=0x7f080189;
        public static final int poi_type_16_16008=0x7f08018a;
        public static final int poi_type_17_17001=0x7f08018b;
        public static final int poi_type_17_17002=0x7f08018c;
        public static final int poi_type_17_17003=0x7f08018d;
        public static final int poi_type_17_17004=0x7f08018e;
        public static final int company_name=0x7f08018f;
        public static final int rights_reserved=0x7f080190;
    }
    public static final class style {
        public static final int Theme=0x7f090000;
        public static final int Theme_Quaratec=0x7f090001;
        public static final int ActionBar=0x7f090002;
        public static final int ActionBarLogo=0x7f090003;
        public static final int ActionBarMap=0x7f090004;
        public static final int ActionBarButton=0x7f090005;
        /** 
         Buttons in actionbar
        */
        public static final int ActionBarCompatImageButton=0x7f090006;
        /** 
         Buttons in action bar
        */
        public static final int ActionBarCompatButtonWichText=0x7f090007;
        public static final int ActionBarCompatProgressIndicator=0x7f090008;
        public static final int ActionBarSpring=0x7f090009;
        public static final int ActionBarSpringLogo=0x7f09000a;
        /** 
         Separator used in the actionbar 
        */
        public static final int ActionBarSeparator=0x7f09000b;
        /** 
         Text that appears in the action bar
        */
        public static final int ActionBarCompatText=0x7f09000c;
        public static final int SeparatorTextViewStyle=0x7f09000d;
        public static final int LoadInfoText=0x7f09000e;
        /** 
         Action bar separator horizontal
        */
        public static final int ActionBarCompatSeparatorHorizontal=0x7f09000f;
        /** 
         Small RatingBar
        */
        public static final int widgetRatingBarSmall=0x7f090010;
        /**  Small customable RatingBar*/
        public static final int customRatingBarSmall=0x7f090011;
        /**  Full customable RatingBar*/
        public static final int customRatingBar=0x7f090012;
        public static final int QuaratecYellowButton=0x7f090013;
        public static final int DefaultButton=0x7f090014;
        /** 
         Title bar for social
        */
        public static final int SocialTitleBar=0x7f090015;
        public static final int SocialTitleBarText=0x7f090016;
    }
    public static final class styleable {
        /** Attributes that can be used with a AppTheme.
    @attr ref com.quaratec.pois.R.attr#actionbarCompatButtonStyle
    @attr ref com.quaratec.pois.R.attr#actionbarCompatProgressIndicatorStyle
    @attr ref com.quaratec.pois.R.attr#actionbarCompatSeparatorStyle
    @attr ref com.quaratec.pois.R.attr#actionbarCompatLogoStyle
    @attr ref com.quaratec.pois.R.attr#actionbarCompatTextStyle
     */
        public static final int[] AppTheme={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004
        };
        public static final int AppTheme_actionbarCompatButtonStyle=0;
        public static final int AppTheme_actionbarCompatProgressIndicatorStyle=1;
        public static final int AppTheme_actionbarCompatSeparatorStyle=2;
        public static final int AppTheme_actionbarCompatLogoStyle=3;
        public static final int AppTheme_actionbarCompatTextStyle=4;
        /**
        @attr name backgroundColor
        @attr name primaryTextColor
        @attr name secondaryTextColor
        @attr name keywords
        @attr name refreshInterval
         */
        public static final int[] com_google_ads_AdView={
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 
            0x7f010009
        };
        /**
          This symbol is the offset where the <code>backgroundColor</code>
          attribute's value can be found in the
          {@link #com_google_ads_AdView} array.
          @attr name com.quaratec.pois:backgroundColor
        */
        public static final int com_google_ads_AdView_backgroundColor=0;
        /**
          This symbol is the offset where the <code>keywords</code>
          attribute's value can be found in the
          {@link #com_google_ads_AdView} array.
          @attr name com.quaratec.pois:keywords
        */
        public static final int com_google_ads_AdView_keywords=3;
        /**
          This symbol is the offset where the <code>primaryTextColor</code>
          attribute's value can be found in the
          {@link #com_google_ads_AdView} array.
          @attr name com.quaratec.pois:primaryTextColor
        */
        public static final int com_google_ads_AdView_primaryTextColor=1;
        /**
          This symbol is the offset where the <code>refreshInterval</code>
          attribute's value can be found in the
          {@link #com_google_ads_AdView} array.
          @attr name com.quaratec.pois:refreshInterval
        */
        public static final int com_google_ads_AdView_refreshInterval=4;
        /**
          This symbol is the offset where the <code>secondaryTextColor</code>
          attribute's value can be found in the
          {@link #com_google_ads_AdView} array.
          @attr name com.quaratec.pois:secondaryTextColor
        */
        public static final int com_google_ads_AdView_secondaryTextColor=2;
    };
    public static final class xml {
        /**  Preference */
        public static final int preference_social_settings=0x7f040000;
        /**  Searchable info */
        public static final int searchable_poi=0x7f040001;
    }
}
