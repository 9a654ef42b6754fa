// Stand-in for the Easemob chat SDK 2.x base class of message bodies.
package com.easemob.chat;

public abstract class MessageBody {
}
