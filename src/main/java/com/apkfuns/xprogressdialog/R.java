package com.apkfuns.xprogressdialog;

public final class R {
    public static final class attr {
        public static final int heartColor = 2130903164;
    }
    public static final class dimen {
        public static final int padding_dialog_bg = 2131099880;
        public static final int spot_progress_margin = 2131099881;
        public static final int spot_progress_spot_size = 2131099882;
        public static final int spot_progress_width = 2131099883;
    }
    public static final class drawable {
        public static final int bg_dialog = 2131165268;
        public static final int spot = 2131165302;
    }
    public static final class id {
        public static final int message = 2131230897;
        public static final int progress = 2131230934;
    }
    public static final class layout {
        public static final int view_xprogressdialog_circle_progress = 2131361889;
        public static final int view_xprogressdialog_heart_progress = 2131361890;
        public static final int view_xprogressdialog_spot = 2131361891;
    }
    public static final class style {
        public static final int dialog_msg_text = 2131624305;
    }
    public static final class styleable {
        public static final int[] HeartProgressView = new int[]{2130903164};
        public static final int HeartProgressView_heartColor = 0;
    }
}
