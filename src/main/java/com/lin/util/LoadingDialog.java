/*
 * Wraps a ProgressDialog: show creates and shows a new dialog with a fixed loading message, and
 * dismiss closes the latest one if it is still showing.
 */
package com.lin.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Loading对话框
 *
 */
public final class LoadingDialog {
	
	private ProgressDialog mDialog;
	private Context mContext;
	public LoadingDialog(Context context){
		mContext = context;
	}
	
	public final void show(String content){
		mDialog = new ProgressDialog(mContext);
		mDialog.setMessage("正在加载...");
		mDialog.show();
	}
	
	public final void dismiss(){
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
}
