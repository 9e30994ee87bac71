/*
 * Game phases WAIT, PREP, GAMING and FINISH, in declared order.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

public enum GameState {
	
	WAIT,
	PREP,
	GAMING,
	FINISH;

}
