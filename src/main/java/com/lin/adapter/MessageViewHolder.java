/*
 * Holds a message row's name, time, content, icon and read-status views, kept as the row's tag.
 */
package com.lin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 放置私信中的个人信息
 */
final class MessageViewHolder {
	TextView titleView;
	TextView timeView;
	TextView contentView;
	ImageView iconView;
	TextView statusView;
}
