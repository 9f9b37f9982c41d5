/*
 * Serializable record for one listed item: its text, status, type, poster's id, nickname and
 * avatar, contact details, tags and size.
 */
package com.lin.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 条目信息封装
 */
public final class ItemInfo implements Serializable {

	public int itemId;

	public String title;

	public String subtitle;

	public int status;

	public int type;

	public String nickname;

	public String avatarUrl;

	public int userId;

	public String phone;

	public String address;

	/**
	 * tags is a raw ArrayList, so its element type is not checked.
	 */
	public ArrayList tags;

	public int width;

	public int height;

	public int count;
}
