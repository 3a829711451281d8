package com.galdaren.knoxtraining.model;

import com.galdaren.knoxtraining.api.data.MainData;

/**
 * Curriculum list entry: a count plus its curriculum entity.
 */
public interface CurriculumNode {
  int getCount();
  MainData.CurriculumsEntity getCurriculum();
}
