/*
 * Empty marker type with no fields; only its type carries meaning.
 */
package com.renrato.superpei.Common.Event;

/**
 * 用于修改基本信息
 */

public class ChangeTop {
    public ChangeTop(){}
}
