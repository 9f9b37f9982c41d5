/*
 * On a long press in a list bound with flag "7", shows the activity's managed dialog with id 11.
 */
package com.lin.feed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final Activity activity;
    private ListBinder binder;

    ListItemLongClickListener(ListBinder binder, Activity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        ListBinder listBinder = this.binder;
        this.binder.adapter.getItem(position - 1);
        this.activity.showDialog(11);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
