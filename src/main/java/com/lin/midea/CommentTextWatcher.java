/*
 * Caps the comment field at maxLength characters and shows how many remain. onTextChanged stores
 * the latest text, and afterTextChanged checks that stored text to trim any overflow.
 */
package com.lin.midea;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {

	private ActivitySendComment comment;
	private CharSequence text;
	private int selection;

	CommentTextWatcher(ActivitySendComment activity) {
		this.comment = activity;
	}

	@Override
	public final void onTextChanged(CharSequence cs, int start, int before,
			int count) {
		text = cs;
	}

	@Override
	public final void beforeTextChanged(CharSequence cs, int start, int count,
			int after) {

	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// With maxLength 140 and 145 characters pasted, the label first shows -5; the trim below
		// then re-enters this watcher and the label shows 0.
		int num = comment.maxLength - editable.length();
		comment.countText.setText("可输入:" + num);
		selection = comment.contentEdit.getSelectionStart();
		comment.contentEdit.getSelectionEnd();
		if (text.length() > comment.maxLength) {
			editable.replace(comment.maxLength, comment.contentEdit.length(), "");
			// setText re-enters this watcher, so keep the cursor position first
			int position = selection;
			comment.contentEdit.setText(editable);
			comment.contentEdit.setSelection(position);
		}
	}

}
