package com.lin.midea;

/**
 * Color resource ids. Their values do not follow name order, so neighbouring names say nothing
 * about neighbouring ids.
 */
public final class R$color {
    public static final int author_color = 2131165213;
    public static final int black = 2131165201;
    /**
     * This is not R$drawable.blue. The names match but the values and resource types differ.
     */
    public static final int blue = 2131165191;
    public static final int cloud = 2131165196;
    public static final int color3 = 2131165211;
    public static final int color_d = 2131165197;
    public static final int color_gray = 2131165187;
    public static final int default_circle_indicator_fill_color = 2131165204;
    public static final int default_circle_indicator_stroke_color = 2131165205;
    public static final int default_title_indicator_footer_color = 2131165206;
    public static final int default_title_indicator_selected_color = 2131165207;
    public static final int default_title_indicator_text_color = 2131165208;
    public static final int fenhong = 2131165203;
    public static final int focused = 2131165210;
    public static final int follow_item_back = 2131165215;
    /**
     * gray, color_gray, lgray, lgray2 and mgray are five separate ids, and nothing here relates
     * their values.
     */
    public static final int gray = 2131165216;
    public static final int lblack = 2131165186;
    public static final int lblue = 2131165190;
    public static final int lgray = 2131165184;
    public static final int lgray2 = 2131165185;
    public static final int listBack = 2131165189;
    public static final int llblack = 2131165192;
    public static final int lorange = 2131165199;
    public static final int mgray = 2131165188;
    public static final int mods_color = 2131165212;
    public static final int null_color = 2131165209;
    public static final int orange = 2131165198;
    public static final int pink = 2131165200;
    /**
     * Both selectors here are color-typed ids, unlike R$drawable.main_tab_text_selector, which is
     * a drawable.
     */
    public static final int tab_index_selector = 2131165218;
    public static final int tab_text_selector = 2131165219;
    public static final int tcolor = 2131165202;
    public static final int text_color = 2131165214;
    public static final int tip = 2131165195;
    public static final int tip_current = 2131165194;
    public static final int tv_message_color = 2131165217;
    public static final int white = 2131165193;
}
