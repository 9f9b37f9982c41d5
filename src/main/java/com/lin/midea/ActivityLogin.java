/*
 * Collects a user name and a password and submits them as a login request through RequestTask.
 * onClick checks both inputs locally and sends nothing when a check fails. The reply goes to
 * LoginResultCallback.
 */
package com.lin.midea;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lin.ui.base.BaseActivity;
import com.lin.ui.base.RequestTask;
import com.lin.util.CacheKeyGenerator;

import java.util.HashMap;

public class ActivityLogin extends BaseActivity implements View.OnClickListener {

    private EditText userNameEdit, passwordEdit;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_login);
        userNameEdit = (EditText) findViewById(R.id.userName);
        passwordEdit = (EditText) findViewById(R.id.password);
    }

    @Override
    public final void initData() {
        findViewById(R.id.loginSubmit).setOnClickListener(this);
    }

    @Override
    public final void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginSubmit:
                String userName = userNameEdit.getText().toString();
                String psw = passwordEdit.getText().toString();
                // A user name needs at least 6 characters; for example, "abcde" is rejected and no
                // request is sent.
                if (userName == null || userName.length() < 6) {
                    Toast.makeText(this, "用户名不能小于六位", 500).show();
                    return;
                }
                // Any non-empty password passes this check.
                if (psw == null || psw.length() == 0) {
                    Toast.makeText(this, "用户名不能为空", 500).show();
                    return;
                }
                RequestTask task = new RequestTask(this);
                // The callback is attached before execute, so it is in place when the task
                // delivers its result.
                task.setCallback(new LoginResultCallback(this));
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", "19");
                params.put("loginName", userName);
                // The password is sent as the key CacheKeyGenerator derives from it, not as typed.
                params.put("password", CacheKeyGenerator.getInstance().generateKey(psw));
                // The current user's id from helper.loadUser() is sent along with the credentials.
                params.put("userId", String.valueOf(helper.loadUser().userId));
                params.put("flag", "1");
                // The single map is wrapped in a one-element array for execute.
                task.execute(new HashMap[]{params});
                break;
        }
    }
}
