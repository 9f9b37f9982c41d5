/*
 * Stand-in for the Umeng update SDK class com.umeng.update.UpdateResponse (not the real SDK): the
 * update details handed to UmengUpdateListener. The app reads none of its members, and the stand-in
 * never offers an update, so it carries nothing.
 */
package com.umeng.update;

import java.io.Serializable;

public class UpdateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public UpdateResponse() {
    }
}
