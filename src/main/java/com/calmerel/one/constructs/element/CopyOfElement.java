/*
 * Declares an empty class with no fields or methods.
 */
package com.calmerel.one.constructs.element;

public class CopyOfElement {}
