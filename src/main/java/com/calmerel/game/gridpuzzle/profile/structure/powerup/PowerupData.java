/*
 * Holds the five power-ups of a profile, all created disabled with no initial refill, plus the
 * refill periods as mutable static ints. levelUP unlocks one power at a fixed level by putting it
 * into refilling through enable, and sets the powers that unlock later back to disabled. Levels
 * other than 2, 4, 6 and 10 change nothing.
 */
package com.calmerel.game.gridpuzzle.profile.structure.powerup;

public class PowerupData
{
	public static int PERIOD_RECHARGE_PEEK			= 5;
	public static int PERIOD_RECHARGE_RANDOMIZE	= 10;
	public static int PERIOD_RECHARGE_FREEZE		= 15;
	public static int PERIOD_RECHARGE_REVEAL		= 20;

	public PowerUP fixedBlock = new PowerUP(PERIOD_RECHARGE_PEEK, 0, 0);
	public PowerUP reveal = new PowerUP(PERIOD_RECHARGE_REVEAL, 0, 0);
	public PowerUP freeze = new PowerUP(PERIOD_RECHARGE_FREEZE, 0, 0);
	/**
	 * Undo's period is the literal 35 rather than one of the static constants.
	 */
	public PowerUP undo = new PowerUP(35, 0, 0);
	public PowerUP shuffle = new PowerUP(PERIOD_RECHARGE_RANDOMIZE, 0, 0);
	public PowerUP currentFreePowerUP;

	/**
	 * Each unlock branch only disables later powers, so reaching levels in order leaves earlier
	 * unlocks in place.
	 */
	public void levelUP(int level)
	{
		if (level == 2)
		{
			fixedBlock.enable();
			System.out.println("Fixed block is enabled");
			undo.setState(0);
			freeze.setState(0);
			reveal.setState(0);
		}
		else if (level == 4)
		{
			undo.enable();
			System.out.println("UNDO is enabled");
			freeze.setState(0);
			reveal.setState(0);
		}
		else if (level == 6)
		{
			freeze.enable();
			System.out.println("Freeze enabled");
			reveal.setState(0);
		}
		else if (level == 10)
		{
			reveal.enable();
			System.out.println("Reveal enabled");
			shuffle.setState(0);
		}
	}
}
