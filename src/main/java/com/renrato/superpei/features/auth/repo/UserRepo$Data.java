package com.renrato.superpei.features.auth.repo;

import com.renrato.superpei.database.User;

/**
 * The field is userInfo but its accessors are getUser and setUser.
 */
public class UserRepo$Data {
  private User userInfo;
  final UserRepo repo;

  public UserRepo$Data(UserRepo repo) {
    this.repo = repo;
  }

  public User getUser() {
    return this.userInfo;
  }

  public void setUser(User userInfo) {
    this.userInfo = userInfo;
  }
}
