/*
 * Checks a registration form and, when it passes, sends request type 19 through RequestTask, with
 * RegisterCallback handling the reply. The request carries the login name, a key generated from
 * the password, the current user id and flag 2.
 */
package com.lin.midea;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lin.ui.base.BaseActivity;
import com.lin.ui.base.RequestTask;
import com.lin.util.CacheKeyGenerator;

import java.util.HashMap;

public class ActivityRegist extends BaseActivity implements View.OnClickListener {
	private EditText confirmInput;
	private EditText passwordInput;
	private EditText userNameInput;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_regist);
		userNameInput = ((EditText) findViewById(R.id.name_input));
		passwordInput = ((EditText) findViewById(R.id.password_input));
		confirmInput = ((EditText) findViewById(R.id.confirm_input));
	}

	@Override
	public final void initData() {
		findViewById(R.id.regist_ok).setOnClickListener(this);
	
	}

	@Override
	public final void initListener() {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_ok:
			String userName = userNameInput.getText().toString();
			String password = passwordInput.getText().toString();
			String confirm = confirmInput.getText().toString();
			// Checks run in order and stop at the first failure, each showing a toast: a name
			// under six characters such as abcde, then an empty password, then a confirmation that
			// differs.
			if ((userName == null) || (userName.length() < 6)) {
				Toast.makeText(this, "用户名不能小于六位", 500).show();
			} else if ((password == null) || (confirm == null)
					|| (password.length() == 0)) {
				Toast.makeText(this, "用户名不能为空", 500).show();
			} else if (!password.equals(confirm)) {
				Toast.makeText(this, "两次输入的密码不同", 500).show();
			} else {
				RequestTask task = new RequestTask(this);
				task.setCallback(new RegisterCallback(this));
				HashMap params = new HashMap();
				params.put("type", "19");
				params.put("loginName", userName);
				// The typed password enters the request only as the key CacheKeyGenerator derives
				// from it.
				params.put("password",
						CacheKeyGenerator.getInstance().generateKey(password));
				params.put("userId", String.valueOf(helper.loadUser().userId));
				params.put("flag", "2");
				task.execute(new HashMap[] { params });
			}
			break;
		}

	}

}
