/*
 * What an adapter calls to start the first load, request more, and read the loading state and item
 * cap.
 */
package com.lin.feed2;

public abstract interface PageSource
{
  public abstract int getMaxItems();

  public abstract boolean isLoading();

  public abstract void loadInitial(DataView dataView);

  public abstract void loadMore(DataView dataView);
}
