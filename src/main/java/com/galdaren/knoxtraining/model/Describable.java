/*
 * Something with a name and a description text, read through getName and getDescription.
 */
package com.galdaren.knoxtraining.model;

public interface Describable {
    String getName();
    String getDescription();
}
