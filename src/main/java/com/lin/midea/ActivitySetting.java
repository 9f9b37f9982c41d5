/*
 * Shows the settings screen defined in R.xml.preference_settings, stored in the shared preferences
 * file named in onCreate. It reacts to changes of three list preferences and to clicks on the
 * clear-data entry. The preferences name must be set before the XML is loaded so that the entries
 * read and write that file. Each change is applied by calling setValue directly and then returning
 * false, which tells the framework not to store the value again.
 */
package com.lin.midea;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.lin.util.LoadingDialog;
import com.lin.util.SettingsStore;

/**
 * 设置页面
 */
public class ActivitySetting extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	private ListPreference textSizePref;
	private ListPreference backgroundPref;
	private ListPreference cacheTimePref;

	private PreferenceScreen cleanPref;
	private SettingsStore prefHelper;
	LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getPreferenceManager().setSharedPreferencesName("com.lin.idea_preferences");
		addPreferencesFromResource(R.xml.preference_settings);

		this.prefHelper = new SettingsStore(this);
		this.loadingDialog = new LoadingDialog(this);

		this.textSizePref = ((ListPreference) findPreference("textSize"));
		this.textSizePref.setOnPreferenceChangeListener(this);

		this.backgroundPref = ((ListPreference) findPreference("backgroundImage"));
		this.backgroundPref.setOnPreferenceChangeListener(this);

		this.cacheTimePref = ((ListPreference) findPreference("cacheTime"));
		this.cacheTimePref.setOnPreferenceChangeListener(this);

		this.cleanPref = ((PreferenceScreen) findPreference("cleanData"));
		this.cleanPref.setOnPreferenceClickListener(new ClearCachePreferenceListener(this));

		// Stored values are loaded with defaults of "14" for text size and "1" for cache time when
		// the keys are absent; the background preference is not set here.
		this.textSizePref.setValue(this.textSizePref.getSharedPreferences().getString("textSize", "14"));

		this.cacheTimePref.setValue(this.cacheTimePref.getSharedPreferences().getString("cacheTime", "1"));

	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object value) {
		if (pref == this.textSizePref) {
			// A text-size change first clears the stored preferences through SettingsStore and
			// only then writes the new value, so the new size survives the clear.
			this.prefHelper.clearPreferences();
			((ListPreference) pref).setValue(value.toString());

		} else if (this.backgroundPref == pref) {
			((ListPreference) pref).setValue(value.toString());
		} else if (this.cacheTimePref == pref) {

			((ListPreference) pref).setValue(value.toString());
		}

		// Each branch has already saved its value with setValue. Any other preference is left
		// unchanged.
		return false;
	}
}
