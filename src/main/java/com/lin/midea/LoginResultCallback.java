/*
 * After a login request, shows the server's data text in a toast, tells the application that login
 * happened, starts StartActivity and closes the login screen.
 */
package com.lin.midea;

import android.content.Intent;
import android.widget.Toast;

import com.lin.ui.base.ResponseCallback;
import com.lin.util.JokeApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录后重定向触发事件
 */
final class LoginResultCallback implements ResponseCallback {
    
    private ActivityLogin loginActivity;
    
    LoginResultCallback(ActivityLogin login) {
        this.loginActivity = login;
    }

    @Override
    public final void onResult(JSONObject jsonObject) {
        try {
            // If the reply has no data field, getString throws first, and neither the login hook
            // nor the navigation runs.
            Toast.makeText(this.loginActivity.getContext(), 
                    jsonObject.getString("data"), 
                    500).show();
            // login success
            ((JokeApplication) this.loginActivity.getApplication()).onLogin();
            Intent intent = new Intent(this.loginActivity.getContext(), StartActivity.class);
            this.loginActivity.startActivity(intent);
            // Finishing removes the login screen, so back from the new activity does not return to
            // it.
            this.loginActivity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
