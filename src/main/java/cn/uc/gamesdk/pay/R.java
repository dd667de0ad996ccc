package cn.uc.gamesdk.pay;

public final class R {

    public static final class attr {
    }

    public static final class string {
        public static final int build_time = 0x7f020000;
    }
}
