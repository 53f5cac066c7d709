package com.evvenix.bean;

import java.io.Serializable;

/**
 * Base of every server reply handed to IRequestStatusListener.onSuccess; a reply of this class
 * itself carries nothing but the fact of success.
 */
public class BaseBean implements Serializable {
}
