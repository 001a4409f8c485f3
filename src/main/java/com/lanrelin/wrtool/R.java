package com.lanrelin.wrtool;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int launch_background = 2131165343;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class string {
        public static int applicationName = 2131820579;

        private string() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131886390;

        public static int NormalTheme = 2131886418;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132017152;

        private xml() {
        }
    }
}
