/*
 * Sends the text typed in a feedback dialog to the server as a type 18 request carrying the
 * current user id.
 */
package com.lin.midea;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lin.ui.base.RequestTask;

import java.util.HashMap;

/**
 * 反馈面板触发事件
 */
final class MainTabFeedbackListener implements DialogInterface.OnClickListener {
    
    private final EditText input;
    private ActivityMainTab tab;
    
    MainTabFeedbackListener(ActivityMainTab tab, EditText et) {
        this.tab = tab;
        this.input = et;
    }

    /**
     * 反馈面板触发发送
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // send message to server
        RequestTask task = new RequestTask(this.tab.getContext());
        // post param
        HashMap<String, String> params = new HashMap<String, String>();
        // No callback is set on the task, so nothing here handles the server's reply.
        params.put("type", "18");
        params.put("userId", this.tab.helper.loadUser().userId + "");
        // The text is read when a button is pressed, and an empty text is sent as it is.
        params.put("msg", this.input.getText().toString());
        task.execute(new HashMap[] { params });
    }

}
