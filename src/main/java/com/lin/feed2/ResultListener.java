package com.lin.feed2;

/**
 * code is a result code; result is a PageResult, or null on failure codes.
 */
public abstract interface ResultListener
{
  public abstract void onResult(int code, Object result);
}
