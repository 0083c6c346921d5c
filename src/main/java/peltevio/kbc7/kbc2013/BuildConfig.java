package peltevio.kbc7.kbc2013;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
