package com.renrato.superpei.features.auth.repo;

/**
 * Token holder. The back reference is never read here.
 */
public class QiniuTokenRepo$Data {
  private String qiniuToken;
  final QiniuTokenRepo repo;

  public QiniuTokenRepo$Data(QiniuTokenRepo repo) {
    this.repo = repo;
  }

  public String getQiniuToken() {
    return this.qiniuToken;
  }

  public void setQiniuToken(String qiniuToken) {
    this.qiniuToken = qiniuToken;
  }
}
