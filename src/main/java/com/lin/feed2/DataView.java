/*
 * Callbacks a page source uses to push loaded items into a view and to toggle its loading, retry
 * and extra footers.
 */
package com.lin.feed2;

import android.view.View;

import java.util.ArrayList;

public abstract interface DataView
{
  public abstract void appendItems(ArrayList items);

  public abstract View getExtraFooter();

  public abstract void prependItems(ArrayList items);

  public abstract void setExtraFooter(boolean enable);

  public abstract void setFooterState(boolean enable);

  public abstract void setLoadingFooter(boolean enable);
}
