/*
 * Request body for marking a task complete, carrying the auth token, the task id and notes
 * together.
 */
package com.galdaren.knoxtraining.api.data;

public class TaskRequest {

    private String auth_token;
    private Integer task_id;
    private String notes;

    public TaskRequest(String auth_token, Integer task_id, String notes) {
        this.auth_token = auth_token;
        this.task_id = task_id;
        this.notes = notes;
    }
}
