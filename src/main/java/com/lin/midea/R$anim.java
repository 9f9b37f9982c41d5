package com.lin.midea;

/**
 * Animation resource ids. They are numbered consecutively in name order. As static final ints they
 * are inlined into every class that reads them, so callers keep the old values until they are
 * recompiled.
 */
public final class R$anim {
    public static final int fading_in = 2130968576;
    public static final int fading_out = 2130968577;
    public static final int push_left_in = 2130968578;
    public static final int push_left_out = 2130968579;
    public static final int push_right_in = 2130968580;
    public static final int push_right_out = 2130968581;
    public static final int scale_in = 2130968582;
    public static final int scale_out = 2130968583;
}
