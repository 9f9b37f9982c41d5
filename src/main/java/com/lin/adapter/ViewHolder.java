/*
 * Holds a popup row's text view so a recycled row can skip the lookup.
 */
package com.lin.adapter;

import android.widget.TextView;

/**
 * 弹出框列表项
 */
final class ViewHolder {
    TextView label;
}
