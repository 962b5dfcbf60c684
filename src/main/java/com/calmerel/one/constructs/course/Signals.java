package com.calmerel.one.constructs.course;

/**
 * Shared holder of signals between courses.
 */
public class Signals {
}
