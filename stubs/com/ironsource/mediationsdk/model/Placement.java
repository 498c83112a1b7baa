// Stand-in for IronSource: the placement a reward is for.
package com.ironsource.mediationsdk.model;

/**
 * Empty here, while IronSource's carries the reward's name and amount.
 */
public class Placement {
}
