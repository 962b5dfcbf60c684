/*
 * Models one rechargeable power-up whose int state is 0 disabled, 1 full or 2 refilling. A
 * refilling timer grows only through refill(dt) and flips the state to full once it reaches
 * refillPeriod. consume resets the timer and restarts refilling. getPercentage turns state and
 * timer into a 0..1 fill value for display. Callers must keep calling refill each frame for a
 * consumed power to come back.
 */
package com.calmerel.game.gridpuzzle.profile.structure.powerup;

public class PowerUP
{
	// 0 = disabled, 1 = full, 2 = refilling
	int state;
	/**
	 * Time needed for a full refill, in the same units as the dt given to refill.
	 */
	float refillPeriod;
	float currentRefillTime = -1;

	public PowerUP()
	{
		super();
	}

	public PowerUP(float period, int state, float initial)
	{
		super();
		this.refillPeriod = period;
		this.state = state;
		// Advances the timer from its -1 start only when state is 2, so with initial 3 the timer
		// becomes 2; every other state leaves it at -1.
		refill(initial);
	}

	/**
	 * refill/update bar for powerUP
	 * 
	 * @param dt
	 */
	public void refill(float dt)
	{
		// Time accumulates only while refilling; with period 5 and the timer at -1, six units of
		// dt reach 5 and set state 1, after which further calls change nothing.
		if (state == 2) currentRefillTime += dt;
		if (currentRefillTime >= refillPeriod && state == 2)
		{
			state = 1;
			System.out.println("Making power enabled");
		}
	}

	public void refillFull()
	{
		state = 1;
		currentRefillTime = refillPeriod;
		System.out.println("Making power enabled");
	}

	public float getRefillAmount()
	{
		return currentRefillTime;
	}

	/**
	 * refill to a specific value and update status
	 * 
	 * @param amount
	 */
	public void refillTo(float amount)
	{
		// Clamps to refillPeriod; below it the state is left as it is, and at or above it the
		// timer is pinned to the period and state set to 2.
		currentRefillTime = Math.min(amount, refillPeriod);
		if (currentRefillTime >= refillPeriod)
		{
			state = 2;
			currentRefillTime = refillPeriod;
			System.out.println("Making power enabled");
		}
	}

	public void enable()
	{
		setState(2);
		// Starts refilling one unit short of full, so about one more unit of dt through refill
		// makes it full.
		currentRefillTime = refillPeriod - 1;
	}

	public int getState()
	{
		return this.state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public float getPercentage()
	{
		// Full reports 1 and refilling reports the timer fraction, e.g. 3 of 15 gives 0.2;
		// disabled or any other state reports 0.
		if (state == 1) return 1f;
		if (state == 2)
		{
			return currentRefillTime / refillPeriod;
		}
		return 0;
	}

	public void consume()
	{
		// Empties the timer before switching to refilling, so the next refill calls count up from
		// zero.
		currentRefillTime = 0f;
		setState(2);
	}

}
