package com.selmero.lib;

public final class R {
    public static final class anim {
        public static final int loading_animation=0x7f040000;
        public static final int push_left_in=0x7f040001;
        public static final int push_left_out=0x7f040002;
        public static final int push_right_in=0x7f040003;
        public static final int push_right_out=0x7f040004;
        public static final int push_up_in=0x7f040005;
        public static final int push_up_out=0x7f040006;
        public static final int sales_new_add_product=0x7f040007;
        public static final int selector_rounded_rectangle=0x7f040008;
        public static final int slide_in_from_bottom=0x7f040009;
        public static final int slide_in_from_top=0x7f04000a;
        public static final int slide_out_to_bottom=0x7f04000b;
        public static final int slide_out_to_top=0x7f04000c;
    }
    public static final class attr {
        /** generic background
         */
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrHeaderBackground=0x7f010001;
        /** header/footer text color
         */
        public static final int ptrHeaderTextColor=0x7f010002;
        /** header/footer sub text color
         */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        /** mode
         */
        public static final int ptrMode=0x7f010004;
        /** visibility of indicator
         */
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrDrawable=0x7f010006;
        /** drawable start
         */
        public static final int ptrDrawableStart=0x7f010007;
        /** drawable end
         */
        public static final int ptrDrawableEnd=0x7f010008;
        /** if Header/Footer can be overscrolled
         */
        public static final int ptrOverScroll=0x7f010009;
        /** text appearance of header/footer
         */
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        /** sub header text appearance
         */
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        /** animation style
         */
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int Inside_Interval=0x7f010017;
        public static final int Paint_Color=0x7f010016;
        public static final int Paint_Width=0x7f010015;
        public static final int vpiCirclePageIndicatorStyle=0x7f010018;
        public static final int vpiIconPageIndicatorStyle=0x7f010019;
        public static final int vpiLinePageIndicatorStyle=0x7f01001a;
        public static final int vpiTabPageIndicatorStyle=0x7f01001c;
        public static final int vpiTitlePageIndicatorStyle=0x7f01001b;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f01001d;
        public static final int centered=0x7f01001e;
        public static final int clipPadding=0x7f010029;
        public static final int fadeDelay=0x7f010035;
        public static final int fadeLength=0x7f010036;
        public static final int fades=0x7f010034;
        public static final int fill=0x7f010014;
        public static final int fillColor=0x7f010022;
        public static final int footerColor=0x7f01002a;
        public static final int footerIndicatorHeight=0x7f01002d;
        public static final int footerIndicatorStyle=0x7f01002c;
        public static final int footerIndicatorUnderlinePadding=0x7f01002e;
        public static final int footerLineHeight=0x7f01002b;
        public static final int footerPadding=0x7f01002f;
        public static final int gapWidth=0x7f010028;
        public static final int linePosition=0x7f010030;
        public static final int lineWidth=0x7f010027;
        public static final int max=0x7f010013;
        public static final int pageColor=0x7f010023;
        public static final int radius=0x7f010024;
        public static final int selectedBold=0x7f010031;
        public static final int selectedColor=0x7f01001f;
        public static final int snap=0x7f010025;
        public static final int strokeColor=0x7f010026;
        public static final int strokeWidth=0x7f010020;
        public static final int titlePadding=0x7f010032;
        public static final int topPadding=0x7f010033;
        public static final int unselectedColor=0x7f010021;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f0a0000;
        public static final int default_circle_indicator_snap=0x7f0a0001;
        public static final int default_line_indicator_centered=0x7f0a0002;
        public static final int default_title_indicator_selected_bold=0x7f0a0003;
        public static final int default_underline_indicator_fades=0x7f0a0004;
    }
    public static final class color {
        public static final int bg_color=0x7f09001d;
        public static final int bg_wash_type=0x7f09001e;
        public static final int black=0x7f090000;
        public static final int blue=0x7f090005;
        public static final int default_circle_indicator_fill_color=0x7f09000d;
        public static final int default_circle_indicator_page_color=0x7f09000e;
        public static final int default_circle_indicator_stroke_color=0x7f09000f;
        public static final int default_line_indicator_selected_color=0x7f090010;
        public static final int default_line_indicator_unselected_color=0x7f090011;
        public static final int default_title_indicator_footer_color=0x7f090012;
        public static final int default_title_indicator_selected_color=0x7f090013;
        public static final int default_title_indicator_text_color=0x7f090014;
        public static final int default_underline_indicator_selected_color=0x7f090015;
        public static final int editable_edittext_hint=0x7f090051;
        public static final int editable_edittext_value_txt=0x7f090050;
        public static final int filter_text_color=0x7f09001a;
        public static final int gray=0x7f090002;
        public static final int green=0x7f090003;
        public static final int left_narmal=0x7f09001c;
        public static final int left_select=0x7f09001b;
        public static final int lightblue=0x7f090006;
        public static final int line_gray=0x7f09004b;
        public static final int list_back_color=0x7f090017;
        public static final int navpage=0x7f090020;
        public static final int nickname_color=0x7f090016;
        public static final int parting_line=0x7f09000b;
        public static final int possible_result_points=0x7f09003a;
        public static final int result_view=0x7f09003b;
        public static final int select_item=0x7f090019;
        public static final int separator_color=0x7f090018;
        public static final int skin_color=0x7f09004f;
        public static final int text_big_color=0x7f09002f;
        public static final int text_click=0x7f09004d;
        public static final int text_color_a=0x7f090032;
        public static final int text_color_b=0x7f090033;
        public static final int text_default=0x7f090007;
        public static final int text_gray=0x7f090008;
        public static final int text_main=0x7f09000c;
        public static final int text_media_color=0x7f090030;
        public static final int text_orange=0x7f09000a;
        public static final int text_red=0x7f090009;
        public static final int text_small_color=0x7f090031;
        public static final int text_unclick=0x7f09004e;
        public static final int theme_activity_bg=0x7f09003e;
        public static final int theme_color=0x7f09001f;
        public static final int theme_color_clicked=0x7f090034;
        public static final int theme_color_disabled=0x7f090035;
        public static final int theme_color_translucence=0x7f090036;
        public static final int theme_text=0x7f09003f;
        public static final int theme_text_cell_subtitle=0x7f090040;
        public static final int theme_text_cell_title=0x7f090041;
        public static final int theme_text_gray=0x7f090042;
        public static final int theme_text_gray2=0x7f090043;
        public static final int theme_text_gray3=0x7f090044;
        public static final int theme_text_gray4=0x7f090045;
        public static final int theme_text_green=0x7f090046;
        public static final int theme_text_home_subtitle=0x7f090047;
        public static final int theme_text_home_title=0x7f090048;
        public static final int theme_text_orange=0x7f090049;
        public static final int theme_window=0x7f09004a;
        public static final int transparent=0x7f09004c;
        public static final int transparent_green=0x7f090004;
        public static final int tv_Black=0x7f09002e;
        public static final int umeng_socialize_color_group=0x7f090022;
        public static final int umeng_socialize_comments_bg=0x7f090021;
        public static final int umeng_socialize_divider=0x7f090025;
        public static final int umeng_socialize_edit_bg=0x7f09002c;
        public static final int umeng_socialize_grid_divider_line=0x7f09002d;
        public static final int umeng_socialize_list_item_bgcolor=0x7f090024;
        public static final int umeng_socialize_list_item_textcolor=0x7f090023;
        public static final int umeng_socialize_text_friends_list=0x7f090028;
        public static final int umeng_socialize_text_share_content=0x7f090029;
        public static final int umeng_socialize_text_time=0x7f090026;
        public static final int umeng_socialize_text_title=0x7f090027;
        public static final int umeng_socialize_text_ucenter=0x7f09002b;
        public static final int umeng_socialize_ucenter_bg=0x7f09002a;
        public static final int viewfinder_frame=0x7f090037;
        public static final int viewfinder_laser=0x7f090038;
        public static final int viewfinder_mask=0x7f090039;
        public static final int white=0x7f090001;
        public static final int white_normal=0x7f09003c;
        public static final int white_pressed=0x7f09003d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060012;
        public static final int activity_vertical_margin=0x7f060013;
        public static final int default_circle_indicator_radius=0x7f060005;
        public static final int default_circle_indicator_stroke_width=0x7f060006;
        public static final int default_line_indicator_gap_width=0x7f060008;
        public static final int default_line_indicator_line_width=0x7f060007;
        public static final int default_line_indicator_stroke_width=0x7f060009;
        public static final int default_title_indicator_clip_padding=0x7f06000a;
        public static final int default_title_indicator_footer_indicator_height=0x7f06000c;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f06000d;
        public static final int default_title_indicator_footer_line_height=0x7f06000b;
        public static final int default_title_indicator_footer_padding=0x7f06000e;
        public static final int default_title_indicator_text_size=0x7f06000f;
        public static final int default_title_indicator_title_padding=0x7f060010;
        public static final int default_title_indicator_top_padding=0x7f060011;
        public static final int header_footer_left_right_padding=0x7f060003;
        public static final int header_footer_top_bottom_padding=0x7f060004;
        public static final int indicator_corner_radius=0x7f060001;
        public static final int indicator_internal_padding=0x7f060002;
        public static final int indicator_right_padding=0x7f060000;
        public static final int interval_horizontal=0x7f06001e;
        public static final int interval_vertical=0x7f06001f;
        public static final int text_10=0x7f060014;
        public static final int text_12=0x7f060015;
        public static final int text_13=0x7f060016;
        public static final int text_14=0x7f060017;
        public static final int text_15=0x7f060018;
        public static final int text_16=0x7f060019;
        public static final int text_18=0x7f06001a;
        public static final int text_20=0x7f06001b;
        public static final int text_24=0x7f06001c;
        public static final int text_40=0x7f06001d;
    }
    public static final class drawable {
        public static final int a0_splash=0x7f020000;
        public static final int a2_back_button=0x7f020001;
        public static final int articbotm=0x7f020002;
        public static final int b1_icon_filter=0x7f020003;
        public static final int bg_center_btn_green_left=0x7f020004;
        public static final int bg_center_btn_green_right=0x7f020005;
        public static final int bg_center_btn_white_left=0x7f020006;
        public static final int bg_center_btn_white_right=0x7f020007;
        public static final int bg_load_button_clicked=0x7f020008;
        public static final int bg_load_button_disabled=0x7f020009;
        public static final int bg_load_button_normal=0x7f02000a;
        public static final int bg_load_button_selector=0x7f02000b;
        public static final int bg_loginbtn=0x7f02000c;
        public static final int bg_mine_button_normal=0x7f02000d;
        public static final int bg_mine_button_pressed=0x7f02000e;
        public static final int bg_red_rectangle=0x7f02000f;
        public static final int bg_selector=0x7f020010;
        public static final int bg_selector_mine_login=0x7f020011;
        public static final int browser_baritem_back=0x7f020012;
        public static final int browser_baritem_forward=0x7f020013;
        public static final int browser_baritem_refresh=0x7f020014;
        public static final int btn_bg=0x7f020015;
        public static final int btn_guide=0x7f020016;
        public static final int btn_guide_click=0x7f020017;
        public static final int bug=0x7f020018;
        public static final int buttongreen=0x7f020019;
        public static final int buttonred=0x7f02001a;
        public static final int c1_apply_btn=0x7f02001b;
        public static final int c1_apply_btn2=0x7f02001c;
        public static final int c1_apply_btn_select=0x7f02001d;
        public static final int close_btn=0x7f02001e;
        public static final int color_a=0x7f020090;
        public static final int color_b=0x7f02008f;
        public static final int corner_round=0x7f02001f;
        public static final int d2_circle=0x7f020020;
        public static final int default_image=0x7f020021;
        public static final int default_ptr_flip=0x7f020022;
        public static final int default_ptr_rotate=0x7f020023;
        public static final int dialog_bg=0x7f020024;
        public static final int dxd=0x7f020025;
        public static final int e8_profile_no_avatar=0x7f020026;
        public static final int empty_photo=0x7f020027;
        public static final int fkm_pic_bg=0x7f020028;
        public static final int fkm_pic_ewm_bg=0x7f020029;
        public static final int guide1=0x7f02002a;
        public static final int guide2=0x7f02002b;
        public static final int guide3=0x7f02002c;
        public static final int guide_1=0x7f02002d;
        public static final int guide_2=0x7f02002e;
        public static final int guide_3=0x7f02002f;
        public static final int guide_btn_select=0x7f020030;
        public static final int header_back=0x7f020031;
        public static final int header_barcode=0x7f020032;
        public static final int header_bg=0x7f020033;
        public static final int header_phone=0x7f020034;
        public static final int home1=0x7f020035;
        public static final int home2=0x7f020036;
        public static final int home_icon_bg=0x7f020037;
        public static final int ic_checked=0x7f020038;
        public static final int ic_mine_avatar=0x7f020039;
        public static final int ic_selector_check=0x7f02003a;
        public static final int ic_status=0x7f02003b;
        public static final int ic_uncheck=0x7f02003c;
        public static final int icon_account=0x7f02003e;
        public static final int icon_add=0x7f02003f;
        public static final int icon_alipay=0x7f020040;
        public static final int icon_appraise=0x7f020041;
        public static final int icon_arrow_right=0x7f020042;
        public static final int icon_balance=0x7f020043;
        public static final int icon_barcode=0x7f020044;
        public static final int icon_general=0x7f020045;
        public static final int icon_home=0x7f020046;
        public static final int icon_home_press=0x7f020047;
        public static final int icon_hui=0x7f020048;
        public static final int icon_id=0x7f020049;
        public static final int icon_infowrite=0x7f02004a;
        public static final int icon_install=0x7f02004b;
        public static final int icon_key=0x7f02004c;
        public static final int icon_location=0x7f02004d;
        public static final int icon_mine=0x7f02004e;
        public static final int icon_mine_press=0x7f02004f;
        public static final int icon_money=0x7f020050;
        public static final int icon_msg=0x7f020051;
        public static final int icon_name=0x7f020052;
        public static final int icon_notice=0x7f020053;
        public static final int icon_order=0x7f020054;
        public static final int icon_order_press=0x7f020055;
        public static final int icon_person=0x7f020056;
        public static final int icon_phone=0x7f020057;
        public static final int icon_range=0x7f020058;
        public static final int icon_repair=0x7f020059;
        public static final int icon_screw=0x7f02005a;
        public static final int icon_sms=0x7f02005b;
        public static final int icon_spare=0x7f02005c;
        public static final int icon_status=0x7f02005d;
        public static final int icon_tel=0x7f02005e;
        public static final int icon_time=0x7f02005f;
        public static final int icon_total=0x7f020060;
        public static final int icon_total_gray=0x7f020061;
        public static final int icon_weixin=0x7f020062;
        public static final int icon_yuan=0x7f020063;
        public static final int img_defaul=0x7f02008e;
        public static final int img_select=0x7f020064;
        public static final int img_selected=0x7f02008d;
        public static final int index_new_site_icon=0x7f020065;
        public static final int indicator_arrow=0x7f020066;
        public static final int indicator_bg_bottom=0x7f020067;
        public static final int indicator_bg_top=0x7f020068;
        public static final int my_coupon_user_icon_press=0x7f020069;
        public static final int my_list_txt_background=0x7f02006a;
        public static final int my_list_txt_background_d=0x7f02006b;
        public static final int my_tab_background=0x7f02006c;
        public static final int my_tab_background_d=0x7f02006d;
        public static final int my_tab_background_u=0x7f02006e;
        public static final int netload_01=0x7f02006f;
        public static final int netload_02=0x7f020070;
        public static final int netload_03=0x7f020071;
        public static final int netload_04=0x7f020072;
        public static final int netload_05=0x7f020073;
        public static final int netload_06=0x7f020074;
        public static final int netload_07=0x7f020075;
        public static final int netload_08=0x7f020076;
        public static final int netload_09=0x7f020077;
        public static final int netload_10=0x7f020078;
        public static final int netload_11=0x7f020079;
        public static final int netload_12=0x7f02007a;
        public static final int no_press=0x7f02007b;
        public static final int overscroll_edge=0x7f02007c;
        public static final int overscroll_glow=0x7f02007d;
        public static final int press=0x7f02007e;
        public static final int progress_bar_states=0x7f02007f;
        public static final int progress_bg=0x7f020080;
        public static final int right_arrow=0x7f020081;
        public static final int rob=0x7f020082;
        public static final int sale=0x7f020083;
        public static final int tab_normal=0x7f020084;
        public static final int tab_sel=0x7f020085;
        public static final int tab_select=0x7f020086;
        public static final int textbg_select=0x7f020087;
        public static final int tj=0x7f020088;
        public static final int wheel_bg=0x7f020089;
        public static final int wheel_val=0x7f02008a;
        public static final int xlistview_arrow=0x7f02008b;
        public static final int yy_list_bkg_line_bottom=0x7f02008c;
    }
    public static final class id {
        public static final int activity_all=0x7f070036;
        public static final int activity_foreground=0x7f070038;
        public static final int activity_name=0x7f07003a;
        public static final int activity_visible=0x7f070037;
        public static final int activitylist=0x7f070039;
        public static final int address_defult=0x7f070049;
        public static final int address_del=0x7f070047;
        public static final int address_location=0x7f070048;
        public static final int afterLayout=0x7f07014c;
        public static final int afterLine=0x7f07014b;
        public static final int aliLine=0x7f070144;
        public static final int auto_focus=0x7f070014;
        public static final int back1=0x7f0700aa;
        public static final int back2=0x7f0700ae;
        public static final int back21=0x7f0700af;
        public static final int back3=0x7f0700b3;
        public static final int back31=0x7f0700b4;
        public static final int back4=0x7f0700b8;
        public static final int back41=0x7f0700b9;
        public static final int back5=0x7f0700bd;
        public static final int back51=0x7f0700be;
        public static final int back6=0x7f0700c3;
        public static final int back7=0x7f0700c6;
        public static final int back8=0x7f0700c9;
        public static final int back81=0x7f0700ca;
        public static final int back9=0x7f0700ce;
        public static final int balance=0x7f0700da;
        public static final int both=0x7f070020;
        public static final int bottom=0x7f07002c;
        public static final int btaction1=0x7f070059;
        public static final int btaction2=0x7f07005a;
        public static final int btnNewVerify=0x7f07006e;
        public static final int btnOk=0x7f07006b;
        public static final int btnVerify=0x7f070068;
        public static final int btn_login=0x7f070126;
        public static final int btn_regist=0x7f070127;
        public static final int btn_save=0x7f07005e;
        public static final int btnlogout=0x7f0700f9;
        public static final int btnok=0x7f070030;
        public static final int btnsale=0x7f0700fd;
        public static final int buttonLayout=0x7f070053;
        public static final int caption1=0x7f0700ab;
        public static final int caption2=0x7f0700b0;
        public static final int caption3=0x7f0700b5;
        public static final int caption4=0x7f0700ba;
        public static final int caption5=0x7f0700bf;
        public static final int caption6=0x7f0700c4;
        public static final int caption7=0x7f0700c7;
        public static final int caption8=0x7f0700cb;
        public static final int crash_content=0x7f07007d;
        public static final int crash_detail=0x7f07007c;
        public static final int crash_time=0x7f07007b;
        public static final int crashlog_title=0x7f070079;
        public static final int day=0x7f07016b;
        public static final int debugMessageList=0x7f070090;
        public static final int debug_detail_message=0x7f070085;
        public static final int debug_detail_netSize=0x7f070088;
        public static final int debug_detail_request=0x7f070086;
        public static final int debug_detail_response=0x7f070087;
        public static final int debug_detail_time=0x7f070084;
        public static final int debug_item_message=0x7f07008a;
        public static final int debug_item_netSize=0x7f07008d;
        public static final int debug_item_request=0x7f07008b;
        public static final int debug_item_response=0x7f07008c;
        public static final int debug_item_time=0x7f070089;
        public static final int decode=0x7f070015;
        public static final int decode_failed=0x7f070016;
        public static final int decode_succeeded=0x7f070017;
        public static final int delete_data=0x7f07000c;
        public static final int descript1=0x7f0700ac;
        public static final int descript2=0x7f0700b1;
        public static final int descript3=0x7f0700b6;
        public static final int descript4=0x7f0700bb;
        public static final int descript5=0x7f0700c0;
        public static final int descript8=0x7f0700cc;
        public static final int device_connect=0x7f070196;
        public static final int device_disconnect=0x7f070197;
        public static final int dialog_message=0x7f070099;
        public static final int disabled=0x7f070021;
        public static final int edit_name=0x7f0700a4;
        public static final int encode_failed=0x7f070018;
        public static final int encode_succeeded=0x7f070019;
        public static final int etName=0x7f070160;
        public static final int etNewTel=0x7f07006c;
        public static final int etNewVerify=0x7f07006d;
        public static final int etPassword=0x7f070069;
        public static final int etPayPassword=0x7f070162;
        public static final int etRePassword=0x7f07006a;
        public static final int etRePayPassword=0x7f070163;
        public static final int etTel=0x7f070161;
        public static final int etVerify=0x7f070067;
        public static final int et_mobile=0x7f070124;
        public static final int et_password=0x7f070125;
        public static final int etaddress=0x7f07005b;
        public static final int etcard=0x7f070131;
        public static final int etlinkman=0x7f07005c;
        public static final int etremark=0x7f07011c;
        public static final int ettel=0x7f07005d;
        public static final int exit_app=0x7f07000a;
        public static final int f_logo=0x7f07010b;
        public static final int f_memory_avail=0x7f070101;
        public static final int f_memory_cpuUsage=0x7f070105;
        public static final int f_memory_low=0x7f070102;
        public static final int f_memory_memSize=0x7f070103;
        public static final int f_memory_pid=0x7f070104;
        public static final int f_memory_processName=0x7f070106;
        public static final int f_memory_total=0x7f070100;
        public static final int fl_indicator=0x7f070032;
        public static final int fl_inner=0x7f07015b;
        public static final int flip=0x7f070027;
        public static final int float_view_setting_off=0x7f07009e;
        public static final int float_view_setting_on=0x7f07009d;
        public static final int goForward=0x7f070189;
        public static final int gridView=0x7f070010;
        public static final int gridview=0x7f070000;
        public static final int home_gridview=0x7f0700d0;
        public static final int home_page=0x7f07003c;
        public static final int home_pic=0x7f07004c;
        public static final int home_scrollview=0x7f0700a8;
        public static final int home_title=0x7f07004d;
        public static final int hour=0x7f07016c;
        public static final int image1=0x7f0700ad;
        public static final int image2=0x7f0700b2;
        public static final int image3=0x7f0700b7;
        public static final int image4=0x7f0700bc;
        public static final int image5=0x7f0700c1;
        public static final int image6=0x7f0700c5;
        public static final int image7=0x7f0700c8;
        public static final int image8=0x7f0700cd;
        public static final int image9=0x7f0700cf;
        public static final int imageView1=0x7f0700a3;
        public static final int img_home=0x7f07003d;
        public static final int img_mine=0x7f070043;
        public static final int img_order=0x7f070040;
        public static final int imgshow=0x7f07002f;
        public static final int indicator=0x7f070033;
        public static final int insert_data=0x7f07000b;
        public static final int item_grid_button=0x7f07010e;
        public static final int ivCheckAfter=0x7f070151;
        public static final int ivIconAfter=0x7f07014d;
        public static final int ivIconAli=0x7f070146;
        public static final int ivIconWx=0x7f07013f;
        public static final int ivIconYue=0x7f070135;
        public static final int ivRecommendAfter=0x7f070150;
        public static final int ivRecommendAli=0x7f070149;
        public static final int ivRecommendWx=0x7f070142;
        public static final int ivRecommendYue=0x7f070139;
        public static final int iv_adapter_grid_pic=0x7f07004b;
        public static final int iv_cp_Code=0x7f07005f;
        public static final int ivaddress=0x7f070113;
        public static final int ivappraise=0x7f070153;
        public static final int ivcard=0x7f07012f;
        public static final int ivcheckali=0x7f07014a;
        public static final int ivcheckbalance=0x7f07013a;
        public static final int ivcheckcash=0x7f070187;
        public static final int ivcheckwx=0x7f070143;
        public static final int ivcpic=0x7f070110;
        public static final int ivlinkman=0x7f070115;
        public static final int ivremark=0x7f07011b;
        public static final int ivtel=0x7f070118;
        public static final int ivtel1=0x7f07012c;
        public static final int ivtotal=0x7f07011d;
        public static final int launch_product_query=0x7f07001a;
        public static final int layout_addPointImage=0x7f0700a2;
        public static final int layout_bannerFrame=0x7f0700a9;
        public static final int layout_home=0x7f0700a7;
        public static final int lbl_your_name=0x7f0700a5;
        public static final int lead_item=0x7f0700fe;
        public static final int lead_viewPager=0x7f070031;
        public static final int lifecycle_title=0x7f070034;
        public static final int line=0x7f070097;
        public static final int listview=0x7f070046;
        public static final int ll_Card2=0x7f0700dd;
        public static final int ll_active1=0x7f0700ed;
        public static final int ll_active2=0x7f0700ef;
        public static final int ll_active3=0x7f0700f1;
        public static final int ll_active4=0x7f0700f3;
        public static final int ll_active5=0x7f0700f5;
        public static final int ll_address=0x7f0700e5;
        public static final int ll_bill=0x7f0700e1;
        public static final int ll_changetel=0x7f0700eb;
        public static final int ll_groom=0x7f0700e3;
        public static final int ll_id=0x7f0700df;
        public static final int ll_password=0x7f0700e7;
        public static final int ll_paypassword=0x7f0700e9;
        public static final int ll_sale=0x7f0700db;
        public static final int ll_tel=0x7f0700f7;
        public static final int llaccount=0x7f070183;
        public static final int llaccountlist=0x7f070184;
        public static final int llalipay=0x7f070145;
        public static final int llbalance=0x7f070133;
        public static final int llcheckcash=0x7f070186;
        public static final int llmain=0x7f070128;
        public static final int llpbalance=0x7f070134;
        public static final int llrepair=0x7f070178;
        public static final int llrepairlist=0x7f070179;
        public static final int llware=0x7f07017b;
        public static final int llwarelist=0x7f07017c;
        public static final int llweiali=0x7f07013c;
        public static final int llweixin=0x7f07013e;
        public static final int log_list_view=0x7f07007a;
        public static final int login=0x7f0700d1;
        public static final int lvData=0x7f070061;
        public static final int lvaccount=0x7f070185;
        public static final int lvrepair=0x7f07017a;
        public static final int lvware=0x7f07017d;
        public static final int manualOnly=0x7f070022;
        public static final int message=0x7f070095;
        public static final int message_log=0x7f07008e;
        public static final int min=0x7f07016d;
        public static final int mine_page=0x7f070042;
        public static final int month=0x7f07016a;
        public static final int msgLayout=0x7f070094;
        public static final int nav_back_button=0x7f07010c;
        public static final int navigationbar_title=0x7f07010d;
        public static final int negative=0x7f070096;
        public static final int network_lastSecondUsage=0x7f070108;
        public static final int network_limit_bandwidth=0x7f070109;
        public static final int network_usage=0x7f070107;
        public static final int network_wakeuptime=0x7f07010a;
        public static final int no=0x7f07009c;
        public static final int nomsg=0x7f07011f;
        public static final int nomsg_commitbtn=0x7f070123;
        public static final int nomsg_pic=0x7f070120;
        public static final int nomsg_tips=0x7f070122;
        public static final int nomsg_txt=0x7f070121;
        public static final int none=0x7f070029;
        public static final int order_complete=0x7f0700fb;
        public static final int order_page=0x7f07003f;
        public static final int order_to_complete=0x7f0700fa;
        public static final int order_viewpager=0x7f0700fc;
        public static final int parent_layout=0x7f070164;
        public static final int payLayout=0x7f070054;
        public static final int pb=0x7f07018b;
        public static final int phone=0x7f0700d2;
        public static final int placeholder=0x7f0700c2;
        public static final int positive=0x7f070098;
        public static final int preview_view=0x7f070165;
        public static final int progress_message=0x7f07015a;
        public static final int progress_view=0x7f070159;
        public static final int pullDownFromTop=0x7f070023;
        public static final int pullFromEnd=0x7f070024;
        public static final int pullFromStart=0x7f070025;
        public static final int pullUpFromBottom=0x7f070026;
        public static final int pull_refresh_scrollview=0x7f070173;
        public static final int pull_to_refresh_image=0x7f07015c;
        public static final int pull_to_refresh_progress=0x7f07015d;
        public static final int pull_to_refresh_sub_text=0x7f07015f;
        public static final int pull_to_refresh_text=0x7f07015e;
        public static final int quit=0x7f07001b;
        public static final int rbappraise0=0x7f070156;
        public static final int rbappraise1=0x7f070157;
        public static final int rbappraise2=0x7f070158;
        public static final int reload=0x7f07018a;
        public static final int renminbi=0x7f070057;
        public static final int restart_preview=0x7f07001c;
        public static final int return_scan_result=0x7f07001d;
        public static final int rgappraise=0x7f070155;
        public static final int rladdress=0x7f070112;
        public static final int rlcname=0x7f07010f;
        public static final int rllinkman=0x7f070114;
        public static final int rlremark=0x7f07011a;
        public static final int rotate=0x7f070028;
        public static final int rtappraise=0x7f070152;
        public static final int rtbill=0x7f070129;
        public static final int rtcard=0x7f07012e;
        public static final int rtsum=0x7f07012b;
        public static final int rttel=0x7f070117;
        public static final int scanning_indicator=0x7f07019a;
        public static final int scanning_start=0x7f070198;
        public static final int scanning_stop=0x7f070199;
        public static final int scrollview=0x7f070002;
        public static final int search_book_contents_failed=0x7f07001e;
        public static final int search_book_contents_succeeded=0x7f07001f;
        public static final int second_genaration_network=0x7f0700a0;
        public static final int select_data=0x7f07000e;
        public static final int service_arrow=0x7f070111;
        public static final int show_data=0x7f07000f;
        public static final int simpleLayout=0x7f070062;
        public static final int start_expexperience=0x7f0700ff;
        public static final int stompList=0x7f070091;
        public static final int stomp_log=0x7f07008f;
        public static final int tab_four=0x7f070082;
        public static final int tab_group=0x7f07007e;
        public static final int tab_image=0x7f070083;
        public static final int tab_layout=0x7f07003b;
        public static final int tab_one=0x7f07007f;
        public static final int tab_three=0x7f070081;
        public static final int tab_two=0x7f070080;
        public static final int tabbar=0x7f070035;
        public static final int temp_center_line=0x7f0700d5;
        public static final int test_cache=0x7f070004;
        public static final int test_comparator=0x7f070013;
        public static final int test_configure=0x7f070011;
        public static final int test_db=0x7f070003;
        public static final int test_download=0x7f070008;
        public static final int test_http=0x7f070007;
        public static final int test_image_cache=0x7f070005;
        public static final int test_mvc=0x7f070006;
        public static final int test_other=0x7f070009;
        public static final int test_resoperate=0x7f070012;
        public static final int third_genaration_network=0x7f07009f;
        public static final int timePicker1=0x7f070168;
        public static final int title=0x7f070093;
        public static final int titleLayout=0x7f070092;
        public static final int title_back=0x7f07006f;
        public static final int title_form=0x7f07002e;
        public static final int title_location=0x7f070078;
        public static final int title_msg=0x7f070072;
        public static final int title_name=0x7f070073;
        public static final int title_notice=0x7f070071;
        public static final int title_notice_fl=0x7f070070;
        public static final int title_right=0x7f070074;
        public static final int title_right_ll=0x7f070076;
        public static final int title_right_pic=0x7f070075;
        public static final int title_right_text=0x7f070077;
        public static final int toast_text=0x7f07016e;
        public static final int top=0x7f07002d;
        public static final int top_view_back=0x7f07016f;
        public static final int top_view_right_image=0x7f070171;
        public static final int top_view_right_text=0x7f070172;
        public static final int top_view_title=0x7f070170;
        public static final int triangle=0x7f07002a;
        public static final int tvCaption=0x7f070060;
        public static final int tvCard=0x7f0700d6;
        public static final int tvMoney=0x7f0700d4;
        public static final int tvMoney2=0x7f0700d8;
        public static final int tvMoneyC1=0x7f0700d3;
        public static final int tvMoneyC2=0x7f0700d7;
        public static final int tvPayMoney=0x7f070056;
        public static final int tvPayTime=0x7f070058;
        public static final int tvSubtitleAfter=0x7f07014f;
        public static final int tvSubtitleAli=0x7f070148;
        public static final int tvSubtitleWx=0x7f070141;
        public static final int tvSubtitleYue=0x7f070138;
        public static final int tvTitleAfter=0x7f07014e;
        public static final int tvTitleAli=0x7f070147;
        public static final int tvTitleWx=0x7f070140;
        public static final int tvTitleYue=0x7f070136;
        public static final int tv_Card2=0x7f0700de;
        public static final int tv_active1=0x7f0700ee;
        public static final int tv_active2=0x7f0700f0;
        public static final int tv_active3=0x7f0700f2;
        public static final int tv_active4=0x7f0700f4;
        public static final int tv_active5=0x7f0700f6;
        public static final int tv_address=0x7f0700e6;
        public static final int tv_bill=0x7f0700e2;
        public static final int tv_changetel=0x7f0700ec;
        public static final int tv_groom=0x7f0700e4;
        public static final int tv_id=0x7f0700e0;
        public static final int tv_password=0x7f0700e8;
        public static final int tv_paypassword=0x7f0700ea;
        public static final int tv_sale=0x7f0700dc;
        public static final int tv_tel=0x7f0700f8;
        public static final int tvaddress=0x7f070052;
        public static final int tvappraise=0x7f070154;
        public static final int tvbalancemoney=0x7f070137;
        public static final int tvbillid=0x7f07004e;
        public static final int tvbillstatus=0x7f07004f;
        public static final int tvcard=0x7f070130;
        public static final int tvchange=0x7f070065;
        public static final int tvcname=0x7f070050;
        public static final int tvdate=0x7f070051;
        public static final int tvdel=0x7f070066;
        public static final int tvleftsumto=0x7f070181;
        public static final int tvlinkman=0x7f070116;
        public static final int tvmoney=0x7f07012d;
        public static final int tvname=0x7f07004a;
        public static final int tvname1=0x7f070063;
        public static final int tvname2=0x7f070064;
        public static final int tvnumber=0x7f07012a;
        public static final int tvremark=0x7f070182;
        public static final int tvrepairid=0x7f070175;
        public static final int tvrepairsumto=0x7f07017f;
        public static final int tvrname=0x7f070176;
        public static final int tvrphone=0x7f070177;
        public static final int tvstatus=0x7f070174;
        public static final int tvsumto=0x7f070055;
        public static final int tvtel=0x7f070119;
        public static final int tvtotal=0x7f07011e;
        public static final int tvupsumto=0x7f07017e;
        public static final int tvwaresumto=0x7f070180;
        public static final int txt_home=0x7f07003e;
        public static final int txt_mine=0x7f070044;
        public static final int txt_order=0x7f070041;
        public static final int txt_your_name=0x7f0700a6;
        public static final int underline=0x7f07002b;
        public static final int update_cancel=0x7f07009a;
        public static final int update_data=0x7f07000d;
        public static final int update_progress=0x7f070167;
        public static final int viewPager=0x7f070045;
        public static final int viewPager1=0x7f0700a1;
        public static final int viewfinder_view=0x7f070166;
        public static final int vvCard=0x7f0700d9;
        public static final int vvbalance=0x7f070132;
        public static final int vvweiali=0x7f07013b;
        public static final int web_back=0x7f070188;
        public static final int webview=0x7f070001;
        public static final int webview_webView=0x7f07018c;
        public static final int wxLine=0x7f07013d;
        public static final int xlistview_footer_content=0x7f07018d;
        public static final int xlistview_footer_hint_textview=0x7f07018f;
        public static final int xlistview_footer_progressbar=0x7f07018e;
        public static final int xlistview_header_arrow=0x7f070194;
        public static final int xlistview_header_content=0x7f070190;
        public static final int xlistview_header_hint_textview=0x7f070192;
        public static final int xlistview_header_progressbar=0x7f070195;
        public static final int xlistview_header_text=0x7f070191;
        public static final int xlistview_header_time=0x7f070193;
        public static final int year=0x7f070169;
        public static final int yes=0x7f07009b;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0b0000;
        public static final int default_title_indicator_footer_indicator_style=0x7f0b0001;
        public static final int default_title_indicator_line_position=0x7f0b0002;
        public static final int default_underline_indicator_fade_delay=0x7f0b0003;
        public static final int default_underline_indicator_fade_length=0x7f0b0004;
    }
    public static final class layout {
        public static final int activity_imageshow=0x7f030000;
        public static final int activity_lead=0x7f030001;
        public static final int activity_lifecycle_activity=0x7f030002;
        public static final int activity_lifecycle_item=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_rob=0x7f030005;
        public static final int adapter_address=0x7f030006;
        public static final int adapter_basic=0x7f030007;
        public static final int adapter_grid_hot_home=0x7f030008;
        public static final int adapter_home=0x7f030009;
        public static final int adapter_order=0x7f03000a;
        public static final int addressadd=0x7f03000b;
        public static final int barcode=0x7f03000c;
        public static final int basiclist=0x7f03000d;
        public static final int billaccountdetail=0x7f03000e;
        public static final int billviewdetail=0x7f03000f;
        public static final int changepassword=0x7f030010;
        public static final int changetel=0x7f030011;
        public static final int common_title=0x7f030012;
        public static final int crash_log_activity=0x7f030013;
        public static final int crash_log_detail_activity=0x7f030014;
        public static final int crash_log_item=0x7f030015;
        public static final int debug_home_tab=0x7f030016;
        public static final int debug_message_detail=0x7f030017;
        public static final int debug_message_item=0x7f030018;
        public static final int debug_message_list=0x7f030019;
        public static final int dialog_confirm=0x7f03001a;
        public static final int dialog_layout=0x7f03001b;
        public static final int floatview_setting=0x7f03001c;
        public static final int fragment_banner=0x7f03001d;
        public static final int fragment_banner_image=0x7f03001e;
        public static final int fragment_complete=0x7f03001f;
        public static final int fragment_edit_name=0x7f030020;
        public static final int fragment_home=0x7f030021;
        public static final int fragment_mine=0x7f030022;
        public static final int fragment_order=0x7f030023;
        public static final int fragment_repairhome=0x7f030024;
        public static final int fragment_rob=0x7f030025;
        public static final int fragment_sale=0x7f030026;
        public static final int include_interval=0x7f030027;
        public static final int include_line_gray=0x7f030028;
        public static final int lead_item=0x7f030029;
        public static final int memory=0x7f03002a;
        public static final int navigationbar=0x7f03002b;
        public static final int newrepairbill=0x7f03002c;
        public static final int nomessage=0x7f03002d;
        public static final int passlogin=0x7f03002e;
        public static final int pay=0x7f03002f;
        public static final int pay_result=0x7f030030;
        public static final int progress_view=0x7f030031;
        public static final int pull_to_refresh_header_horizontal=0x7f030032;
        public static final int pull_to_refresh_header_vertical=0x7f030033;
        public static final int regist=0x7f030034;
        public static final int scanpay=0x7f030035;
        public static final int softupdate_progress=0x7f030036;
        public static final int spaceview=0x7f030037;
        public static final int splash=0x7f030038;
        public static final int timepicker=0x7f030039;
        public static final int toast_view=0x7f03003a;
        public static final int top_view=0x7f03003b;
        public static final int verilogin=0x7f03003c;
        public static final int viewrepairbill=0x7f03003d;
        public static final int viewsalebill=0x7f03003e;
        public static final int web_tools=0x7f03003f;
        public static final int webshow=0x7f030040;
        public static final int webview=0x7f030041;
        public static final int xlistview_footer=0x7f030042;
        public static final int xlistview_header=0x7f030043;
    }
    public static final class menu {
        public static final int peripheral=0x7f0d0000;
        public static final int scanning=0x7f0d0001;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
    }
    public static final class string {
        public static final int about_us=0x7f080072;
        public static final int account_logout=0x7f080073;
        public static final int activity_period=0x7f08000b;
        public static final int album=0x7f080080;
        public static final int app_name=0x7f080006;
        public static final int app_tip=0x7f080101;
        public static final int apply_cash=0x7f0800db;
        public static final int apply_cash_date=0x7f0800dc;
        public static final int apply_cash_desc=0x7f0800d8;
        public static final int apply_cash_failed=0x7f0800df;
        public static final int apply_cash_in_progress=0x7f0800dd;
        public static final int apply_cash_now=0x7f0800d9;
        public static final int apply_cash_succeed=0x7f0800de;
        public static final int apply_certificate=0x7f0800c6;
        public static final int apply_certificate_success=0x7f0800c7;
        public static final int apply_money_success=0x7f08002d;
        public static final int applying_cash_failed=0x7f0800e3;
        public static final int appoint_location=0x7f08003a;
        public static final int appoint_location_hint=0x7f08009f;
        public static final int appoint_time=0x7f08009d;
        public static final int appointment_time=0x7f080042;
        public static final int balance=0x7f0800d4;
        public static final int brief_edit_success=0x7f0800c1;
        public static final int brief_wrong_format_hint=0x7f0800c2;
        public static final int cacel_order_or_not=0x7f0800a9;
        public static final int camera=0x7f08007f;
        public static final int cancel=0x7f080012;
        public static final int cancel_order=0x7f080048;
        public static final int cancel_pay=0x7f08004c;
        public static final int cancel_share=0x7f080085;
        public static final int cancle=0x7f0800ef;
        public static final int cash_amount=0x7f0800d7;
        public static final int cash_amount_can_not_empty=0x7f0800e0;
        public static final int cash_amount_limit=0x7f0800e1;
        public static final int cash_amount_not_enough=0x7f0800e2;
        public static final int change_avatar_success=0x7f0800ca;
        public static final int change_login_password=0x7f080070;
        public static final int change_password_success=0x7f0800a6;
        public static final int choose_time=0x7f0800a0;
        public static final int client_evaluate=0x7f080028;
        public static final int close_float_view=0x7f08000d;
        public static final int complain=0x7f080015;
        public static final int complain_success=0x7f080014;
        public static final int complain_text=0x7f080057;
        public static final int complete_signup=0x7f080038;
        public static final int confirm=0x7f080011;
        public static final int confirm_complete=0x7f080049;
        public static final int confirm_money=0x7f08004d;
        public static final int confirm_new_password=0x7f080062;
        public static final int confirm_password=0x7f080010;
        public static final int confirm_pay=0x7f0800af;
        public static final int default_text=0x7f0800ee;
        public static final int detail=0x7f08008a;
        public static final int edit_brief=0x7f0800c0;
        public static final int edit_nickname=0x7f0800be;
        public static final int edit_nickname_success=0x7f0800bf;
        public static final int edit_signature=0x7f0800bb;
        public static final int evaluate_complete=0x7f0800b9;
        public static final int evaluate_now=0x7f0800ae;
        public static final int evaluate_optional=0x7f080055;
        public static final int evaluation_list=0x7f0800c8;
        public static final int exit_again=0x7f08008f;
        public static final int experience_edition_test=0x7f080020;
        public static final int feedback=0x7f080071;
        public static final int feedback_success=0x7f0800ce;
        public static final int file_does_not_exist=0x7f08009a;
        public static final int fill_in_money=0x7f080051;
        public static final int find_end=0x7f0800a4;
        public static final int finding=0x7f0800a3;
        public static final int finished_order=0x7f08005d;
        public static final int float_window_setting=0x7f08000c;
        public static final int friend_line=0x7f080082;
        public static final int get_verify_code_again=0x7f080093;
        public static final int get_vetify_code=0x7f080036;
        public static final int go_back_order=0x7f08005b;
        public static final int good_evaluate_prior=0x7f080024;
        public static final int good_reputation_proportion=0x7f080029;
        public static final int got_it=0x7f08002e;
        public static final int haved_account_login_now=0x7f080087;
        public static final int home_page=0x7f080079;
        public static final int if_not_need_blank_space=0x7f080050;
        public static final int immediately_pay=0x7f0800b2;
        public static final int informed=0x7f08003c;
        public static final int input_complain_content=0x7f0800b8;
        public static final int input_new_password=0x7f080061;
        public static final int input_old_password=0x7f08005f;
        public static final int input_password=0x7f0800a7;
        public static final int invite_firend=0x7f080074;
        public static final int invite_firend_get_recharge=0x7f080075;
        public static final int kilometre=0x7f08001f;
        public static final int lifecycle_all=0x7f080007;
        public static final int lifecycle_frontdeskoperation=0x7f080009;
        public static final int lifecycle_visible=0x7f080008;
        public static final int login=0x7f080032;
        public static final int logining=0x7f0800e5;
        public static final int logout_success=0x7f0800cb;
        public static final int look_up_all=0x7f080027;
        public static final int look_up_evaluate=0x7f080053;
        public static final int look_up_or_not=0x7f0800d0;
        public static final int look_up_order=0x7f08003e;
        public static final int loosen_hand_end_record=0x7f080088;
        public static final int man=0x7f080077;
        public static final int message=0x7f08007c;
        public static final int message_notification=0x7f08007d;
        public static final int meter=0x7f08001e;
        public static final int mine_balance=0x7f0800ec;
        public static final int mine_coupon=0x7f0800ed;
        public static final int mobile_phone=0x7f080030;
        public static final int mobile_phone_or_name=0x7f080031;
        public static final int mobile_phone_or_password_error=0x7f080090;
        public static final int modify_money=0x7f08004f;
        public static final int modify_service=0x7f0800c3;
        public static final int most_expensive=0x7f080022;
        public static final int my_avatar=0x7f08006e;
        public static final int my_cash_list=0x7f0800da;
        public static final int my_message=0x7f080081;
        public static final int my_service=0x7f08006f;
        public static final int nearby_receiver=0x7f08003d;
        public static final int nearest_me=0x7f080021;
        public static final int need_help=0x7f0800d2;
        public static final int new_password=0x7f080060;
        public static final int new_password_wrong_format_hint=0x7f0800a8;
        public static final int newest_publish=0x7f08002b;
        public static final int next=0x7f080086;
        public static final int nickname=0x7f080037;
        public static final int nickname_wrong_format_hint=0x7f080096;
        public static final int no_account_now_signup=0x7f080034;
        public static final int no_content=0x7f0800d1;
        public static final int none=0x7f08002c;
        public static final int none_content=0x7f080066;
        public static final int not_have_more=0x7f08002a;
        public static final int notification_end=0x7f0800a5;
        public static final int older_password=0x7f08005e;
        public static final int open_float_view=0x7f080013;
        public static final int order_detail=0x7f0800ab;
        public static final int order_evaluate=0x7f0800ba;
        public static final int order_evaluate_complete=0x7f080058;
        public static final int order_have_been_received=0x7f0800b4;
        public static final int order_have_canceled=0x7f0800ac;
        public static final int order_sn=0x7f080040;
        public static final int order_status=0x7f08003f;
        public static final int original_money=0x7f08004e;
        public static final int password=0x7f08002f;
        public static final int password_wrong_format_hint=0x7f080097;
        public static final int pay_after=0x7f0800f7;
        public static final int pay_ali=0x7f0800f5;
        public static final int pay_immediate=0x7f0800f6;
        public static final int pay_offline=0x7f08004b;
        public static final int pay_online=0x7f08004a;
        public static final int pay_result_callback_msg=0x7f080100;
        public static final int pay_result_tip=0x7f0800ff;
        public static final int pay_select=0x7f0800f0;
        public static final int pay_wx=0x7f0800f1;
        public static final int pay_yue=0x7f0800f2;
        public static final int personal_brief=0x7f080065;
        public static final int personal_signature=0x7f080064;
        public static final int photo_choose=0x7f080089;
        public static final int photo_not_exsit=0x7f0800cc;
        public static final int please_choose_servic_evaluation=0x7f0800b7;
        public static final int please_enter_correct_password_format=0x7f08008e;
        public static final int please_enter_correct_verify_code_format=0x7f080092;
        public static final int please_input_feedback=0x7f0800cd;
        public static final int please_input_mobile_phone=0x7f08008b;
        public static final int please_input_nickname=0x7f080095;
        public static final int please_input_password=0x7f08008c;
        public static final int please_input_verify_code=0x7f080091;
        public static final int please_later_on=0x7f080016;
        public static final int please_login=0x7f0800e6;
        public static final int please_wait_now_notificationing=0x7f08003b;
        public static final int prepaid=0x7f0800f3;
        public static final int prepare_money=0x7f0800f4;
        public static final int price_edit_success=0x7f0800c4;
        public static final int price_lowest=0x7f080023;
        public static final int price_range=0x7f08009b;
        public static final int price_scope=0x7f080067;
        public static final int privce_not_null=0x7f0800c5;
        public static final int profile_brief_detail=0x7f0800cf;
        public static final int project_type=0x7f080069;
        public static final int protocol_log=0x7f08000a;
        public static final int public_success=0x7f0800a2;
        public static final int publish=0x7f08007a;
        public static final int publish_order=0x7f080025;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f080003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080005;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f080004;
        public static final int pull_to_refresh_pull_label=0x7f080000;
        public static final int pull_to_refresh_refreshing_label=0x7f080002;
        public static final int pull_to_refresh_release_label=0x7f080001;
        public static final int qzone=0x7f080084;
        public static final int receive=0x7f08007b;
        public static final int receive_immediately=0x7f0800b5;
        public static final int receive_order_fail=0x7f0800aa;
        public static final int receive_order_success=0x7f080047;
        public static final int receiver=0x7f080052;
        public static final int record_time_too_short=0x7f0800a1;
        public static final int regist=0x7f080033;
        public static final int request_around=0x7f0800d3;
        public static final int request_he_help=0x7f080026;
        public static final int resend_after=0x7f080094;
        public static final int right_price=0x7f08009c;
        public static final int save=0x7f080063;
        public static final int save_service=0x7f08006a;
        public static final int second_category=0x7f08006d;
        public static final int select_service=0x7f080099;
        public static final int send_evaluation=0x7f0800b6;
        public static final int service=0x7f0800e4;
        public static final int service_evaluate=0x7f080054;
        public static final int service_price=0x7f080044;
        public static final int service_remark=0x7f080046;
        public static final int setting=0x7f0800c9;
        public static final int sevice_location=0x7f080043;
        public static final int sevice_type=0x7f080041;
        public static final int share_content=0x7f0800d6;
        public static final int share_evalute=0x7f08005a;
        public static final int share_order=0x7f080059;
        public static final int share_title=0x7f0800d5;
        public static final int share_to_firend=0x7f080076;
        public static final int signature_not_null=0x7f0800bd;
        public static final int signature_success=0x7f0800bc;
        public static final int simulate_2g_network=0x7f08000f;
        public static final int simulate_3g_network=0x7f08000e;
        public static final int sina=0x7f080083;
        public static final int soft_update_cancel=0x7f0800fe;
        public static final int soft_update_info=0x7f0800fa;
        public static final int soft_update_later=0x7f0800fc;
        public static final int soft_update_no=0x7f0800f8;
        public static final int soft_update_title=0x7f0800f9;
        public static final int soft_update_updatebtn=0x7f0800fb;
        public static final int soft_updating=0x7f0800fd;
        public static final int sort_switch_string_1=0x7f0800e7;
        public static final int sort_switch_string_2=0x7f0800e8;
        public static final int sort_switch_string_3=0x7f0800e9;
        public static final int sort_switch_string_4=0x7f0800ea;
        public static final int sort_switch_string_5=0x7f0800eb;
        public static final int stair_category=0x7f08006c;
        public static final int submit_apply=0x7f08006b;
        public static final int submit_evalate=0x7f080056;
        public static final int systerm_notification=0x7f08007e;
        public static final int transation_money=0x7f080045;
        public static final int two_passwords_differ_hint=0x7f080098;
        public static final int unfinished_order=0x7f08005c;
        public static final int verify_code=0x7f080035;
        public static final int wait_for_complete=0x7f0800b3;
        public static final int wait_for_confirm_pay=0x7f0800b0;
        public static final int wait_for_evaluate=0x7f0800ad;
        public static final int wait_for_pay=0x7f0800b1;
        public static final int woman=0x7f080078;
        public static final int wrong_appoint_time_hint=0x7f08009e;
        public static final int wrong_mobile_phone=0x7f08008d;
        public static final int xlistview_footer_hint_normal=0x7f08001b;
        public static final int xlistview_footer_hint_over=0x7f08001c;
        public static final int xlistview_footer_hint_ready=0x7f08001d;
        public static final int xlistview_header_hint_loading=0x7f080019;
        public static final int xlistview_header_hint_normal=0x7f080017;
        public static final int xlistview_header_hint_ready=0x7f080018;
        public static final int xlistview_header_last_time=0x7f08001a;
        public static final int yuan=0x7f080039;
        public static final int yuan_start=0x7f080068;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0c000b;
        public static final int BillView_AddWare_linearLayout=0x7f0c0006;
        public static final int BillView_listviewItem_linearLayout=0x7f0c000a;
        /**  A theme for dialogs that want a custom animation when they enter or
 *  exit.
 */
        public static final int DialogAnimation=0x7f0c0004;
        public static final int DialogTheme=0x7f0c0001;
        public static final int NavPage=0x7f0c0000;
        public static final int bill_listview_style=0x7f0c0009;
        public static final int clickable_linearLayout_rounded_rectangle=0x7f0c0005;
        public static final int dialog=0x7f0c0002;
        public static final int login_edittext_style=0x7f0c0007;
        public static final int pop_arrow_style=0x7f0c0008;
        public static final int shareDialog=0x7f0c0003;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator={
            0x010100c4, 0x010100d4, 0x7f01001e, 0x7f010020,
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_android_background=1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_android_orientation=0;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#centered}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_centered=2;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#fillColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_fillColor=4;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#pageColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_pageColor=5;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#radius}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_radius=6;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#snap}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_snap=7;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#strokeColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_strokeColor=8;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#strokeWidth}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_strokeWidth=3;
        public static final int[] LinePageIndicator={
            0x010100d4, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010027, 0x7f010028
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_android_background=0;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#centered}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_centered=1;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#gapWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_gapWidth=6;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#lineWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_lineWidth=5;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#selectedColor}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_selectedColor=2;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#strokeWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_strokeWidth=3;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#unselectedColor}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_unselectedColor=4;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#Inside_Interval}
          attribute's value can be found in the {@link #ProgressBar} array.
        */
        public static final int ProgressBar_Inside_Interval=4;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#Paint_Color}
          attribute's value can be found in the {@link #ProgressBar} array.
        */
        public static final int ProgressBar_Paint_Color=3;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#Paint_Width}
          attribute's value can be found in the {@link #ProgressBar} array.
        */
        public static final int ProgressBar_Paint_Width=2;
        public static final int[] ProgressBar={
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#max}
          attribute's value can be found in the {@link #ProgressBar} array.
        */
        public static final int ProgressBar_max=0;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#fill}
          attribute's value can be found in the {@link #ProgressBar} array.
        */
        public static final int ProgressBar_fill=1;
        /** Pull-to-Refresh
         */
        public static final int[] PullToRefresh={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        public static final int PullToRefresh_ptrAnimationStyle=12;
        public static final int PullToRefresh_ptrDrawable=6;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrDrawableEnd=8;
        public static final int PullToRefresh_ptrDrawableStart=7;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrHeaderBackground=1;
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        public static final int PullToRefresh_ptrMode=4;
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        public static final int PullToRefresh_ptrShowIndicator=5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
        public static final int[] TitlePageIndicator={
            0x01010095, 0x01010098, 0x010100d4, 0x7f01001f,
            0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
            0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
            0x7f010031, 0x7f010032, 0x7f010033
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_android_background=2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_android_textColor=1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textSize}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_android_textSize=0;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#clipPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_clipPadding=4;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#footerColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerColor=5;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#footerIndicatorHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerIndicatorHeight=8;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#footerIndicatorStyle}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerIndicatorStyle=7;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#footerIndicatorUnderlinePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=9;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#footerLineHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerLineHeight=6;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#footerPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerPadding=10;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#linePosition}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_linePosition=11;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#selectedBold}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_selectedBold=12;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#selectedColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_selectedColor=3;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#titlePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_titlePadding=13;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#topPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_topPadding=14;
        public static final int[] UnderlinePageIndicator={
            0x010100d4, 0x7f01001f, 0x7f010034, 0x7f010035,
            0x7f010036
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
        */
        public static final int UnderlinePageIndicator_android_background=0;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#fadeDelay}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
        */
        public static final int UnderlinePageIndicator_fadeDelay=3;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#fadeLength}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
        */
        public static final int UnderlinePageIndicator_fadeLength=4;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#fades}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
        */
        public static final int UnderlinePageIndicator_fades=2;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#selectedColor}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
        */
        public static final int UnderlinePageIndicator_selectedColor=1;
        public static final int[] ViewPagerIndicator={
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d
        };
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#vpiCirclePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#vpiIconPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#vpiLinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#vpiTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#vpiTitlePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;
        /**
          <p>This symbol is the offset where the {@link com.selmero.lib.R.attr#vpiUnderlinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
    }
}
