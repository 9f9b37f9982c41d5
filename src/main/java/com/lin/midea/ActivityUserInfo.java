/*
 * Shows the signed-in user's profile and lets each field be changed. The profile comes from
 * helper.loadUser() and fills the text views and the avatar. Tapping a row either opens
 * ActivityInfoEdit for a text field or shows a dialog for sex or for the photo source. Edited text
 * comes back through onActivityResult, and a new avatar comes back from the camera, the gallery or
 * a crop screen, passing through cropImage where needed. Each change ends in sendInfoUpdate, which
 * posts a RequestTask with a numeric flag naming the changed field.
 */
package com.lin.midea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lin.feed.ImageLoader;
import com.lin.ui.base.BaseActivity;
import com.lin.ui.base.RequestTask;
import com.lin.model.UserProfile;
import com.lin.util.CacheKeyGenerator;
import com.lin.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 用户信息
 */
public class ActivityUserInfo extends BaseActivity implements
        View.OnClickListener {

    private TextView ageView;
    private ImageView avatarView;
    /**
     * These text views are package-visible, unlike ageView and avatarView, so other classes in
     * this package can reach them through the activity.
     */
    TextView nickNameView;
    TextView sexView;
    TextView addressView;
    TextView signatureView;
    
    /**
     * Inflates the layout and caches the views; it must run before initListener, which writes into
     * these fields.
     */
    @Override
    public final void initView() {
        setContentView(R.layout.activity_user_info);
        this.nickNameView = (TextView) findViewById(R.id.userinfo_tv_nickname);
        this.sexView = (TextView) findViewById(R.id.userinfo_tv_sex);
        this.addressView = (TextView) findViewById(R.id.userinfo_tv_address);
        this.ageView = (TextView) findViewById(R.id.userinfo_tv_year);
        this.signatureView = (TextView) findViewById(R.id.userinfo_tv_say);
        this.avatarView = (ImageView) findViewById(R.id.userinfo_image_iv);
    }

    /**
     * Registers this activity on the five row containers rather than on the text views, so a tap
     * anywhere on a row reaches onClick.
     */
    @Override
    public final void initData() {
        findViewById(R.id.userinfo_rl_image).setOnClickListener(this);
        findViewById(R.id.userinfo_rl_nickname).setOnClickListener(this);
        findViewById(R.id.userinfo_rl_sex).setOnClickListener(this);
        findViewById(R.id.userinfo_rl_address).setOnClickListener(this);
        findViewById(R.id.userinfo_rl_say).setOnClickListener(this);
    }

    /**
     * Fills the views from the stored profile, sets up the title bar and loads the avatar from its
     * URL with ImageLoader.
     */
    @Override
    public final void initListener() {
        UserProfile info = this.helper.loadUser();
        this.nickNameView.setText(info.nickname);
        this.addressView.setText(info.address);
        this.sexView.setText(info.sex);
        // The age is turned into text first, because setText with a plain int would be read as a
        // string resource id.
        this.ageView.setText(String.valueOf(info.age));
        this.signatureView.setText(info.say);
        new TitleBarHelper()
                .initWithTitleRes(R.string.userinfo_title, this, 1, true);

        // 用户头像
        new ImageLoader(this).load(this.helper.loadUser().avatarUrl,this.avatarView);
    }

    @Override
    public void onClick(View v) {
        // The three text rows share request code 1001 and differ only by the flag extra (12
        // nickname, 10 address, 14 signature). onActivityResult reads that flag back from the
        // result to pick the field, and the current text goes along as msg.
        switch (v.getId()) {
        case R.id.userinfo_rl_image: // 修改头像
            // Dialog id 100 is the camera-or-gallery chooser built in onCreateDialog.
            showDialog(100);
            break;
        case R.id.userinfo_rl_nickname: {// 更改昵称
            Intent intent = new Intent(this, ActivityInfoEdit.class);
            intent.putExtra("flag", 12);
            intent.putExtra("msg", this.nickNameView.getText().toString());
            startActivityForResult(intent, 1001);
            break;
        }
        case R.id.userinfo_rl_sex: // 更改性别
            // Dialog id 11 is the male/female single-choice list.
            showDialog(11);
            break;
        case R.id.userinfo_rl_address: {// 修改地址
            Intent intent = new Intent(this, ActivityInfoEdit.class);
            intent.putExtra("flag", 10);
            intent.putExtra("msg", this.addressView.getText().toString());
            startActivityForResult(intent, 1001);
            break;
        }
        case R.id.userinfo_rl_say: {// 签名
            Intent intent = new Intent(this, ActivityInfoEdit.class);
            intent.putExtra("flag", 14);
            intent.putExtra("msg", this.signatureView.getText().toString());
            startActivityForResult(intent, 1001);
            break;
        }
        }
    }

    /**
     * 弹出窗口
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the dialogs for the ids that onClick shows; the Activity dialog API calls this
        // once per id and reuses the dialog on later showDialog calls, and any other id goes to
        // the superclass.
        Dialog dialog = null;
        if (id == 11) {
            CharSequence[] sex = new CharSequence[] {
                    this.getResources().getString(R.string.male),
                    this.getResources().getString(R.string.female) };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("性别");
            // -1 opens the list with no item checked; SexDialogListener receives the same label
            // array that is displayed.
            builder.setSingleChoiceItems(sex, -1, new SexDialogListener(this, sex));
            dialog = builder.create();
        } else if (id == 11) {
            CharSequence[] items = {
                    getResources().getString(R.string.male),
                    getResources().getString(R.string.female) };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("性别");
            builder.setSingleChoiceItems(items, -1, 
                    new SexSelectListener(this, items));
            dialog = builder.create();
        } else if (id == 100) {
            CharSequence[] items = {
                    this.getResources().getString(R.string.photo_camera),
                    this.getResources().getString(R.string.photo_galley) };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.photo);
            DialogInterface.OnClickListener onClickListener = new PhotoSourceDialogListener(this);
            // setItems closes the dialog on a tap and passes the tapped index to
            // PhotoSourceDialogListener, 0 for the camera entry and 1 for the gallery entry, in
            // the order of items.
            builder.setItems(items, onClickListener);
            dialog = builder.create();
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * 处理信息编辑与选图的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Text edits are recognised by result code 1001, not by request code, and carry the field
        // flag and the new text. The map key is the server field name, so a nickname edit sends
        // niceName=msg with flag 12.
        if (resultCode == 1001) {
            int flag = data.getIntExtra("flag", 0);
            String msg = data.getStringExtra("msg");
            if (flag == 10) { // 地址
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("address", msg);
                sendInfoUpdate(map, 10, msg);
            } else if (flag == 12) {// 昵称
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("niceName", msg);
                sendInfoUpdate(map, 12, msg);
            } else if (flag == 14) { // 签名
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("say", msg);
                sendInfoUpdate(map, 14, msg);
            }
        }
        // Request 1 is read from temp.jpg on external storage, so it is handled even when data is
        // null; request 2 takes the picked image Uri from data; request 3 is the crop screen's
        // reply to cropImage.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 1) {
                File tempFile = new File(Environment
                        .getExternalStorageDirectory() + "/temp.jpg");
                cropImage(Uri.fromFile(tempFile));
            }
            if (data != null) {
                if (requestCode == 2) {
                    cropImage(data.getData());
                } else if (requestCode == 3) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The crop intent sets return-data, so the cropped image arrives as a
                        // Bitmap in the data extra rather than as a file.
                        Bitmap photo = (Bitmap) extras.getParcelable("data");
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                        // The cache key is derived from the current Date text, and saveBitmap
                        // returns the saved path, which is uploaded as the file parameter.
                        String file = new ImageUtils().saveBitmap(photo, 
                                CacheKeyGenerator.getInstance().generateKey(new Date().toString()));
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("file", file);

                        this.avatarView.setImageBitmap(photo);

                        // Flag 13 marks an avatar change; msg is empty because the image travels
                        // in the file parameter.
                        sendInfoUpdate(map, 13, "");
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /*
     * 裁剪图片
     */
    private void cropImage(Uri uri) {
        // Uses a system crop screen when one is installed; otherwise it decodes the image itself,
        // scales it and uploads it without cropping.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(
                intent, 0);
        int size = list.size();
        if (size == 0) {
            // Looks up a media Uri's file path through its DATA column; when a cursor comes back,
            // its value replaces the file-Uri path.
            Cursor cursor = managedQuery(uri,
                    new String[] { MediaStore.Images.ImageColumns.DATA }, null,
                    null, null);
            // A file Uri, such as the camera's temp.jpg, names its path itself.
            String fileSrc = "file".equals(uri.getScheme()) ? uri.getPath() : null;
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                fileSrc = cursor.getString(column_index);
            }
            if (fileSrc != null) {
                File file = new File(fileSrc);
                Bitmap bitmap = null;
                Bitmap tempBitMap = null;
                try {
                    FileInputStream in = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Scales to a fixed 200x200 with filtering off, so a non-square image is
                    // stretched to a square.
                    tempBitMap = Bitmap.createScaledBitmap(bitmap, 200,
                            200, false);
                    // createScaledBitmap can return the source object itself when the size already
                    // matches, so the original is recycled only when the widths differ; recycling
                    // a shared object would break the bitmap used below.
                    if(tempBitMap!= null && bitmap!= null && tempBitMap.getWidth() != bitmap.getWidth() && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // bitmap stays null when the file cannot be opened, and then nothing is shown or
                // sent. The 200x200 copy, not the original, is saved, displayed and uploaded.
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    tempBitMap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    String savedPath = new ImageUtils().saveBitmap(tempBitMap, 
                            CacheKeyGenerator.getInstance().generateKey(new Date().toString()));

                    this.avatarView.setImageBitmap(tempBitMap);

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("file", savedPath);
                    sendInfoUpdate(map, 13, "");
                }
            }
        } else {
            // Asks for a square 1:1 crop of 160x160 pixels, returned inline; the reply arrives in
            // onActivityResult as request code 3.
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 160);
            intent.putExtra("outputY", 160);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * 发送信息更新请求
     */
    public final void sendInfoUpdate(HashMap<String, String> params,
            int flag, String msg) {
        // Adds type 12 and the current user id to the caller's map, changing it in place.
        // UserInfoUpdateCallback receives flag and msg together with the server's reply.
        RequestTask task = new RequestTask(this);
        task.setCallback(new UserInfoUpdateCallback(this, flag ,msg));
        params.put("type", "12");
        params.put("userId", this.helper.loadUser().userId + "");
        task.execute(params);
    }
}
