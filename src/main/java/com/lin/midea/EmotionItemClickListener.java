/*
 * Inserts the tapped emotion into the comment box at the cursor, reading that emotion's map from
 * EmotionLoadTask's list by grid position.
 */
package com.lin.midea;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.lin.util.ImageUtils;

import java.util.Map;

final class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	private EmotionLoadTask task;

	EmotionItemClickListener(EmotionLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onItemClick(AdapterView parent, View itemView,
			int position, long id) {
		Map<String, Object> map = (Map) task.emotions.get(position);
		int old = task.activity.commentInput.getText().toString()
				.length();
		// Caps the comment at 140 characters using the name's length: with 135 characters typed, a
		// 6-character name gives 141 and the tap is ignored.
		if (old + ((String) map.get("name")).length() <= 140) {
			ImageUtils builder = new ImageUtils();
			SpannableString spannableString = builder.buildEmotionText(
					(String) map.get("name"), this.task.activity.getContext());
			int start = task.activity.commentInput.getSelectionStart();
			this.task.activity.commentInput.getText().insert(start, spannableString);
		}
	}

}
