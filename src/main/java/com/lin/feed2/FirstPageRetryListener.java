/*
 * Restarts the first-page load after a failure. It shows the controller's load view again and
 * hides the footer holding the retry button, then runs a new FirstPageLoader with the same
 * controller in both argument places.
 */
package com.lin.feed2;

import android.view.View;

import com.lin.midea.R;

/**
 * Retry button handler for a failed first page.
 */
final class FirstPageRetryListener
  implements View.OnClickListener
{
  private final View footerView;
  private FeedController controller;

  FirstPageRetryListener(FeedController controller, View footerView)
  {
    this.controller = controller;
    this.footerView = footerView;
  }

  public final void onClick(View view)
  {
    // Shows that view again and hides the failure layout before reloading.
    this.controller.activity.findViewById(R.id.load).setVisibility(View.VISIBLE);
    this.footerView.setVisibility(View.GONE);
    new FirstPageLoader(this.controller, this.controller).execute(new Void[0]);
  }
}
