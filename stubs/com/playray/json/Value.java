// Stand-in for the maker's JSON library: the common type of the values that it holds.
package com.playray.json;

public abstract class Value
{
}
