package com.hikvision.kit.util;

/**
 * Marks a misuse found during development. DevelopmentHelper declares it but only logs.
 */
public class DevelopmentException extends RuntimeException {

    public DevelopmentException(String message) {
        super(message);
    }
}
