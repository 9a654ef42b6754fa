/*
 * Empty marker type with no fields; only its type carries meaning.
 */
package com.renrato.superpei.Common.Event;

public class ChatClickTimeLayout {
    public ChatClickTimeLayout(){}
}
