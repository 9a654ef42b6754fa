package com.renrato.superpei.features.auth.repo;

/**
 * Token holder. The back reference is never read here.
 */
public class TokenRepo$Data {
  private String userToken;
  final TokenRepo repo;

  public TokenRepo$Data(TokenRepo repo) {
    this.repo = repo;
  }

  public String getUserToken() {
    return this.userToken;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }
}
