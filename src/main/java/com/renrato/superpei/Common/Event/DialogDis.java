/*
 * Empty marker type with no fields; only its type carries meaning.
 */
package com.renrato.superpei.Common.Event;

/**
 * 弹出框消失
 */

public class DialogDis {
    public DialogDis(){}
}
