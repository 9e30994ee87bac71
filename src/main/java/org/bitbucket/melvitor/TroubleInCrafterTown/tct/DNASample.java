/*
 * Holds one DNA sample: a name, player type, weapon material, killer name and time, all public and
 * changeable after construction.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import org.bukkit.Material;

public class DNASample {
	public String name;
	public Material weapon;
	public long time;
	public PlayerType type;
	public String killedby;

	/**
	 * Arguments come in a different order from the fields: type precedes weapon, and killedby
	 * precedes time.
	 */
	public DNASample(String name, PlayerType type, Material weapon, String killedby, long time) {
		this.name = name;
		this.weapon = weapon;
		this.time = time;
		this.type = type;
		this.killedby = killedby;
	}
}
