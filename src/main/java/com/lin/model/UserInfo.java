/*
 * Serializable record of a user's gender, email, name, age, year, province and city.
 */
package com.lin.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public final class UserInfo implements Serializable {

	public int gender;

	public String email;

	public String name;

	public int age;

	public int year;

	public String province;

	public String city;
}
