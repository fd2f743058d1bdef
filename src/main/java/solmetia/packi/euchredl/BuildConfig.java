package solmetia.packi.euchredl;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
