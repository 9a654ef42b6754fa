package com.renrato.superpei.features.auth.repo;

import com.renrato.superpei.database.Major;

import java.util.List;

/**
 * Major list from a response; null until setConstants runs.
 */
public class MajorRepo$Data {
  private List<Major> constants;
  final MajorRepo repo;

  public MajorRepo$Data(MajorRepo repo) {
    this.repo = repo;
  }

  public List<Major> getConstants() {
    return this.constants;
  }

  public void setConstants(List<Major> constants) {
    this.constants = constants;
  }
}
