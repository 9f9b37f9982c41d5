/*
 * One loaded page: its items and the overall item count, which some tasks leave at 0.
 */
package com.lin.feed2;

import java.util.ArrayList;

public final class PageResult
{
  public ArrayList items;
  public int total;
}
