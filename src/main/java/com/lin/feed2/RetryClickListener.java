/*
 * Retry handler for the SimpleListAdapter footer: it resets the footer to its load state, shows
 * it, and asks the source for more items.
 */
package com.lin.feed2;

import android.view.View;

final class RetryClickListener
  implements View.OnClickListener
{
  private SimpleListAdapter adapter;

  RetryClickListener(SimpleListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View view)
  {
    this.adapter.setFooterState(false);
    this.adapter.setLoadingFooter(true);
    this.adapter.source.loadMore(this.adapter);
  }
}
