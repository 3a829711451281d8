package com.galdaren.knoxtraining.adapters;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.model.CurriculumNode;

/**
 * Header counterpart of CurriculumRowItem. getLayoutId returns the header layout id, so headers get
 * their own views and keep no state.
 */
public class CurriculumHeaderItem implements CurriculumNode {
    private MainData.CurriculumsEntity curriculum;

    public CurriculumHeaderItem(MainData.CurriculumsEntity curriculum) {
        this.curriculum = curriculum;
    }

    @Override
    public MainData.CurriculumsEntity getCurriculum() {
        return curriculum;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_cur_header;
    }
}
