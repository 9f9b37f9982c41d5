/*
 * Refreshes the keyword cloud on click: clears the shown keywords, refills the flow from the
 * activity's keywords, then shows them with argument 2.
 */
package com.lin.midea;

import android.view.View;

final class SearchKeywordClickListener implements View.OnClickListener {

	private ActivitySearchKeyword keyword;

	SearchKeywordClickListener(ActivitySearchKeyword act) {
		this.keyword = act;
	}

	@Override
	public final void onClick(View v) {
		keyword.keywordsFlow.clearKeywords();
		ActivitySearchKeyword.fillKeywords(keyword.keywordsFlow,
				keyword.keywords);
		keyword.keywordsFlow.showKeywords(2);
	}

}
