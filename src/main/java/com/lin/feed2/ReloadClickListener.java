/*
 * Reload button handler for a failed later page: it puts the loading footer back, removes the
 * extra footer, and starts a new LoadMorePageTask that reports to the same controller.
 */
package com.lin.feed2;

import android.view.View;

final class ReloadClickListener
  implements View.OnClickListener
{
  private FeedController controller;

  ReloadClickListener(FeedController controller)
  {
    this.controller = controller;
  }

  public final void onClick(View view)
  {
    this.controller.view.setLoadingFooter(true);
    this.controller.view.setExtraFooter(false);
    new LoadMorePageTask(this.controller, this.controller, (byte)0).execute(new Integer[] { Integer.valueOf(this.controller.items.size()) });
  }
}
