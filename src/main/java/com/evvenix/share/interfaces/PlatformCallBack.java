/*
 * Implemented by an activity that wants ShareManager's START, COMPLETE and error reports for each
 * pick.
 */
package com.evvenix.share.interfaces;

/**
 * Told by the share sheet how a share to a platform goes.
 */
public interface PlatformCallBack {

    void onPlatformAction(ShareEnum.ActionType action, ShareEnum.PlatformType platform);
}
