/*
 * Game roles a player can hold, with a helper that maps each role to its display name from the
 * loaded language.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;

public enum PlayerType {
    VILLAGER,
    DETECTIVE,
    WOLF,
    DOCTOR,
    MADMAN,
    NONE,
    FOX;


    /**
     * Roles that GameRunnable.distributeJob deals at any player count.
     */
    public static boolean getEnabled(PlayerType type) {
        return type == WOLF || type == DETECTIVE;
    }

    /**
     * A null type and any unmatched value give the "none" name, while NONE itself maps to the
     * watching name. Spectators and players without a role therefore display differently.
     */
    public static String getReadableName(PlayerType type) {
        if(type == null){ return Message.getJobName_None(); }
            switch (type) {
                case VILLAGER:
                    return Message.getJobName_Villager();
                case DETECTIVE:
                    return Message.getJobName_Detective();
                case WOLF:
                    return Message.getJobName_Wolf();
                case DOCTOR:
                    return Message.getJobName_Doctor();
                    case MADMAN:
                    return Message.getJobName_Madman();
                    case NONE:
                        return Message.getJobName_Watching();
                        case FOX:
                            return Message.getJobName_Fox();
                default:
                    return Message.getJobName_None();
            }
    }
}
