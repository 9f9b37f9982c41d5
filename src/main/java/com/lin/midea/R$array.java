package com.lin.midea;

/**
 * Array resource ids. cacheTime and cacheTimeStr, and textStyle and textStyleStr, are separate
 * arrays, and nothing here ties their lengths together.
 */
public final class R$array {
    public static final int background = 2131099654;
    public static final int cacheTime = 2131099652;
    public static final int cacheTimeStr = 2131099653;
    public static final int softKey = 2131099648;
    public static final int textSize = 2131099649;
    public static final int textStyle = 2131099651;
    public static final int textStyleStr = 2131099650;
}
