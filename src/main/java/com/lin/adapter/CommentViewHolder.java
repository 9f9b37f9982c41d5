/*
 * Holds a comment row's three text views and is kept as the row's tag.
 */
package com.lin.adapter;

import android.widget.TextView;

final class CommentViewHolder {
	TextView titleView;
	TextView authorView;
	TextView contentView;
}
