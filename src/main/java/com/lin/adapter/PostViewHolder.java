/*
 * Holds a post row's three text views, its image, GIF badge and like count, kept as the row's tag.
 */
package com.lin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PostViewHolder {
	TextView titleView;
	TextView authorView;
	TextView contentView;
	ImageView imageView;
	ImageView gifIconView;
	TextView countView;
}
