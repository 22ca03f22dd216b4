/*
 * An empty class with no fields or methods; it holds no state.
 */
package com.zensarel.game.zombieage.gameplay;

public class PlaceholderData
{
}
