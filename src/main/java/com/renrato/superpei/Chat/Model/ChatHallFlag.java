/*
 * ActiveAndroid model stored in table chat_hall_flag, holding a pair of string ids in columns
 * my_id and search_id.
 */
package com.renrato.superpei.Chat.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "chat_hall_flag")
public class ChatHallFlag extends Model{
    @Column(name = "my_id")
    public String myId;
    @Column(name = "search_id")
    public String searchId;
}
