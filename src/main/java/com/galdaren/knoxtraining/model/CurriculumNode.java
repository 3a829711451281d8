package com.galdaren.knoxtraining.model;

import com.galdaren.knoxtraining.api.data.MainData;

/**
 * Curriculum list entry: the layout it is shown with, and its curriculum entity.
 */
public interface CurriculumNode {
  int getLayoutId();
  MainData.CurriculumsEntity getCurriculum();
}
