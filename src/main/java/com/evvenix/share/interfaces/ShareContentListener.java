/*
 * Implemented by the host activity; a null result makes ShareManager report
 * ERROR_EMPTY_SHARE_DATA.
 */
package com.evvenix.share.interfaces;

import com.evvenix.model.ShareContentModel;

/**
 * Gives the share sheet what to share to the picked platform.
 */
public interface ShareContentListener {

    ShareContentModel getShareContent(ShareEnum.PlatformType platform);
}
