/*
 * Checks the PowerUP timer, which is built from a refill period, a state and a starting amount. In
 * state 0 it ignores refills, in state 2 it counts up, and in state 1 it is full. The bar shows
 * the refilled amount divided by the period.
 */
package com.calmerel.game.gridpuzzle.profile.structure.powerup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PowerUPTest {

    @Test
    public void consumeEmptiesTheBarAndRefillFillsItOverThePeriod() {
        PowerUP power = new PowerUP(10, 1, 0);
        assertEquals(1f, power.getPercentage(), 0);

        power.consume();
        assertEquals(2, power.getState());
        assertEquals(0f, power.getPercentage(), 0);

        // 4 + 5 = 9 of the period of 10 gives 0.9, while the state stays at refilling.
        power.refill(4);
        power.refill(5);
        assertEquals(2, power.getState());
        assertEquals(0.9f, power.getPercentage(), 1e-6);

        // The 10th unit reaches the period, so the state becomes 1 and the bar shows full.
        power.refill(1);
        assertEquals(1, power.getState());
        assertEquals(1f, power.getPercentage(), 0);
    }

    @Test
    public void refillCountsOnlyWhileRefillingAndFromMinusOne() {
        PowerUP disabled = new PowerUP(5, 0, 0);
        // In state 0 the refill call does not count at all, however large it is.
        disabled.refill(100);
        assertEquals(0, disabled.getState());
        assertEquals(0f, disabled.getPercentage(), 0);

        // The timer starts at -1, so an initial 4 leaves it at 3 of 10.
        PowerUP refilling = new PowerUP(10, 2, 4);
        assertEquals(3f, refilling.getRefillAmount(), 0);
        assertEquals(0.3f, refilling.getPercentage(), 1e-6);
    }

    @Test
    public void enableLeavesOneSecondOfRefill() {
        PowerUP power = new PowerUP(15, 0, 0);
        power.enable();
        // After enable, half of the remaining amount leaves the item refilling; the second half
        // completes it.
        power.refill(0.5f);
        assertEquals(2, power.getState());
        power.refill(0.5f);
        assertEquals(1, power.getState());
    }

    /**
     * The tutorials fill an item with refillFull and give the saved amount back with refillTo.
     */
    @Test
    public void refillToGivesBackASavedAmountAndCapsAtThePeriod() {
        PowerUP power = new PowerUP(20, 1, 0);
        power.consume();
        power.refill(8);
        // 8 of 20 is saved before refillFull, so refillTo(saved) below gives 8 / 20 = 0.4.
        float saved = power.getRefillAmount();
        power.refillFull();
        assertEquals(1, power.getState());
        power.consume();

        power.refillTo(saved);
        assertEquals(2, power.getState());
        assertEquals(0.4f, power.getPercentage(), 1e-6);

        // A capped amount still leaves the state at refilling until the next refill call.
        power.refillTo(50);
        assertEquals(2, power.getState());
        assertEquals(20f, power.getRefillAmount(), 0);
        // A zero step is enough to turn the capped amount into state 1.
        power.refill(0);
        assertEquals(1, power.getState());
    }
}
