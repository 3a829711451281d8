/*
 * Holds one task of a training section, as listed by getSectionTasks, with free-text notes. Its
 * name and completion time are exposed through Completable.
 */
package com.galdaren.knoxtraining.api.data;

import com.galdaren.knoxtraining.model.Completable;

import java.util.Date;

public class Task implements Completable {
    private Integer id;
    private String name;
    private String notes;
    private Date completed_at;

    @Override
    public Date getCompletedAt() {
        return completed_at;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }
}
