package com.talbevo.sajjadiyah;

public final class R {
    public static final class anim {
        public static final int appear=0x7f040000;
        public static final int fadein=0x7f040001;
        public static final int fadeout=0x7f040002;
        public static final int gallery_rotate=0x7f040003;
        public static final int push_down_in=0x7f040004;
        public static final int push_down_out=0x7f040005;
        public static final int push_left_in=0x7f040006;
        public static final int push_left_out=0x7f040007;
        public static final int push_right_in=0x7f040008;
        public static final int push_right_out=0x7f040009;
        public static final int push_up_in=0x7f04000a;
        public static final int push_up_out=0x7f04000b;
        public static final int rotation=0x7f04000c;
        public static final int slide_in_left=0x7f04000d;
        public static final int slide_in_right=0x7f04000e;
        public static final int slide_in_up=0x7f04000f;
        public static final int slide_out_left=0x7f040010;
        public static final int slide_out_right=0x7f040011;
        public static final int slide_out_up=0x7f040012;
        public static final int slide_right_in=0x7f040013;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050003;
        public static final int blue=0x7f05000b;
        public static final int brown=0x7f050007;
        public static final int cl_white=0x7f050000;
        public static final int color_button_blue=0x7f050006;
        public static final int gray=0x7f050002;
        public static final int green=0x7f050005;
        public static final int red=0x7f05000d;
        public static final int tab=0x7f05000e;
        public static final int text=0x7f050001;
        public static final int title_html=0x7f05000a;
        public static final int transparent=0x7f05000c;
        public static final int violet=0x7f050004;
        public static final int white=0x7f050009;
        public static final int yellow=0x7f050008;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int aamal1=0x7f020000;
        public static final int about1=0x7f020001;
        public static final int bg_black_transparent=0x7f020002;
        public static final int bg_header=0x7f020003;
        public static final int bg_header_search=0x7f020004;
        public static final int bg_home=0x7f020005;
        public static final int bg_listview=0x7f020006;
        public static final int bg_search=0x7f020007;
        public static final int bg_tab=0x7f020008;
        public static final int bt_chevron_arrow=0x7f020009;
        public static final int bt_search=0x7f02000a;
        public static final int button2=0x7f02000b;
        public static final int common=0x7f02000c;
        public static final int dedication=0x7f02000d;
        public static final int duas1=0x7f02000e;
        public static final int flag_brasil=0x7f02000f;
        public static final int flag_english=0x7f020010;
        public static final int flag_france=0x7f020011;
        public static final int flag_india=0x7f020012;
        public static final int flag_japan=0x7f020013;
        public static final int flag_vietnamese=0x7f020014;
        public static final int friday1=0x7f020015;
        public static final int header_main_screen=0x7f020016;
        public static final int house=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int ic_player_handler=0x7f020019;
        public static final int ic_search=0x7f02001a;
        public static final int ic_speaker=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int icon_audio=0x7f02001d;
        public static final int icon_audio_active=0x7f02001e;
        public static final int icon_back=0x7f02001f;
        public static final int icon_delete=0x7f020020;
        public static final int icon_download=0x7f020021;
        public static final int icon_favourites=0x7f020022;
        public static final int icon_favourites_active=0x7f020023;
        public static final int icon_html=0x7f020024;
        public static final int icon_search=0x7f020025;
        public static final int icon_share=0x7f020026;
        public static final int icon_translate=0x7f020027;
        public static final int img_back=0x7f020028;
        public static final int img_btn_pause=0x7f020029;
        public static final int img_btn_play=0x7f02002a;
        public static final int img_seekbar_bg=0x7f02002b;
        public static final int img_seekbar_progress_blue=0x7f02002c;
        public static final int munajaat1=0x7f02002d;
        public static final int namaz1=0x7f02002e;
        public static final int rajab1=0x7f02002f;
        public static final int ramadhan1=0x7f020030;
        public static final int seek_handler=0x7f020031;
        public static final int seekbar_progress=0x7f020032;
        public static final int seekbar_progress_bg=0x7f020033;
        public static final int splashscreen=0x7f020034;
        public static final int splashscreen1=0x7f020035;
        public static final int surahs1=0x7f020036;
        public static final int taqeebat1=0x7f020037;
        public static final int ziyaraat1=0x7f020038;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0025;
        public static final int btnDeleteSearch=0x7f0a0022;
        public static final int btnSearhNormal=0x7f0a0002;
        public static final int btncancel=0x7f0a0019;
        public static final int fragmentFavourites=0x7f0a0012;
        public static final int fragmentHtml1=0x7f0a0010;
        public static final int fragmentHtml2=0x7f0a0011;
        public static final int fragmentMainScreen=0x7f0a000f;
        public static final int imgDownload=0x7f0a000c;
        public static final int imgFavourites=0x7f0a0016;
        public static final int imgFavouritesActive=0x7f0a001f;
        public static final int imgHeader=0x7f0a0000;
        public static final int imgHtml1=0x7f0a0014;
        public static final int imgHtml2=0x7f0a0015;
        public static final int imgMainScreen=0x7f0a0013;
        public static final int imgPlay=0x7f0a000d;
        public static final int imgRowItem=0x7f0a001b;
        public static final int imgStart=0x7f0a000b;
        public static final int layoutSearch=0x7f0a0021;
        public static final int lblDescription=0x7f0a001d;
        public static final int lblName=0x7f0a001c;
        public static final int lblNameArabic=0x7f0a001e;
        public static final int lblTitleHtml=0x7f0a0008;
        public static final int lsvFavourites=0x7f0a0001;
        public static final int lsvMainScreen=0x7f0a0004;
        public static final int lsvSubMenuScreen=0x7f0a0023;
        public static final int pageContent=0x7f0a0006;
        public static final int pb=0x7f0a000e;
        public static final int progressBar1=0x7f0a0018;
        public static final int relativeLayout=0x7f0a0009;
        public static final int relativeLayout1=0x7f0a0007;
        public static final int rllHeaderSubmenu=0x7f0a0020;
        public static final int seekBar1=0x7f0a000a;
        public static final int shape_my=0x7f0a0024;
        public static final int tv1=0x7f0a0017;
        public static final int tvper=0x7f0a001a;
        public static final int txtSearchKeyword=0x7f0a0003;
        public static final int wbvHtmlPage=0x7f0a0005;
    }
    public static final class layout {
        public static final int fragment_favourites=0x7f030000;
        public static final int fragment_homescreen=0x7f030001;
        public static final int fragment_html1=0x7f030002;
        public static final int fragment_html2=0x7f030003;
        public static final int fragment_tabsearch=0x7f030004;
        public static final int html_fragment_acitivity=0x7f030005;
        public static final int html_page_activity=0x7f030006;
        public static final int layout_progress_dialog=0x7f030007;
        public static final int page_main_screen=0x7f030008;
        public static final int page_splash_screen=0x7f030009;
        public static final int progressdialog=0x7f03000a;
        public static final int row_item_favourites=0x7f03000b;
        public static final int row_item_home=0x7f03000c;
        public static final int row_item_sub_menu=0x7f03000d;
        public static final int submenu_activity=0x7f03000e;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f060005;
        public static final int alert_no_audio=0x7f060003;
        public static final int alert_play_in_sdcard=0x7f060002;
        public static final int alert_play_online=0x7f060001;
        public static final int app_name=0x7f060004;
        public static final int button_cancel=0x7f06000a;
        public static final int button_no=0x7f060008;
        public static final int button_ok=0x7f060007;
        public static final int button_oui=0x7f060009;
        public static final int com_crashlytics_android_build_id=0x7f060000;
        public static final int hello_world=0x7f060006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f07002f;
        /** 
         Application theme. 
        */
        public static final int AppTheme=0x7f070020;
        public static final int Button=0x7f07000c;
        public static final int Button_Normal=0x7f070022;
        public static final int Button_Normal_ButtonBlue=0x7f070025;
        public static final int Button_Normal_ButtonRed=0x7f070026;
        public static final int Button_Normal_Gray=0x7f070027;
        public static final int Button_Normal_Violet=0x7f070023;
        public static final int Button_Normal_White=0x7f070028;
        public static final int Button_Normal_Yellow=0x7f070024;
        public static final int Layout=0x7f070000;
        public static final int Layout_FillWidth=0x7f070001;
        public static final int Layout_FillWidthHeight=0x7f070002;
        public static final int Layout_FillWidthHeight_Vertical=0x7f070005;
        public static final int Layout_FillWidth_Vertical=0x7f070004;
        public static final int Layout_Weight=0x7f070007;
        public static final int Layout_Weight_Height=0x7f07000a;
        public static final int Layout_Weight_HeightFillWidth=0x7f07000b;
        public static final int Layout_Weight_Width=0x7f070008;
        public static final int Layout_Weight_WidthFillHeight=0x7f070009;
        public static final int Layout_WrapWidthHeight=0x7f070003;
        public static final int Layout_WrapWidthHeight_Vertical=0x7f070006;
        public static final int ListView=0x7f07001f;
        public static final int Text=0x7f07000d;
        public static final int Text_Content=0x7f07001a;
        public static final int Text_Content_Black=0x7f07001b;
        public static final int Text_Content_DarkerGray=0x7f07001c;
        public static final int Text_Content_Gray=0x7f07002d;
        public static final int Text_Content_Violet=0x7f07002e;
        public static final int Text_Content_White=0x7f07001d;
        public static final int Text_FillWidth=0x7f07000e;
        public static final int Text_FillWidth_Bold=0x7f070010;
        public static final int Text_FillWidth_Italic=0x7f070012;
        public static final int Text_Header=0x7f070014;
        public static final int Text_Shadow=0x7f07001e;
        public static final int Text_Title=0x7f070015;
        public static final int Text_Title_Black=0x7f070017;
        public static final int Text_Title_Bold=0x7f070016;
        public static final int Text_Title_Bold_Gray=0x7f070029;
        public static final int Text_Title_Bold_Violet=0x7f07002a;
        public static final int Text_Title_DarkerGray=0x7f070018;
        public static final int Text_Title_Gray=0x7f07002c;
        public static final int Text_Title_Violet=0x7f07002b;
        public static final int Text_Title_White=0x7f070019;
        public static final int Text_WrapWidth=0x7f07000f;
        public static final int Text_WrapWidth_Big=0x7f070021;
        public static final int Text_WrapWidth_Bold=0x7f070011;
        public static final int Text_WrapWidth_Italic=0x7f070013;
    }
}
