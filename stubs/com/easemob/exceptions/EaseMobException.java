// Stand-in for the Easemob chat SDK 2.x checked exception.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) { super(message); }
}
