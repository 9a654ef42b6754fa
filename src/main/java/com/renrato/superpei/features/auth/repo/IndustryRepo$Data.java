package com.renrato.superpei.features.auth.repo;

import com.renrato.superpei.database.Industry;

import java.util.List;

/**
 * Industry list from a response; null until setConstants runs.
 */
public class IndustryRepo$Data {
  private List<Industry> constants;
  final IndustryRepo repo;

  public IndustryRepo$Data(IndustryRepo repo) {
    this.repo = repo;
  }

  public List<Industry> getConstants() {
    return this.constants;
  }

  public void setConstants(List<Industry> constants) {
    this.constants = constants;
  }
}
