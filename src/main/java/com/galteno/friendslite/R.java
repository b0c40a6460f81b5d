package com.galteno.friendslite;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int FBColor=0x7f050000;
    }
    public static final class drawable {
        public static final int camera=0x7f020000;
        public static final int chat=0x7f020001;
        public static final int chat_green=0x7f020002;
        public static final int close=0x7f020003;
        public static final int default1=0x7f020004;
        public static final int envelope=0x7f020005;
        public static final int facebook_icon=0x7f020006;
        public static final int farmville=0x7f020007;
        public static final int home=0x7f020008;
        public static final int ic_menu_back=0x7f020009;
        public static final int ic_menu_refresh=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int imobsters=0x7f02000c;
        public static final int login_button=0x7f02000d;
        public static final int logout_button=0x7f02000e;
        public static final int magicisland=0x7f02000f;
        public static final int notify=0x7f020010;
        public static final int select_chat=0x7f020011;
        public static final int splash=0x7f020012;
        public static final int updated_icon_57x57=0x7f020013;
        public static final int vampirewar=0x7f020014;
        public static final int worldwar=0x7f020015;
        public static final int wwf=0x7f020016;
        public static final int zyngapoker=0x7f020017;
    }
    public static final class id {
        public static final int LinearLayoutMain=0x7f070013;
        public static final int LnearButtons=0x7f07000d;
        public static final int TableLayout01=0x7f070019;
        public static final int TableRow01=0x7f07001a;
        public static final int TableRow02=0x7f070020;
        public static final int back_Page=0x7f070028;
        public static final int btn_Camera=0x7f07001d;
        public static final int btn_Cancel=0x7f070017;
        public static final int btn_Chat=0x7f07001c;
        public static final int btn_Close=0x7f07000a;
        public static final int btn_Envelope=0x7f07001e;
        public static final int btn_FCamera=0x7f070010;
        public static final int btn_FChat=0x7f07000f;
        public static final int btn_FEnvelope=0x7f070011;
        public static final int btn_FLogout=0x7f070012;
        public static final int btn_LibPhoto=0x7f070016;
        public static final int btn_LogoutButton=0x7f07001f;
        public static final int btn_NewPhoto=0x7f070005;
        public static final int btn_Notification=0x7f07000e;
        public static final int btn_Notify=0x7f07001b;
        public static final int btn_Pic=0x7f070001;
        public static final int button1=0x7f07000b;
        public static final int content=0x7f070002;
        public static final int image=0x7f070007;
        public static final int img_Game=0x7f070022;
        public static final int img_Splash=0x7f070021;
        public static final int lbl_name=0x7f070024;
        public static final int linearLayout1=0x7f070025;
        public static final int llh_dialogbox_infoMain=0x7f070014;
        public static final int llv_tvTitleDetailsMain=0x7f070015;
        public static final int message=0x7f070003;
        public static final int negativeButton=0x7f070006;
        public static final int positiveButton=0x7f070004;
        public static final int postButton=0x7f070018;
        public static final int refresh_Page=0x7f070027;
        public static final int surface_camera=0x7f070000;
        public static final int text=0x7f070008;
        public static final int txt_Desc=0x7f070023;
        public static final int view1=0x7f070026;
        public static final int webView1=0x7f07000c;
        public static final int wv_Game=0x7f070009;
    }
    public static final class layout {
        public static final int camerasurface=0x7f030000;
        public static final int custom_dialog=0x7f030001;
        public static final int custom_notification_layout=0x7f030002;
        public static final int games=0x7f030003;
        public static final int home=0x7f030004;
        public static final int infodialog=0x7f030005;
        public static final int main=0x7f030006;
        public static final int main_buttons=0x7f030007;
        public static final int main_window=0x7f030008;
        public static final int rowbuttonlayout=0x7f030009;
        public static final int tab_layout=0x7f03000a;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
