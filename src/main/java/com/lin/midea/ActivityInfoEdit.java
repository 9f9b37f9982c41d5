/*
 * Edits one text value passed in the msg extra and returns it to the calling activity. The flag
 * extra is stored unchanged and returned with the edited text in the result. Saving is refused
 * while the text is empty.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lin.ui.base.BaseActivity;

public class ActivityInfoEdit extends BaseActivity implements View.OnClickListener {

    private EditText editText;
    /**
     * Copied from the intent; a missing extra gives 0.
     */
    private int flag;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_info_edit);
        editText = (EditText) findViewById(R.id.info_text);
    }

    @Override
    public final void initData() {
        findViewById(R.id.info_save).setOnClickListener(this);
    }

    @Override
    public final void initListener() {
        editText.setText(getIntent().getStringExtra("msg"));
        // Lets the text be kept in the view's saved state, for example across rotation.
        editText.setFreezesText(true);
        // Puts the cursor at the end of the prefilled text.
        editText.setSelection(editText.getText().toString().length());
        flag = getIntent().getIntExtra("flag", 0);
        new TitleBarHelper().initWithTitleRes(R.string.saveInfo, this, 1, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_save:
                // Only the empty string is rejected; text made only of spaces is accepted.
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("flag", flag);
                    intent.putExtra("msg", editText.getText().toString());
                    // Result code 1001 carries the extras flag and msg; the caller must match this
                    // code when it reads the result.
                    setResult(1001, intent);
                    finish();
                }
                break;
        }
    }

}
