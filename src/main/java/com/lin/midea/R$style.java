package com.lin.midea;

/**
 * Style ids, not in name order. For example, textLblack18 has the lowest value of the textLblack
 * group and textLblack12 the highest.
 */
public final class R$style {
    public static final int AppTheme = 2131361792;
    public static final int DialogAboutTheme = 2131361811;
    public static final int DialogLoading = 2131361810;
    public static final int awkwardContent = 2131361809;
    public static final int awkwardDetail = 2131361807;
    public static final int awkwardName = 2131361808;
    public static final int loading_text = 2131361793;
    public static final int textBlack16 = 2131361802;
    public static final int textLblack12 = 2131361797;
    public static final int textLblack14 = 2131361796;
    public static final int textLblack16 = 2131361795;
    public static final int textLblack18 = 2131361794;
    public static final int textLgray12 = 2131361804;
    public static final int textLgray14 = 2131361798;
    public static final int textLgray16 = 2131361803;
    public static final int textPink14 = 2131361800;
    public static final int textWhite12 = 2131361799;
    public static final int textWhite14 = 2131361801;
    public static final int textWhite18 = 2131361806;
    /**
     * text_12lblue and textlblue12 are two separate styles with different values.
     */
    public static final int text_12lblue = 2131361814;
    public static final int textlblue12 = 2131361805;
    /**
     * R$drawable.topbar_bg shares this name. Pass this id where a style is expected and that one
     * where a drawable is.
     */
    public static final int topbar_bg = 2131361813;
    public static final int type_name = 2131361812;
}
