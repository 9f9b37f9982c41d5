package com.lin.midea;

/**
 * The only menu resource. Its name matches R$layout.activity_main, but the value differs.
 */
public final class R$menu {
    public static final int activity_main = 2131427328;
}
