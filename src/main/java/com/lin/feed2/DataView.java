package com.lin.feed2;

import android.view.View;

import java.util.ArrayList;

/**
 * Calls a PageSource makes into a list or grid to add items and switch its footers.
 */
public abstract interface DataView
{
  public abstract void appendItems(ArrayList paramArrayList);

  public abstract View getExtraFooter();

  public abstract void prependItems(ArrayList paramArrayList);

  public abstract void setExtraFooter(boolean paramBoolean);

  public abstract void setFooterState(boolean paramBoolean);

  public abstract void setLoadingFooter(boolean paramBoolean);
}
