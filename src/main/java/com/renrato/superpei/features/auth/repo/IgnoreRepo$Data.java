package com.renrato.superpei.features.auth.repo;

/**
 * Token holder. The back reference to its response is never read here.
 */
public class IgnoreRepo$Data {
  private String userToken;
  final IgnoreRepo repo;

  public IgnoreRepo$Data(IgnoreRepo repo) {
    this.repo = repo;
  }

  public String getUserToken() {
    return this.userToken;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }
}
