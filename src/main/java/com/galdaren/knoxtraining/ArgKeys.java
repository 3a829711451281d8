/*
 * Holds the intent extra keys and the one extra value that KnoxActivity compares to tell a
 * notification launch.
 */
package com.galdaren.knoxtraining;

/**
 * Keys of intent extras and fragment arguments.
 */
public final class ArgKeys {

    public static final String FROM_NOTIFICATION_KEY = "from_notification";

    public static final String FROM_NOTIFICATION_VALUE = "notification";

    public static final String TASKS_MODE = "tasks_mode";

    private ArgKeys() {
    }
}
