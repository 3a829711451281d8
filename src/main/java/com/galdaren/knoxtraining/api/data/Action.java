/*
 * Holds one activity recorded in a training section, as listed by getSectionActivities, exposing
 * its name and completion time through Completable along with its id.
 */
package com.galdaren.knoxtraining.api.data;

import com.galdaren.knoxtraining.model.Completable;

import java.util.Date;

public class Action implements Completable {
    private Integer id;
    private String name;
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
}
