/*
 * Holds the time, content button and avatar of one system message row.
 */
package com.lin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 放置系统消息中的信息
 */
final class SystemMessageViewHolder {
	TextView timeView; // 时间视图
	TextView contentButton; // 内容按钮
	ImageView avatarView; // 用户头像
}
