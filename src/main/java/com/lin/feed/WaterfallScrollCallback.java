/*
 * Keeps memory bounded while the waterfall scrolls, and triggers paging at the bottom. Each event
 * compares the new and previous scroll positions to find the direction, then checks every image
 * view against a window of three scroller heights on either side of scrollY. Views beyond the
 * window on the side being left have their bitmaps freed, and views inside it with no bitmap are
 * reloaded. A final check starts loading the next page once the visible bottom passes the
 * container's height.
 */
package com.lin.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lin.midea.R;
import com.lin.view.ScrollListener;

final class WaterfallScrollCallback implements ScrollListener {
    final WaterfallController owner;

    WaterfallScrollCallback(WaterfallController owner) {
        super();
        this.owner = owner;
    }

    // Frees bitmaps far outside the visible area, reloads those near it,
    // and requests the next page once the bottom is reached.
    @Override
    public final void onScroll(int scrollY, int prevScrollY) {
        try {
            // Scrolling up: with scroller height 800 and scrollY 5000, the window runs from 2600
            // to 7400. A view whose top is at 2000 is freed, and one at 3000 is reloaded if it is
            // empty; views below the window are left alone in this direction.
            if (prevScrollY > scrollY) {
                int index = 0;
                while (index < this.owner.imageViews.size()) {
                    if (((ImageView) this.owner.imageViews.get(index)).getTop() < scrollY - this.owner.scroller.getHeight() * 3) {
                        Bitmap bitmap = ((BitmapDrawable) ((ImageView) this.owner.imageViews.get(index)).getDrawable()).getBitmap();
                        // Freeing uses setImageBitmap(null), which leaves a BitmapDrawable without
                        // a bitmap in the view, the empty state the reload branch tests for; the
                        // url to recycle is looked up in bitmapKeys.
                        if (bitmap != null) {
                            ((ImageView) this.owner.imageViews.get(index)).setImageBitmap(null);
                            this.owner.cacheUtil.recycleBitmap((String) this.owner.bitmapKeys.get(bitmap));
                        }
                    } else if (((ImageView) this.owner.imageViews.get(index)).getTop() >= scrollY - this.owner.scroller.getHeight() * 3 && ((ImageView) this.owner.imageViews.get(index)).getTop() <= scrollY + this.owner.scroller.getHeight() * 3) {
                        Bitmap bitmap = ((BitmapDrawable) ((ImageView) this.owner.imageViews.get(index)).getDrawable()).getBitmap();
                        if (bitmap == null) {
                            String imageUrl = (String) ((ImageView) this.owner.imageViews.get(index)).getTag();
                            try {
                                // The loader's immediate result replaces the drawable now, and the
                                // TopImageCallback carries the index so a later result lands in
                                // the same view.
                                Drawable image = this.owner.imageLoader.loadDrawable(imageUrl, this.owner.activity, true,
                                        new TopImageCallback(this, index));
                                ((ImageView) this.owner.imageViews.get(index)).setImageDrawable(image);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    ++index;
                }
            }

            // Scrolling down mirrors the branch above but frees views whose top lies more than
            // three heights below scrollY. When the position has not changed, neither branch runs.
            if (prevScrollY < scrollY) {
                int index = 0;
                while (index < this.owner.imageViews.size()) {
                    if (((ImageView) this.owner.imageViews.get(index)).getTop() > scrollY + this.owner.scroller.getHeight() * 3) {
                        Bitmap bitmap = ((BitmapDrawable) ((ImageView) this.owner.imageViews.get(index)).getDrawable()).getBitmap();
                        if (bitmap != null) {
                            ((ImageView) this.owner.imageViews.get(index)).setImageBitmap(null);
                            this.owner.cacheUtil.recycleBitmap((String) this.owner.bitmapKeys.get(bitmap));
                        }
                    } else if (((ImageView) this.owner.imageViews.get(index)).getTop() >= scrollY - this.owner.scroller.getHeight() * 3 && ((ImageView) this.owner.imageViews.get(index)).getTop() <= scrollY + this.owner.scroller.getHeight() * 3) {
                        Bitmap bitmap = ((BitmapDrawable) ((ImageView) this.owner.imageViews.get(index)).getDrawable()).getBitmap();
                        if (bitmap == null) {
                            String imageUrl = (String) ((ImageView) this.owner.imageViews.get(index)).getTag();
                            try {
                                Drawable drawable = this.owner.imageLoader.loadDrawable(imageUrl, this.owner.activity, true,
                                        new BottomImageCallback(this, index));
                                ((ImageView) this.owner.imageViews.get(index)).setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    index++;
                }
            }

            // Checked in either direction. loadingMore is set before the decision, so later events
            // skip this block while it stays true, even when no page request is started.
            if (scrollY + this.owner.scroller.getHeight() > this.owner.container.getHeight() && !this.owner.loadingMore && this.owner.scrollLoadEnabled) {
                this.owner.loadingMore = true;
                // When there are no more pages or the settings check is false, the bottom bar icon
                // is hidden instead.
                if (this.owner.hasMorePages && this.owner.networkChecker.isShowIcon()) {
                    new PageLoadTask(this.owner).execute((Object[]) null);

                } else {
                    this.owner.activity.findViewById(R.id.bottombar_addicon)
                            .setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception ends handling of this event, including the page check.
            e.printStackTrace();
        }
    }
}
