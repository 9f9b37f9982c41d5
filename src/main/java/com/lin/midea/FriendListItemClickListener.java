/*
 * Opens ActivityUserCollect for the tapped friend and passes the profile as the user extra.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lin.model.UserProfile;

/**
 * 好友列表选中事件
 */
final class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    
    private ActivityFriendList activity;
    
    FriendListItemClickListener(ActivityFriendList activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter index is the list position minus one, so list position 1 is adapter item 0.
        UserProfile um = (UserProfile) this.activity.adapter
                .getItem(position - 1);
        Intent intent = new Intent(this.activity.getContext(), ActivityUserCollect.class);
        intent.putExtra("user", um);
        this.activity.startActivity(intent);
    }

}
