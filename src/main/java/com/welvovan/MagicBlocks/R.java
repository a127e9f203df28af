package com.welvovan.MagicBlocks;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_color=0x7f020000;
        public static final int ic_contact=0x7f020001;
        public static final int ic_dev=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int loading=0x7f020004;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int activity_magic_blocks=0x7f030000;
    }
    public static final class menu {
        public static final int magic_blocks=0x7f090000;
    }
    public static final class raw {
        public static final int bell=0x7f040000;
        public static final int bgmusic1=0x7f040001;
        public static final int bgmusic2=0x7f040002;
        public static final int bgmusic3=0x7f040003;
        public static final int bgmusicinst=0x7f040004;
        public static final int buttonclick=0x7f040005;
        public static final int camera=0x7f040006;
        public static final int failalert=0x7f040007;
        public static final int gamewon=0x7f040008;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int already_registered=0x7f070005;
        public static final int app_name=0x7f070003;
        public static final int banner=0x7f07001a;
        public static final int closebanner=0x7f07001b;
        public static final int error_config=0x7f070004;
        public static final int evaluate=0x7f070019;
        public static final int gameexit=0x7f070016;
        public static final int gamegift=0x7f070018;
        public static final int gamepause=0x7f070017;
        public static final int gamestart=0x7f070015;
        public static final int gcm_deleted=0x7f07000b;
        public static final int gcm_error=0x7f070009;
        public static final int gcm_message=0x7f070008;
        public static final int gcm_recoverable_error=0x7f07000a;
        public static final int gcm_registered=0x7f070006;
        public static final int gcm_unregistered=0x7f070007;
        public static final int hello=0x7f070002;
        public static final int hello_world=0x7f070001;
        public static final int options_clear=0x7f070013;
        public static final int options_exit=0x7f070014;
        public static final int options_register=0x7f070011;
        public static final int options_unregister=0x7f070012;
        public static final int server_register_error=0x7f07000f;
        public static final int server_registered=0x7f07000d;
        public static final int server_registering=0x7f07000c;
        public static final int server_unregister_error=0x7f070010;
        public static final int server_unregistered=0x7f07000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
