/*
 * Serializable user record, so it can travel whole in an Intent extra.
 */
package com.lin.model;

import java.io.Serializable;

/**
 * 用户资料：设备用户、用户列表与排行的行
 */
public final class UserProfile implements Serializable {

	public int userId;

	public String loginName;

	public String nickname;

	public String sex;

	public String address;

	public String avatarUrl;

	public int age;

	public String say;

	/** 发布或收藏的数量 **/
	public int num;

	public int fansCount;
}
