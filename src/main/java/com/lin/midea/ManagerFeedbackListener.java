/*
 * Sends the feedback typed in the settings screen's dialog to the server as a type 18 request,
 * with the current user id and the text.
 */
package com.lin.midea;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lin.ui.base.RequestTask;

import java.util.HashMap;

/**
 * 意见反馈面板触发发送
 */
final class ManagerFeedbackListener implements DialogInterface.OnClickListener {

    private final EditText input;
    private ActivityManager manager;
    
    /**
     * 意见反馈面板触发发送
     * 
     * @param editText 意见反馈输入项
     */
    ManagerFeedbackListener(ActivityManager manager, EditText editText) {
        this.manager = manager;
        this.input = editText;
    }

    /**
     * Runs for any button this listener is attached to; the request is fire-and-forget, since the
     * task is given no callback.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // send message to server
        RequestTask task = new RequestTask(this.manager.getContext());
        // post param
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "18");
        params.put("userId", this.manager.helper.loadUser().userId + "");
        params.put("msg", this.input.getText().toString());
        task.execute(new HashMap[] { params });
    }

}
