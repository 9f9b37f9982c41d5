/*
 * Opens ActivityImageList in web mode on the given url when the view is clicked; a null url makes
 * the click do nothing. The ImageLoader's context must be an Activity, since it is cast to one to
 * start the intent.
 */
package com.lin.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lin.midea.ActivityImageList;

final class OpenLinkClickListener implements View.OnClickListener {
    private final String url;
    private ImageLoader outer;

    OpenLinkClickListener(ImageLoader imageLoader, String url) {
        this.outer = imageLoader;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (this.url != null) {
            Intent intent = new Intent(this.outer.context, ActivityImageList.class);
            intent.putExtra("web", true);
            intent.putExtra("url", this.url);
            ((Activity) this.outer.context).startActivity(intent);
        }

    }
}
