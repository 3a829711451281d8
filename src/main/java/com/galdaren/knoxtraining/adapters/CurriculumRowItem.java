package com.galdaren.knoxtraining.adapters;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.model.CurriculumNode;

/**
 * A curriculum node shown with the row layout. getLayoutId returns that layout's id, which the list
 * adapter inflates and compares when recycling.
 */
public class CurriculumRowItem implements CurriculumNode {
    private MainData.CurriculumsEntity curriculum;
    private int state;

    public CurriculumRowItem(MainData.CurriculumsEntity curriculum) {
        this.curriculum = curriculum;
    }

    @Override
    public MainData.CurriculumsEntity getCurriculum() {
        return curriculum;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_cur_row;
    }

    /**
     * Ignores its argument. State changes only through setState.
     */
    public void resetState(int state) {
        // no-op
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
