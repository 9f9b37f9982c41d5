package com.lin.feed2;

/**
 * paramInt is a result code; paramObject is a PageResult, or null on failure codes.
 */
public abstract interface ResultListener
{
  public abstract void onResult(int paramInt, Object paramObject);
}
