package com.lin.midea;

/**
 * Holds the single XML resource id. Like the other ids, it is a compile-time constant inlined into
 * callers.
 */
public final class R$xml {
    public static final int preferences = 2131034112;
}
