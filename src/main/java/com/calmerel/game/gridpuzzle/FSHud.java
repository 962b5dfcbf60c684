/*
 * Subscriber contract for raising or resetting a win streak.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSHud extends FieldSubscriber {
    void addWinStreak();
    void resetWinStreak();
}
