/*
 * Empty marker type with no fields; only its type carries meaning.
 */
package com.renrato.superpei.Common.Event;

/**
 * 用于通知MainActivity去下拉刷新
 */

public class NeedMatch {
    public NeedMatch(){}
}
