/*
 * Empty marker type with no fields; only its type carries meaning.
 */
package com.renrato.superpei.Common.Event;

/**
 * 人数不足dialog
 */

public class NoPeople {
    public NoPeople(){}
}
