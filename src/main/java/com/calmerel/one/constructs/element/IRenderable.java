/*
 * Marks an element that CourseRenderable's step joint draws, calling render only while isVisible
 * returns true.
 */
package com.calmerel.one.constructs.element;

public interface IRenderable {
    void render();
    boolean isVisible();
}
