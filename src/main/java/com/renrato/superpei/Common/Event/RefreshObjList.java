/*
 * Empty marker type with no fields; only its type carries meaning.
 */
package com.renrato.superpei.Common.Event;

/**
 * 更新objlist
 */

public class RefreshObjList {
    public RefreshObjList(){}
}
