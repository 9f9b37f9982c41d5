/*
 * Stand-in for the Umeng update SDK interface com.umeng.update.UmengUpdateListener (not the real
 * SDK): the callback UmengUpdateAgent.update answers through. The app's ManagerUpdateListener
 * implements it and treats updateStatus 1 as "no update".
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
