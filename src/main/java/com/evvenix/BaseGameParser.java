package com.evvenix;

/**
 * Base of a game's data parser: resetAll drops what was parsed when the game data changes.
 */
public abstract class BaseGameParser {

    public abstract void resetAll();
}
