/*
 * Returns random ints in an inclusive range fixed at construction, drawn from one java.util.Random
 * seeded from the clock.
 */
package com.VELNOTO.libLWPCommon;

import java.util.Random;

public class RandomNumber {
	private Random r;
	private int mMin = 0;
	private int mMax = Integer.MAX_VALUE;
	
	public RandomNumber() {
        	// The upper bound is MAX_VALUE - 1 so that mMax - mMin + 1 in getInt equals MAX_VALUE
        	// instead of overflowing to a negative bound.
        	_RandomNumber(0, Integer.MAX_VALUE - 1);
	}
	
	public RandomNumber( int min, int max ) {
        	_RandomNumber(min,max);
	}
        
	private void _RandomNumber( int min, int max ) {
		Range( min, max);
		r = new Random();
		// Because of the millisecond seed, two instances created in the same millisecond give the
		// same sequence.
		r.setSeed(System.currentTimeMillis());
	}  // shared constructor body

  private void Range( int min,int max ) {
     mMin = min;
     mMax = max;
  }                               // Range(int,int)

  /**
   * Both ends are included: for min 3 and max 7, nextInt(5) yields 0 to 4, and adding 3 gives 3 to
   * 7; if max is below min, the bound is not positive and nextInt throws IllegalArgumentException.
   */
  public int getInt() {
	  return r.nextInt(mMax - mMin + 1) + mMin;
  };                            // ^ getInt()
}
