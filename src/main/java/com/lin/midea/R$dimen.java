package com.lin.midea;

/**
 * Dimension ids. The values ascend small, medium, large, which is the reverse of the declaration
 * order.
 */
public final class R$dimen {
    public static final int padding_large = 2131230722;
    public static final int padding_medium = 2131230721;
    public static final int padding_small = 2131230720;
}
