/*
 * Holds a row's three text views plus its avatar, photo and GIF badge images, kept as the row's
 * tag.
 */
package com.lin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	TextView titleView;
	TextView authorView;
	TextView contentView;
	ImageView avatarView;
	ImageView photoView;
	ImageView gifIconView;
}
