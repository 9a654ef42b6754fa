package com.renrato.superpei.features.auth.repo;

import com.renrato.superpei.database.School;

import java.util.List;

/**
 * School list from a response; null until setConstants runs.
 */
public class SchoolRepo$Data {
  private List<School> constants;
  final SchoolRepo repo;

  public SchoolRepo$Data(SchoolRepo repo) {
    this.repo = repo;
  }

  public List<School> getConstants() {
    return this.constants;
  }

  public void setConstants(List<School> constants) {
    this.constants = constants;
  }
}
